/*
 * Shows a paged, vertical list of coin records fetched with `coinRecordList` by page number. The
 * first page is requested right away in `afterCreate`, and each idle scroll that reaches the last
 * item asks for the next page. Pull-to-refresh reloads page 1 but stays disabled until the first
 * request finishes. `mPage` and `mTempPage` let a failed request roll the page number back, and
 * `mDataLoading` keeps requests from overlapping.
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
import com.pelretra.yuejianghu.module.client.bean.CoinRecordBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel

class CoinRecordActivity : BaseActivity() {
    private lateinit var mViewBinding: ActivitySrlRvBinding
    /**
     * `mPage` is the page last requested, and `mTempPage` is its value before the last change.
     * `mDataLoading` and `mDataEnd` guard scroll paging.
     */
    var mPage = 1
    var mTempPage = 1
    var mDataLoading = false
    var mDataEnd = false
    private var mAdapter: CoinRecordAdapter? = null
    override fun getLayoutRoot(): View {
        mViewBinding = ActivitySrlRvBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    /**
     * The title bar is the view this activity hands to the base class through this hook.
     */
    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.barTitle.flTitle)
    }

    override fun afterCreate() {
        initView()
        get1stPage()
    }

    private fun initView() {
        mViewBinding.apply {
            barTitle.apply {
                ivBack.setOnClickListener {
                    finish()
                }
                tvTitle.text = "悦豆明细"
            }

            srl.apply {
                setColorSchemeResources(R.color.theme_pink)
                setOnRefreshListener {
                    // A refresh gesture made while a request is running starts nothing new.
                    // Otherwise it reloads from page 1.
                    if (!mDataLoading) {
                        get1stPage()
                    }
                }
                // Refresh starts disabled, and `onFinish` turns it on, so it cannot be used before
                // the first request completes.
                isEnabled = false
            }

            rv.let {
                // The list gets 10dp of top padding only.
                it.setPadding(0,SizeUtils.dp2px(10f),0,0)
                val rvLayoutManager = LinearLayoutManager(this@CoinRecordActivity).apply {
                    orientation = LinearLayoutManager.VERTICAL
                }
                it.layoutManager = rvLayoutManager
                // Load the next page once the list is scrolled to its last item
                it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            val lastVisibleItemPosition = rvLayoutManager.findLastVisibleItemPosition()
                            // Paging triggers only when the last item is visible and the list is
                            // idle. An empty list also passes, because both sides are -1.
                            if (lastVisibleItemPosition == rvLayoutManager.itemCount - 1) {
                                if (mDataLoading) {
                                    return
                                }
                                if (!mDataEnd) {
                                    // The current page is saved before advancing so that `onFail`
                                    // can restore it.
                                    mTempPage = mPage
                                    mPage++

                                    mDataLoading = true
                                    getListTask()
                                }
                            }
                        }
                    }
                })

                mAdapter = CoinRecordAdapter(this@CoinRecordActivity)
                it.adapter = mAdapter
            }
        }
    }

    private fun get1stPage() {
        // The previous page is kept before resetting to 1, which lets a failed refresh put back
        // the earlier page number.
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getListTask()
    }

    fun getListTask() {
        netSubscriber?.coinRecordList(mPage, object : NetStateCallback<PageModel<CoinRecordBean>> {
            override fun onSuccess(t: PageModel<CoinRecordBean>) {
                val records = t.records
                // Page 1 replaces the list and toggles the empty view. Paging ends once the item
                // count reaches `t.total`, for example 20 of 20.
                if (mPage == 1) {
                    mAdapter!!.apply {
                        refreshData(records)
                        mViewBinding.tvEmpty.visibility = if (itemCount == 0) View.VISIBLE else View.GONE
                        mDataEnd = itemCount >= t.total
                    }
                } else {
                    // An empty or null later page marks the end and shows a short toast. Otherwise
                    // its records are appended.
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
                // This rolls the page back so the same page is requested again on the next scroll.
                mPage = mTempPage
            }

            override fun onFinish() {
                super.onFinish()
                mViewBinding.apply {
                    srl.apply {
                        // Every finished request enables refresh and stops its spinner, whether or
                        // not the request succeeded.
                        isEnabled = true
                        isRefreshing = false
                    }
                    pBar.visibility = View.GONE
                }
                mDataLoading = false
            }
        })
    }
}
