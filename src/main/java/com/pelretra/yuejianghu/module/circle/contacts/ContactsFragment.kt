/*
 * Shows four tabs (fans, friends, team, OA) whose child fragments share one container: each child
 * is created and added on its first tap, then only shown or hidden after that. afterCreate wires
 * the tab clicks, requests the contacts parameters and opens the fan tab by default. The parameter
 * response is kept in paramBean and decides whether the OA tab is visible. The view binding exists
 * only between getLayoutRoot and onDestroyView, and every click handler and the success callback
 * need it.
 */
package com.pelretra.yuejianghu.module.circle.contacts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.FragmentUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.FragmentContactsBinding
import com.pelretra.yuejianghu.module.BaseFragment
import com.pelretra.yuejianghu.module.circle.contacts.oa.OaFragment
import com.pelretra.yuejianghu.network.NetStateCallback

class ContactsFragment : BaseFragment() {
    companion object {
        /**
         * The arguments Bundle is empty, and nothing in this class reads from it.
         */
        fun newInstance() = ContactsFragment().apply {
            arguments = Bundle()
        }
    }

    /**
     * Set in getLayoutRoot and cleared in onDestroyView so the fragment does not hold views after
     * they are destroyed.
     */
    private var mViewBinding: FragmentContactsBinding? = null
    /**
     * Holds the last successful parameter response and stays null until the request succeeds.
     */
    var paramBean: ContactsParamBean? = null
    /**
     * Each child fragment stays null until its tab is first clicked, then the same instance is
     * reused, so a child keeps its state across tab switches.
     */
    var fanFragment: FanFragment? = null
    var friendFragment: FriendFragment? = null
    var teamFragment: TeamFragment? = null
    var oaFragment: OaFragment? = null

    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        mViewBinding = FragmentContactsBinding.inflate(inflater, container, false)
        return mViewBinding!!.root
    }

    override fun afterCreate() {
        initClick()
        // The request is started before the default tab is shown.
        getParamTask()
        clickFan()
    }

    override fun onDestroyView() {
        mViewBinding = null
        super.onDestroyView()
    }

    /**
     * 初始化点击事件
     */
    private fun initClick() {
        mViewBinding!!.flFan.setOnClickListener { clickFan() }
        mViewBinding!!.flFriend.setOnClickListener { clickFriend() }
        mViewBinding!!.flTeam.setOnClickListener { clickTeam() }
        mViewBinding!!.flOa.setOnClickListener { clickOa() }
    }

    /**
     * 点击“粉丝”
     */
    private fun clickFan() {
        if (fanFragment == null) {
            fanFragment = FanFragment.newInstance()
            FragmentUtils.add(childFragmentManager, fanFragment!!, R.id.fl_fragment)
        }
        // showHide shows the chosen fragment and hides every other fragment in
        // childFragmentManager, so switching tabs never adds a fragment twice.
        FragmentUtils.showHide(fanFragment!!, FragmentUtils.getFragments(childFragmentManager))
        // Exactly one indicator is VISIBLE. INVISIBLE, unlike GONE, keeps each indicator's space
        // in the layout.
        mViewBinding!!.vFan.visibility = View.VISIBLE
        mViewBinding!!.vFriend.visibility = View.INVISIBLE
        mViewBinding!!.vTeam.visibility = View.INVISIBLE
        mViewBinding!!.vOa.visibility = View.INVISIBLE
    }

    /**
     * 点击“好友”
     */
    private fun clickFriend() {
        if (friendFragment == null) {
            friendFragment = FriendFragment.newInstance()
            FragmentUtils.add(childFragmentManager, friendFragment!!, R.id.fl_fragment)
        }
        FragmentUtils.showHide(friendFragment!!, FragmentUtils.getFragments(childFragmentManager))
        mViewBinding!!.vFan.visibility = View.INVISIBLE
        mViewBinding!!.vFriend.visibility = View.VISIBLE
        mViewBinding!!.vTeam.visibility = View.INVISIBLE
        mViewBinding!!.vOa.visibility = View.INVISIBLE
    }

    /**
     * 点击“团队”
     */
    private fun clickTeam() {
        if (teamFragment == null) {
            teamFragment = TeamFragment.newInstance()
            FragmentUtils.add(childFragmentManager, teamFragment!!, R.id.fl_fragment)
        }
        FragmentUtils.showHide(teamFragment!!, FragmentUtils.getFragments(childFragmentManager))
        mViewBinding!!.vFan.visibility = View.INVISIBLE
        mViewBinding!!.vFriend.visibility = View.INVISIBLE
        mViewBinding!!.vTeam.visibility = View.VISIBLE
        mViewBinding!!.vOa.visibility = View.INVISIBLE
    }

    /**
     * 点击“OA”
     */
    private fun clickOa() {
        if (oaFragment == null) {
            oaFragment = OaFragment.newInstance()
            FragmentUtils.add(childFragmentManager, oaFragment!!, R.id.fl_fragment)
        }
        FragmentUtils.showHide(oaFragment!!, FragmentUtils.getFragments(childFragmentManager))
        mViewBinding!!.vFan.visibility = View.INVISIBLE
        mViewBinding!!.vFriend.visibility = View.INVISIBLE
        mViewBinding!!.vTeam.visibility = View.INVISIBLE
        mViewBinding!!.vOa.visibility = View.VISIBLE
    }

    /**
     * 获取参数
     */
    private fun getParamTask() {
        // If netSubscriber is null, no request is sent, paramBean stays null and the OA tab keeps
        // its layout visibility.
        netSubscriber?.contactsParamGet(object : NetStateCallback<ContactsParamBean> {
            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            override fun onSuccess(t: ContactsParamBean) {
                // Only success stores the bean and sets the OA tab's visibility: a staffLevel of 2
                // shows the tab, for example.
                paramBean = t
                // staffLevel 为 0 时隐藏 OA 入口
                mViewBinding!!.flOa.visibility = if (t.staffLevel == 0) View.GONE else View.VISIBLE
            }

            // On failure only the base handling runs, and paramBean and the OA tab visibility keep
            // their earlier values.
            override fun onFail(e: Throwable) {
                super.onFail(e)
            }

            override fun onFinish() {
                super.onFinish()
                progressBar?.dismiss()
            }
        })
    }
}
