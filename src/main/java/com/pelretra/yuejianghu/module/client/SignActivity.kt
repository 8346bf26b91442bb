/*
 * Shows a daily check-in screen: a header with the user's sign-in summary and a paged list of
 * point records below it. afterCreate wires the views, then requests the summary and the first
 * page; the summary fills the header through setUi, and scrolling to the last row requests more
 * pages through getListTask. Tapping the sign button goes through checkSign, which may stop at an
 * upgrade dialog or an enable dialog before signTask runs; a successful sign reloads the summary,
 * the list from page 1 and the cached user. The scroll listener and the list callbacks share the
 * paging fields mPage, mTempPage, mDataLoading and mDataEnd.
 */
package com.pelretra.yuejianghu.module.client

import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.BaseApplication
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivitySignBinding
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.client.bean.PointBean
import com.pelretra.yuejianghu.module.client.bean.SignBean
import com.pelretra.yuejianghu.module.client.bean.UserBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel
import com.pelretra.yuejianghu.network.SimpleResponse
import com.pelretra.yuejianghu.view.SimpleDialog

/**
 * 签到
 */
class SignActivity : BaseActivity() {

    private lateinit var mViewBinding: ActivitySignBinding

    private var mAdapter: PointAdapter? = null
    private var mSignInfo: SignBean? = null

    private var mPage = 1
    /**
     * Holds the page in use before a request moves mPage, so onFail can put it back and the same
     * page is fetched again.
     */
    private var mTempPage = mPage
    /**
     * Set before each list request and cleared only in getListTask's onFinish, so the scroll
     * listener cannot start overlapping requests.
     */
    private var mDataLoading = false //数据加载中
    /**
     * Recomputed from total on page 1 and set when a later page comes back empty; get1stPage
     * leaves it alone until that page-1 response arrives.
     */
    private var mDataEnd = false  //数据加载完毕

    /**
     * Both dialogs are built on first use and reused for later taps.
     */
    private var mUpgradeDialog: SimpleDialog? = null
    private var mAgreeDialog: SimpleDialog? = null

    override fun getLayoutRoot(): View {
        mViewBinding = ActivitySignBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.flTitle)
    }

    override fun afterCreate() {
        statusBarTextWhite = true
        initView()
        getSignInfoTask()
        get1stPage()
    }

    private fun initView() {
        mViewBinding.ivBack.setOnClickListener {
            finish()
        }
        mViewBinding.tvSign.setOnClickListener {
            checkSign()
        }
        val rv = mViewBinding.rv
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        rv.layoutManager = manager
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // Loads more only when scrolling stops with the last row visible, e.g. 10
                        // rows and last visible position 9 equals 10 - 1.
                        if (manager.findLastVisibleItemPosition() == manager.itemCount - 1) {
                            if (mDataLoading) return
                            if (!mDataEnd) {
                                // With page 2 loaded, mTempPage becomes 2 and mPage 3; if the
                                // request fails, mPage returns to 2.
                                mTempPage = mPage
                                mPage++
                                mDataLoading = true
                                getListTask()//加载下一页积分记录
                            }
                        }
                    }
                }
            }
        })
        mAdapter = PointAdapter(this)
        rv.adapter = mAdapter
    }

    private fun setUi() {
        mSignInfo?.let {
            //头像
            GlideEngine.loadRoundImage(this, it.avatar, mViewBinding.ivAvatar, R.drawable.default_avatar)
            //昵称
            mViewBinding.tvNickname.text = it.nickname
            //时间
            mViewBinding.tvTime.text = it.dateWeek
            //积分
            mViewBinding.tvPoint.text = it.jhPoint.toString()
            //连续签到天数
            mViewBinding.tvDays.text = "已连续签到${it.signCount}天"
            //是否已签到
            if (it.isSign == 0) {
                // An isSign of 0 shows the tappable style; any other value shows the signed style,
                // while checkSign only refuses a value of 1.
                mViewBinding.tvSign.text = "点击签到"
                mViewBinding.tvSign.setBackgroundResource(R.drawable.white_40)
                mViewBinding.tvSign.setTextColor(ContextCompat.getColor(this, R.color.txt_red))
            } else {
                mViewBinding.tvSign.text = "已签到"
                mViewBinding.tvSign.setBackgroundResource(R.drawable.sign_btn)
                mViewBinding.tvSign.setTextColor(ContextCompat.getColor(this, R.color.white))
            }
        }
    }

    private fun get1stPage() {
        // Keeps the old page for rollback; page 1 makes onSuccess replace the adapter data rather
        // than append to it.
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getListTask()//获取第一页积分记录
    }

    /**
     * Checks run in order: a missing summary or isSign of 1 ends the tap silently, a vipLevel
     * below 2 opens the upgrade dialog, an isAgreeSign of 0 opens the enable dialog, and only then
     * is signTask called.
     */
    private fun checkSign() {
        mSignInfo ?: return
        if (mSignInfo!!.isSign == 1) return
        //用户一星及以上才可签到
        if (getUser_2()!!.vipLevel < 2) {
            showUpgradeDialog()
            return
        }
        //用户号是否开启签到
        if (getUser_2()!!.isAgreeSign == 0) {
            showAgreeDialog()
            return
        }
        signTask()
    }

    private fun showUpgradeDialog() {
        if (mUpgradeDialog == null) {
            mUpgradeDialog = SimpleDialog(this) {
                ActivityUtils.startActivity(VipActivity::class.java)
            }
            mUpgradeDialog!!.setContent("您还不是一星用户，无法使用积分功能，是否去升级？")
        }
        mUpgradeDialog!!.show()
    }

    private fun showAgreeDialog() {
        if (mAgreeDialog == null) {
            mAgreeDialog = SimpleDialog(this) {
                // Confirming enables signing through agreeSignTask, whose success goes straight on
                // to signTask.
                agreeSignTask()
            }
            mAgreeDialog!!.setContent("您还未开启签到服务功能，是否允许开启？")
        }
        mAgreeDialog!!.show()
    }

    private fun getSignInfoTask() {
        val netSubscriber = netSubscriber
        netSubscriber?.signInfoGet(object : NetStateCallback<SignBean> {
            override fun onStart() {
                super.onStart()
                // The isShowing check matters when signTask's success calls this while its own
                // progress bar is still up; this call's onFinish then dismisses it.
                if (!progressBar!!.isShowing) {
                    progressBar!!.show()
                }
            }

            override fun onFinish() {
                super.onFinish()
                progressBar?.dismiss()
            }

            override fun onSuccess(t: SignBean) {
                mSignInfo = t
                setUi()
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
            }
        })
    }

    fun getListTask() {
        val netSubscriber = netSubscriber
        netSubscriber?.myPointList(mPage, object : NetStateCallback<PageModel<PointBean>> {
            override fun onStart() {
                super.onStart()
            }

            override fun onFinish() {
                super.onFinish()
                mDataLoading = false
            }

            override fun onSuccess(t: PageModel<PointBean>) {
                val records = t.records

                // Page 1 replaces the list and marks the end once the loaded count reaches total,
                // e.g. 10 rows with total 10; later pages append, and a null or empty page sets
                // the end flag and shows the "no more" toast.
                if (mPage == 1) {
                    mAdapter!!.refreshData(records)
                    mDataEnd = mAdapter!!.itemCount >= t.total
                } else {
                    if (records == null || records.isEmpty()) {
                        mDataEnd = true
                        ToastUtils.showShort("没有更多了")
                    } else {
                        mAdapter!!.addMoreData(records)
                    }
                }
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
                mPage = mTempPage//还原，用于重试
            }
        })
    }

    /**
     * 签到接口
     */
    private fun signTask() {
        val netSubscriber = netSubscriber
        netSubscriber?.sign(object : NetStateCallback<SimpleResponse> {
            override fun onStart() {
                super.onStart()
                if (!progressBar!!.isShowing) {
                    progressBar!!.show()
                }
            }

            // The progress bar stays up here and is dismissed by getSignInfoTask's onFinish; only
            // a failure dismisses it in this callback.
            override fun onSuccess(t: SimpleResponse) {
                ToastUtils.showShort("签到成功")
                getSignInfoTask()
                // Reloads from page 1 so the new point record shows at the top of a fresh list.
                get1stPage()
                userInfoTask()
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
                progressBar?.dismiss()
            }

            override fun onFinish() {
                super.onFinish()
            }
        })
    }

    /**
     * 改变一星用户的签到服务开关
     */
    private fun agreeSignTask() {
        val user = getUser_2()!!
        val netSubscriber = netSubscriber
        // Resends the cached user's profile values unchanged, with "1" in the fourth position.
        netSubscriber?.userInfoEdit(user.avatar, user.birthday, user.city, "1", user.nickname, user.sex, user.signature, user.constellation, object : NetStateCallback<SimpleResponse> {
            override fun onStart() {
                super.onStart()
                // This progress bar stays up through signTask, whose onStart finds it already
                // showing.
                progressBar?.show()
            }

            override fun onFinish() {
                super.onFinish()
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
                progressBar?.dismiss()
            }

            override fun onSuccess(t: SimpleResponse) {
                ToastUtils.showShort("已开启")
                signTask()
            }
        })
    }

    private fun userInfoTask() {
        val netSubscriber = netSubscriber
        netSubscriber?.userInfoGet(object : NetStateCallback<UserBean> {
            override fun onStart() {
                super.onStart()
            }

            override fun onFinish() {
                super.onFinish()
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
            }

            override fun onSuccess(t: UserBean) {
                // Stores the refreshed user on the application object; a failure leaves the
                // previous one in place.
                BaseApplication.baseApplication.userBean = t
            }
        })
    }
}
