/*
 * Shows one member's avatar and name from the MemberBean extra, followed by a paged list of that
 * member's customers. get1stPage loads page 1 and replaces the adapter data. Scrolling to the last
 * row while idle requests the next page. mDataLoading blocks overlapping requests and mDataEnd
 * stops paging. mTempPage keeps the previous page number so that a failed request can roll mPage
 * back.
 */
package com.pelretra.yuejianghu.module.circle.contacts.oa

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivityMemberCustomerBinding
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel

class MemberCustomerActivity : BaseActivity() {

    private lateinit var mViewBinding: ActivityMemberCustomerBinding
    private var mMember: MemberBean? = null
    private var mAdapter: CustomerAdapter? = null

    /**
     * The scroll listener and the network callback share these flags: a request sets mDataLoading
     * to true before it starts, and onFinish clears it.
     */
    internal var mDataLoading = false
    internal var mDataEnd = false
    var mPage = 1
    var mTempPage = 1

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityMemberCustomerBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> = listOf(mViewBinding.barTitle.flTitle)

    override fun afterCreate() {
        // initView and getCustomerListTask dereference mMember with !!, so this screen expects the
        // "member" extra that MemberAdapter supplies.
        mMember = intent.getParcelableExtra("member")

        initView()
        get1stPage()
    }

    private fun initView() {

        mViewBinding.barTitle.apply {

            ivBack.setOnClickListener { finish() }

            tvTitle.text = "个人信息"

        }

        mViewBinding.ivAvatar.setRadius(5)
        GlideEngine.loadImage(this, mMember!!.avatar, mViewBinding.ivAvatar, R.drawable.default_avatar)
        mViewBinding.tvName.text = mMember!!.nickname

        mViewBinding.srl.apply {
            setColorSchemeResources(R.color.theme_pink)

            setOnRefreshListener {
                if (!mDataLoading) get1stPage()
            }

            // Pull-to-refresh stays off until the first request finishes, because onFinish turns
            // it back on.
            isEnabled = false
        }

        mViewBinding.rv.apply {

            setPadding(0, SizeUtils.dp2px(2f), 0, 0)

            val manager = LinearLayoutManager(this@MemberCustomerActivity).also {
                it.orientation = RecyclerView.VERTICAL
            }
            layoutManager = manager

            // 增加scroll监听
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // This fires only after scrolling stops with the last row in view. For
                        // example, with 20 rows the last visible index must be 19.
                        if (manager.findLastVisibleItemPosition() == (manager.itemCount - 1)) {
                            // 如果在loading，return
                            if (mDataLoading) return

                            // 判断是否有下一页
                            if (mDataEnd) return

                            // 保存当前页备用还原
                            mTempPage = mPage
                            mPage++

                            // 标记loading状态
                            mDataLoading = true

                            getCustomerListTask()
                        }
                    }
                }
            })

            // 设置adapter
            mAdapter = CustomerAdapter(this@MemberCustomerActivity, false)
            adapter = mAdapter!!
        }
    }

    /**
     * The current page is saved first, so a failed first-page load can restore it.
     */
    private fun get1stPage() {
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getCustomerListTask()
    }

    internal fun getCustomerListTask() {
        // When netSubscriber is null, the method returns without making a request.
        val ns = netSubscriber ?: return
        ns.staffCustomerList(mMember!!.id, mPage, object : NetStateCallback<PageModel<CustomerBean>> {
            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(t: PageModel<CustomerBean>) {
                val placeList = t.records
                // Page 1 replaces the list. Paging ends once the shown count reaches total, so 10
                // of 10 stops paging, while 10 of 25 allows more.
                if (mPage == 1) {
                    // 获取首页数据
                    mAdapter!!.refreshData(placeList)
                    // 显示无数据样式
                    mViewBinding.tvEmpty.visibility = if (mAdapter!!.itemCount == 0) View.VISIBLE else View.GONE
                    // 校验是否有下一页数据
                    mDataEnd = mAdapter!!.itemCount >= t.total
                } else {
                    // On later pages, an empty result marks the end and shows a "no more" toast.
                    // Any other result is appended.
                    if (placeList.isNullOrEmpty()) {
                        mDataEnd = true
                        ToastUtils.showShort("没有更多了")
                    } else mAdapter!!.addMoreData(placeList)
                }
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
                // Going back to the saved page makes the next scroll to the bottom retry the same
                // page number.
                mPage = mTempPage
            }

            // Hides the progress bar and the refresh spinner, turns pull-to-refresh on, and frees
            // the loading flag for the next request.
            override fun onFinish() {
                super.onFinish()
                mViewBinding.srl.apply {
                    isEnabled = true
                    isRefreshing = false
                }
                mViewBinding.pBar.visibility = View.GONE
                mDataLoading = false
            }
        })
    }

}
