/*
 * Shows a contacts screen that fetches the user's contact parameters once, fills a profile header
 * from them, and switches between fan, team and customer tabs. Each tab click lazily adds its
 * child fragment to one shared container, shows it while hiding the rest, rewrites the two counter
 * labels and the action button, and records the tab in mShow. The action button reads mShow to
 * choose which activity to open. The network success callback stores paramBean and then calls
 * setUi, which selects the fan tab.
 */
package com.pelretra.yuejianghu.module.circle.contacts

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FragmentUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.FragmentContacts0Binding
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.module.BaseFragment
import com.pelretra.yuejianghu.module.circle.contacts.oa.CustomerInfoActivity
import com.pelretra.yuejianghu.module.circle.contacts.oa.Oa0Fragment
import com.pelretra.yuejianghu.module.client.InviteActivity
import com.pelretra.yuejianghu.network.NetStateCallback

class Contacts0Fragment : BaseFragment() {

    companion object {
        fun newInstance(): Contacts0Fragment {
            val args = Bundle()
            val fragment = Contacts0Fragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The binding is set in getLayoutRoot and cleared in onDestroyView, so each !! read assumes
     * the view is still alive.
     */
    private var mViewBinding: FragmentContacts0Binding? = null
    /**
     * Stays null until the request succeeds; before then the tab handlers show 0 for every count
     * through the elvis fallbacks.
     */
    var paramBean: ContactsParamBean? = null

    // 0粉丝 1团队 2客源
    private var mShow = 0

    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        mViewBinding = FragmentContacts0Binding.inflate(inflater, container, false)
        return mViewBinding!!.root
    }

    /**
     * Listeners are attached before the request starts, so a tab tapped early still works and
     * shows zero counts.
     */
    override fun afterCreate() {
        initClick()
        // 获取个人通讯录参数
        getParamTask()
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment stops holding the old view hierarchy once it is
        // destroyed.
        mViewBinding = null
        super.onDestroyView()
    }

    private fun initClick() {
        val viewBinding = mViewBinding!!
        viewBinding.flFan.setOnClickListener { clickFan() }
        viewBinding.flFriend.setOnClickListener { clickFriend() }
        viewBinding.flOa.setOnClickListener { clickOa() }
        viewBinding.tvBtn.setOnClickListener {
            // Values other than 0, 1 or 2 match no branch, so the button then does nothing.
            when (mShow) {
                0 -> {
                    // 添加粉丝
                    ActivityUtils.startActivity(ContactsBookActivity::class.java)
                }
                1 -> {
                    // 发起邀约
                    ActivityUtils.startActivity(InviteActivity::class.java)
                }
                2 -> {
                    // 添加客源
                    ActivityUtils.startActivity(CustomerInfoActivity::class.java)
                }
            }
        }
    }

    private fun clickFan() {

        // Created and added to fl_fragment only on the first click; later clicks reuse the same
        // instance instead of stacking duplicates.
        if (fanFragment == null) {
            fanFragment = FanFragment.newInstance()
            FragmentUtils.add(childFragmentManager, fanFragment!!, R.id.fl_fragment)
        }
        // Shows this child and hides every other fragment in childFragmentManager, so only one
        // tab's content is visible at a time.
        FragmentUtils.showHide(fanFragment!!, FragmentUtils.getFragments(childFragmentManager))


        val viewBinding = mViewBinding!!
        viewBinding.tvBtn.text = "添加粉丝"
        viewBinding.tvCurrent.text = "我的关注${paramBean?.focusCount ?: 0}"
        viewBinding.tvLast.text = "我的粉丝${paramBean?.fansCount ?: 0}"
        viewBinding.vFan.visibility = View.VISIBLE
        viewBinding.vFriend.visibility = View.INVISIBLE
        viewBinding.vOa.visibility = View.INVISIBLE
        mShow = 0
    }

    /**
     * These stay null until their tab is first opened, and are not reset in onDestroyView.
     */
    var teamFragment: Team0Fragment? = null
    var fanFragment: FanFragment? = null
    var oaFragment: Oa0Fragment? = null

    /**
     * 团队
     */
    private fun clickFriend() {
        if (teamFragment == null) {
            teamFragment = Team0Fragment.newInstance()
            FragmentUtils.add(childFragmentManager, teamFragment!!, R.id.fl_fragment)
        }
        // For example, if the fan and team fragments already exist, this shows the team fragment
        // and hides the fan one.
        FragmentUtils.showHide(teamFragment!!, FragmentUtils.getFragments(childFragmentManager))


        val viewBinding = mViewBinding!!
        viewBinding.tvBtn.text = "发起邀约"
        viewBinding.tvCurrent.text = "本月好友${paramBean?.thisMonthTeamCount ?: 0}"
        viewBinding.tvLast.text = "上月好友${paramBean?.lastMonthTeamCount ?: 0}"
        viewBinding.vFan.visibility = View.INVISIBLE
        viewBinding.vFriend.visibility = View.VISIBLE
        viewBinding.vOa.visibility = View.INVISIBLE
        mShow = 1
    }

    /**
     * 客源
     */
    private fun clickOa() {
        if (oaFragment == null) {
            oaFragment = Oa0Fragment.newInstance()
            FragmentUtils.add(childFragmentManager, oaFragment!!, R.id.fl_fragment)
        }
        FragmentUtils.showHide(oaFragment!!, FragmentUtils.getFragments(childFragmentManager))


        val viewBinding = mViewBinding!!
        viewBinding.tvBtn.text = "添加客源"
        viewBinding.tvCurrent.text = "本月客源${paramBean?.thisMonthCustomerCount ?: 0}"
        viewBinding.tvLast.text = "上月客源${paramBean?.lastMonthCustomerCount ?: 0}"
        viewBinding.vFan.visibility = View.INVISIBLE
        viewBinding.vFriend.visibility = View.INVISIBLE
        viewBinding.vOa.visibility = View.VISIBLE
        mShow = 2
    }

    @SuppressLint("SetTextI18n")
    private fun setUi() {
        val viewBinding = mViewBinding!!
        // Safe to unwrap here only because setUi is called from onSuccess right after paramBean is
        // assigned.
        val paramBean = paramBean!!
        GlideEngine.loadRoundImage(this, paramBean.avatar, viewBinding.ivAvatar, R.drawable.default_avatar)
        viewBinding.tvNickname.text = paramBean.nickname
        viewBinding.tvTime.text = paramBean.createTime
        viewBinding.tvReward.text = "￥" + paramBean.reward
        viewBinding.tvLevel.text = paramBean.vipName
        // A staffLevel of 0 hides the customer tab, so clickOa can never be reached by tapping it.
        viewBinding.flOa.visibility = if (paramBean.staffLevel == 0) View.GONE else View.VISIBLE

        viewBinding.tvFan.text = "粉丝 ${paramBean.fansCount}"
        viewBinding.tvFriend.text = "好友 ${paramBean.teamCount}"
        viewBinding.tvOa.text = "客源 ${paramBean.customerCount}"

        // Selecting the fan tab here re-runs its label updates, replacing any zeros shown before
        // the data arrived.
        clickFan()
    }

    private fun getParamTask() {
        // If netSubscriber is null, no request is made and the header stays empty.
        netSubscriber?.contactsParamGet(object : NetStateCallback<ContactsParamBean> {
            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            override fun onFinish() {
                super.onFinish()
                progressBar?.dismiss()
            }

            // Only the base handling runs, with no retry, so after a failure the header and
            // counters keep their placeholders.
            override fun onFail(e: Throwable) {
                super.onFail(e)
            }

            override fun onSuccess(t: ContactsParamBean) {
                // Must be assigned before setUi, which unwraps paramBean.
                paramBean = t
                setUi()
            }
        })
    }
}
