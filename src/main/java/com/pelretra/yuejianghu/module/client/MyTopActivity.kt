/*
 * Shows a paged list of likes the user has received. afterCreate sets up the title bar, the swipe
 * refresh and the list, then loads page 1. Both the refresh gesture and scrolling to the last row
 * call getListTask, which requests myTopList for mPage and hands the records to MyTopAdapter: page
 * 1 replaces the list and later pages append to it. mDataLoading blocks overlapping requests,
 * mDataEnd stops further paging, and mTempPage keeps the previous page so a failed request can
 * roll mPage back.
 */
package com.pelretra.yuejianghu.module.client

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivitySrlRvBinding
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.client.bean.MyTopBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel

class MyTopActivity : BaseActivity() {

    private lateinit var mViewBinding: ActivitySrlRvBinding

    private var mAdapter: MyTopAdapter? = null

    override fun getLayoutRoot(): View {
        mViewBinding = ActivitySrlRvBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin() = listOf(mViewBinding.barTitle.flTitle)

    override fun afterCreate() {
        initView()
        get1stPage()
    }

    private fun initView() {
        mViewBinding.barTitle.apply {
            ivBack.setOnClickListener { finish() }
            tvTitle.text = "获赞"
        }
        mViewBinding.srl.apply {
            setColorSchemeResources(R.color.theme_pink)
            setOnRefreshListener { if (!mDataLoading) get1stPage() }
            // Refresh starts disabled; onFinish turns it on after the first request completes, so
            // the user cannot pull to refresh while the initial load runs.
            isEnabled = false
        }
        mViewBinding.rv.apply {
            setPadding(0, SizeUtils.dp2px(5f), 0, 0)
            val mgr = LinearLayoutManager(this@MyTopActivity)
            mgr.orientation = LinearLayoutManager.VERTICAL
            layoutManager = mgr
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val last = mgr.findLastVisibleItemPosition()
                        if (last == mgr.itemCount - 1) {
                            // Reaching the bottom while a request is still in flight does nothing,
                            // so the same page is not requested twice.
                            if (mDataLoading) return
                            if (!mDataEnd) {
                                // Post-increment: with mPage 2, mTempPage becomes 2 and mPage
                                // becomes 3, so a failure restores 2 and the next scroll asks for
                                // page 3 again.
                                mTempPage = mPage++
                                mDataLoading = true
                                getListTask()
                            }
                        }
                    }
                }
            })
            adapter = MyTopAdapter(this@MyTopActivity).also { mAdapter = it }
        }
    }

    /**
     * Page number sent with the next request; a refresh resets it to 1.
     */
    internal var mPage = 1

    internal var mTempPage = 1

    private fun get1stPage() {
        // The current page is saved before resetting to 1, so a failed refresh leaves scroll
        // paging where it was.
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getListTask()
    }

    internal var mDataLoading = false

    internal var mDataEnd = false

    internal fun getListTask() {
        netSubscriber?.myTopList(mPage, object : NetStateCallback<PageModel<MyTopBean>> {
            override fun onSuccess(t: PageModel<MyTopBean>) {
                val records = t.records
                // Page 1 replaces the whole list, and the end is reached once the shown count
                // meets the total, e.g. 10 records with a total of 10.
                if (mPage == 1) {
                    mAdapter!!.refreshData(records)
                    mViewBinding.tvEmpty.visibility = if (mAdapter!!.itemCount == 0) View.VISIBLE else View.GONE
                    mDataEnd = mAdapter!!.itemCount >= t.total
                } else {
                    // On later pages a null or empty batch marks the end and shows a toast instead
                    // of appending.
                    if (records.isNullOrEmpty()) {
                        mDataEnd = true
                        ToastUtils.showShort("没有更多了")
                    } else {
                        mAdapter!!.addMoreData(records)
                    }
                }
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
                // Undoes the page advance made before the request, whether it came from a refresh
                // or from scrolling.
                mPage = mTempPage
            }

            // This runs after both success and failure, so the loading flag and the indicators are
            // cleared either way.
            override fun onFinish() {
                super.onFinish()
                mViewBinding.apply {
                    srl.isEnabled = true
                    srl.isRefreshing = false
                    pBar.visibility = View.GONE
                }
                mDataLoading = false
            }
        })
    }
}
