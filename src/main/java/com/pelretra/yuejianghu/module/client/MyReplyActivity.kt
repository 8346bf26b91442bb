/*
 * Shows the user's received replies in a pull-to-refresh list, loading page 1 on creation and the
 * next page whenever scrolling stops on the last row. The refresh listener, the scroll listener
 * and the network callback all share the page counters and flags. mDataLoading is set before every
 * request and cleared in onFinish, so only one request runs at a time. A page-1 result replaces
 * the adapter's rows, a later page appends to them, and a failure rolls mPage back to mTempPage.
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
import com.pelretra.yuejianghu.module.client.bean.MyReplyBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel

class MyReplyActivity : BaseActivity() {
    private lateinit var mViewBinding: ActivitySrlRvBinding
    private var mAdapter: MyReplyAdapter? = null

    /**
     * mPage is the page being requested; mTempPage keeps the value it had before the request, so
     * onFail can restore it.
     */
    var mPage = 1
    var mTempPage = 1
    /**
     * mDataLoading guards against overlapping requests; mDataEnd stops scroll paging once no more
     * rows are expected.
     */
    var mDataLoading = false
    var mDataEnd = false

    override fun getLayoutRoot(): View {
        mViewBinding = ActivitySrlRvBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.barTitle.flTitle)
    }

    override fun afterCreate() {
        initView()
        get1stPage()
    }

    private fun initView(){
        mViewBinding.barTitle.apply {
            ivBack.setOnClickListener {
                finish()
            }
            tvTitle.text = "评论"
        }
        mViewBinding.srl.apply {
            setColorSchemeResources(R.color.theme_pink)
            setOnRefreshListener {
                if(mDataLoading){
                    return@setOnRefreshListener
                }
                get1stPage()
            }
            // Pull-to-refresh stays disabled until the first request reaches onFinish, which
            // enables it.
            isEnabled =false
        }
        mViewBinding.rv.apply {
            setPadding(0, SizeUtils.dp2px(10f), 0, 0)
            val manager= LinearLayoutManager(this@MyReplyActivity)
            manager.orientation = RecyclerView.VERTICAL
            layoutManager = manager
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if(newState != RecyclerView.SCROLL_STATE_IDLE){
                        return
                    }
                    // Loads only when the last adapter row is visible, e.g. position 19 of 20
                    // items.
                    if(manager.findLastVisibleItemPosition() != manager.getItemCount() - 1){
                        return
                    }
                    if(mDataLoading){
                        return
                    }

                    // Example: with mPage 2, mTempPage becomes 2 and mPage 3; if the request
                    // fails, mPage returns to 2.
                    if(!mDataEnd) {
                        mTempPage = mPage
                        mPage++
                        mDataLoading = true
                        getListTask()
                    }
                }
            })
            mAdapter = MyReplyAdapter(this@MyReplyActivity)
            adapter = mAdapter
        }
    }

    private fun get1stPage(){
        // Saves the current page before resetting to 1, so a failed refresh leaves paging where it
        // was.
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getListTask()
    }

    fun getListTask(){
        netSubscriber?.apply {
            myReplyList(mPage, object : NetStateCallback<PageModel<MyReplyBean>> {
                override fun onStart() {
                    super.onStart()
                }

                override fun onSuccess(t: PageModel<MyReplyBean>) {
                    val replies = t.records
                    // Page 1 replaces all rows and decides the end flag from the server total,
                    // e.g. 20 rows of total 20 sets mDataEnd.
                    if (mPage == 1) {
                        mAdapter!!.apply {
                            refreshData(replies!!)

                            mViewBinding.tvEmpty.visibility =
                                if (mAdapter!!.itemCount == 0) View.VISIBLE else View.GONE

                            mDataEnd = itemCount >= t.total

                        }
                    } else {
                        // On a later page, an empty result marks the end and shows a toast;
                        // otherwise the rows are appended.
                        if (replies.isNullOrEmpty()) {
                            mDataEnd = true
                            ToastUtils.showShort("没有更多了")
                        } else {
                            mAdapter!!.addMoreData(replies)
                        }
                    }
                }

                override fun onFail(e: Throwable) {
                    super.onFail(e)
                    mPage = mTempPage
                }

                // Hides the progress bar, stops the refresh spinner and clears mDataLoading, so
                // both refresh and scroll can request again.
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
}
