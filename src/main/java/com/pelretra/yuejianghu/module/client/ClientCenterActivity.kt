/*
 * Shows another user's profile page for the id passed in the "id" Intent extra. afterCreate reads
 * that id and fetches the user through netSubscriber; on success the UserBean is stored in
 * mClientBean, the header views are filled and two tabbed fragments (videos and articles) are
 * built for the same id. The follow and blacklist buttons pick their request from the stored
 * bean's flags, and on success they patch the bean and the affected labels in place instead of
 * fetching again. The page also listens on EventBus for login events and closes itself when the
 * logged-in user is the one being viewed.
 */
package com.pelretra.yuejianghu.module.client

import android.content.Intent
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivityClientCenterBinding
import com.pelretra.yuejianghu.helper.CommonHelper
import com.pelretra.yuejianghu.helper.EventEntity
import com.pelretra.yuejianghu.helper.EventType
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.helper.JsonHelper
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.BaseFragmentVpAdapter
import com.pelretra.yuejianghu.module.buy.shop.ShopGoodsActivity
import com.pelretra.yuejianghu.module.buy.store.StoreItemActivity
import com.pelretra.yuejianghu.module.client.bean.UserBean
import com.pelretra.yuejianghu.module.client.login.LoginRegisterActivity
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.SimpleResponse
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ClientCenterActivity : BaseActivity() {

    private lateinit var mViewBinding: ActivityClientCenterBinding

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityClientCenterBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.rlTitle)
    }

    override fun afterCreate() {
        statusBarTextWhite = true
        initView()
        // A missing extra leaves mId at 0, and that id is still sent to the fetch and to every
        // later request.
        mId = intent.getIntExtra("id", 0)
        clientGetTask()
        // Subscribed here and unsubscribed in onDestroy before super.onDestroy, so events are
        // delivered only while the activity is alive.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(entity: EventEntity) {
        if (entity.type == EventType.LOGIN) {
            // 登录的正是当前查看的用户时关闭页面
            if (getUser_2()!!.id == mClientBean!!.id) {
                finish()
            }
        }
    }

    /**
     * Holds the viewed user's id; every network call on this page sends this value, not
     * mClientBean.id.
     */
    private var mId = 0

    /**
     * Stays null until clientInfoGet succeeds; the follow and blacklist handlers return early
     * while it is null.
     */
    private var mClientBean: UserBean? = null

    private fun initView() {
        mViewBinding.ivAvatar.setRadius(10)

        mViewBinding.ivBack.setOnClickListener {
            finish()
        }

        mViewBinding.ivNotice.setOnClickListener {
            ToastUtils.showShort("暂未开通")
        }

        mViewBinding.tvReport.setOnClickListener {
            reportTask()
        }

        // The guards run in order: no loaded profile does nothing, then a visitor for whom
        // noLogin() is true is sent to the login screen, and only then is a request made.
        mViewBinding.tvBlack.setOnClickListener {
            if (mClientBean == null) {
                return@setOnClickListener
            }
            if (noLogin()) {
                ActivityUtils.startActivity(LoginRegisterActivity::class.java)
                return@setOnClickListener
            }
            // Only 0 counts as not blacklisted here; any other value sends the remove request.
            if (mClientBean!!.isBlank == 0) {
                blackAddTask()
            } else {
                blackRemoveTask()
            }
        }

        mViewBinding.tvShop.setOnClickListener {
            val intent = Intent(this, ShopGoodsActivity::class.java)
            intent.putExtra("id", mClientBean!!.shopId)
            startActivity(intent)
        }

        mViewBinding.tvService.setOnClickListener {
            val intent = Intent(this, StoreItemActivity::class.java)
            intent.putExtra("id", mClientBean!!.storeId)
            startActivity(intent)
        }

        mViewBinding.tvAttention.setOnClickListener {
            if (mClientBean == null) {
                return@setOnClickListener
            }
            if (noLogin()) {
                ActivityUtils.startActivity(LoginRegisterActivity::class.java)
                return@setOnClickListener
            }
            // Same toggle rule as blacklisting: 0 sends a follow request and any other value sends
            // an unfollow request.
            if (mClientBean!!.isFocus == 0) {
                focusAddTask()
            } else {
                focusRemoveTask()
            }
        }
    }

    private fun setData() {
        // Does nothing when no profile has been loaded yet.
        mClientBean?.let {
            mViewBinding.run {
                // A null avatar is passed as an empty path, so the default avatar is shown instead.
                GlideEngine.loadImage(this@ClientCenterActivity, it.avatar ?: "", ivAvatar, R.drawable.default_avatar)
                tvNickname.text = it.nickname
                tvFocus.text = CommonHelper.convert2w(it.focusCount.toString(), "w")
                tvTop.text = CommonHelper.convert2w(it.topCount.toString(), "w")
                tvGift.text = CommonHelper.convert2w(it.presentCount.toString(), "w")
                tvFan.text = CommonHelper.convert2w(it.fansCount.toString(), "w")
                tvNumber.text = "江湖号: ${it.jhNo}"
                // The label shows the blacklisted text only for the value 1, while the click
                // handler uses 0 to choose its request.
                tvBlack.text = if (it.isBlank == 1) {
                    "已拉黑"
                } else {
                    "拉黑"
                }

                if (it.isFocus == 1) {
                    tvAttention.text = "取消关注"
                    tvAttention.setBackgroundResource(R.drawable.client_center_focus_y)
                } else {
                    tvAttention.text = "+关注"
                    tvAttention.setBackgroundResource(R.drawable.client_center_focus_n)
                }

                // Age is computed only for a non-blank birthday; a null or blank one shows the
                // unknown text instead.
                tvAge.text = if (it.birthday.isNullOrBlank()) "未知" else CommonHelper.calculateAge(it.birthday!!).toString() + "岁"
                tvCity.text = if (it.city.isNullOrBlank()) "未知" else it.city
                tvConstellation.text = if (it.constellation.isNullOrBlank()) "未知" else it.constellation
                tvSign.text = "个性签名：" + if (it.signature.isNullOrBlank()) "无" else it.signature

                // The shop and service entries are shown only when their flags equal 1, and their
                // click handlers read shopId and storeId from the loaded bean.
                tvShop.visibility = if (it.isOpenShop == 1) View.VISIBLE else View.GONE
                tvService.visibility = if (it.isOpenStore == 1) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Runs after each successful profile fetch. Titles and fragments are added in the same order,
     * so index 0 pairs the video count title with the video fragment and index 1 pairs the article
     * count title with the article fragment.
     */
    private fun initFragment() {
        val titles = mutableListOf<String>()
        val fragments = mutableListOf<Fragment>()

        titles.add("视频(${mClientBean!!.videoCount})")
        titles.add("悦信(${mClientBean!!.articleCount})")

        fragments.add(ClientVideoFragment.newInstance(mId))
        fragments.add(ClientBlogFragment.newInstance(mId))

        mViewBinding.run {
            val adapter = BaseFragmentVpAdapter(supportFragmentManager, titles, fragments)
            vp.adapter = adapter
            val tab = tab
            tab.tabTextSize = SizeUtils.sp2px(13f)
            tab.selectedTabTextSize = SizeUtils.sp2px(16f)
            tab.tabTextColor = ContextCompat.getColor(tab.context, R.color.txt_hint)
            tab.selectedTabTextColor = ContextCompat.getColor(tab.context, R.color.txt_black)
            tab.tabPadding = SizeUtils.dp2px(15f)

            // Text sizes, colours and padding are set before the tab strip is bound to vp.
            tab.viewPager = vp
        }
    }


    /**
     * 获取用户信息
     */
    private fun clientGetTask() {
        // onStart shows the progress bar and onFinish dismisses it. onSuccess first stores the
        // bean, because both setData and initFragment read mClientBean.
        netSubscriber?.clientInfoGet(mId, object : NetStateCallback<UserBean> {
            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            override fun onSuccess(t: UserBean) {
                mClientBean = t
                setData()
                initFragment()
            }

            override fun onFinish() {
                super.onFinish()
                progressBar?.dismiss()
            }
        })
    }

    /**
     * 关注
     */
    private fun focusAddTask() {
        // The fan count is updated locally rather than fetched again. For example, 99 fans becomes
        // 100 and is passed to convert2w as "100".
        netSubscriber?.clientFocusAdd(mId, object : NetStateCallback<SimpleResponse> {
            override fun onSuccess(t: SimpleResponse) {
                mClientBean!!.isFocus = 1
                mViewBinding.run {
                    tvAttention.text = "取消关注"
                    tvAttention.setBackgroundResource(R.drawable.client_center_focus_y)
                    val fun_count = mClientBean!!.fansCount + 1
                    mClientBean!!.fansCount = fun_count
                    tvFan.text = CommonHelper.convert2w(fun_count.toString(), "w")
                }
            }
        })
    }

    /**
     * 取消关注
     */
    private fun focusRemoveTask() {
        // Unfollowing sends the id as a serialized one-element array, while following sends mId
        // directly. With mId = 5, intList holds the single value 5.
        val intList = arrayOf(mId)
        netSubscriber?.clientFocusRemove(JsonHelper.toJson(intList)!!, object : NetStateCallback<SimpleResponse> {
            override fun onSuccess(t: SimpleResponse) {
                mClientBean!!.isFocus = 0
                mViewBinding.run {
                    tvAttention.text = "+关注"
                    tvAttention.setBackgroundResource(R.drawable.client_center_focus_n)
                    // Mirrors the follow case: 100 fans becomes 99 locally after the request
                    // succeeds.
                    val fun_count = mClientBean!!.fansCount - 1
                    mClientBean!!.fansCount = fun_count
                    tvFan.text = CommonHelper.convert2w(fun_count.toString(), "w")
                }
            }
        })
    }

    // 拉黑
    private fun blackAddTask() {
        // Only the flag and the button label change after success; no counts on the page are
        // touched.
        netSubscriber?.clientBlackAdd(mId, object : NetStateCallback<SimpleResponse> {
            override fun onSuccess(t: SimpleResponse) {
                mClientBean!!.isBlank = 1
                mViewBinding.run {
                    tvBlack.text = "已拉黑"
                }
            }
        })
    }

    // 取消拉黑
    private fun blackRemoveTask() {
        netSubscriber?.clientBlackRemove(mId, object : NetStateCallback<SimpleResponse> {
            override fun onSuccess(t: SimpleResponse) {
                mClientBean!!.isBlank = 0
                mViewBinding.run {
                    tvBlack.text = "拉黑"
                }
            }
        })
    }

    // 举报
    private fun reportTask() {
        // Reporting does not check the login state or the loaded profile, and it changes no stored
        // state; success only shows a toast.
        netSubscriber?.reportClient(mId, object : NetStateCallback<SimpleResponse> {
            override fun onSuccess(t: SimpleResponse) {
                ToastUtils.showShort("已举报")
            }
        })
    }

}
