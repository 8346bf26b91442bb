/*
 * Shows a two-column grid of settled stores that it fetches page by page from
 * netSubscriber.storeList, using the "lng" and "lat" strings saved in SPUtils. Pull-to-refresh and
 * scrolling to the last item both go through getStoreListTask, which sends whatever mPage holds.
 * The callback fills StoreSettledAdapter, and onFinish clears mDataLoading, so only one request
 * runs at a time. Before each request the current page is copied into mTempPage, so that a failure
 * can roll mPage back.
 */
package com.pelretra.yuejianghu.module.buy.store

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivitySrlRvBinding
import com.pelretra.yuejianghu.helper.GridItemDecoration
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel

class StoreSettledActivity : BaseActivity() {
    private var mAdapter: StoreSettledAdapter? = null
    /**
     * Page number sent by the next request; when it is 1 the adapter contents are replaced rather
     * than appended.
     */
    private var mPage = 1
    private var mTempPage = 1
    /**
     * Set before each request and cleared only in onFinish; both the refresh and scroll triggers
     * check it so that requests do not overlap.
     */
    private var mDataLoading = false
    /**
     * Once true, scrolling to the end stops requesting; only a successful first-page load can set
     * it back to false.
     */
    private var mDataEnd = false
    private lateinit var mViewBinding: ActivitySrlRvBinding

    override fun getLayoutRoot(): View {
        mViewBinding = ActivitySrlRvBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.barTitle.flTitle)
    }

    override fun afterCreate() {
        mViewBinding.barTitle.ivBack.setOnClickListener { finish() }
        mViewBinding.barTitle.tvTitle.text = "入驻商家"

        mViewBinding.srl.setColorSchemeResources(R.color.theme_pink)
        mViewBinding.srl.setOnRefreshListener {
            if (!mDataLoading)
                get1stPage()
        }
        //初始没有数据，不可刷新
        mViewBinding.srl.isEnabled = false
        mViewBinding.rv.run {
            val space = SizeUtils.dp2px(13f)
            setPadding(space, space / 2, space, space)
            val manager = GridLayoutManager(context, 2)
            layoutManager = manager
            addItemDecoration(GridItemDecoration(2, space, false))
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Loads more only once scrolling has stopped with the last adapter item
                    // visible.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                            manager.findLastVisibleItemPosition() == (manager.itemCount - 1)) {
                        if (mDataLoading)
                            return
                        if (!mDataEnd) {
                            // Post-increment: from page 1, mTempPage becomes 1 and page 2 is
                            // requested; if that fails, onFail puts mPage back to 1.
                            mTempPage = mPage++
                            mDataLoading = true
                            getStoreListTask()
                        }
                    }
                }
            })
            mAdapter = StoreSettledAdapter(context)
            adapter = mAdapter
        }
        get1stPage()
    }

    private fun get1stPage() {
        // Keeps the page reached so far, so a failed refresh leaves later scrolling on the same
        // page.
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getStoreListTask()
    }

    private fun getStoreListTask() {
        netSubscriber?.storeList(null,
                SPUtils.getInstance().getString("lng"),
                SPUtils.getInstance().getString("lat"),
                mPage, object : NetStateCallback<PageModel<StoreBean>> {
            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(t: PageModel<StoreBean>) {
                val data = t.records
                // Page 1 replaces the list and decides the end from total, e.g. 10 items with
                // total 10 marks the end; later pages mark the end only when they come back empty.
                if (mPage == 1) {
                    mAdapter!!.refreshData(data!!)
                    mViewBinding.tvEmpty.visibility = if (mAdapter!!.itemCount == 0) View.VISIBLE else View.GONE
                    mDataEnd = mAdapter!!.itemCount >= t.total
                } else {
                    if (data == null || data.isEmpty()) {
                        mDataEnd = true
                        ToastUtils.showShort("没有更多了")
                    } else {
                        mAdapter!!.addMoreData(data)
                    }
                }
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
                mPage = mTempPage
            }

            override fun onFinish() {
                super.onFinish()
                mViewBinding.run {
                    // Refresh is enabled after the first request finishes, whether it succeeded or
                    // failed.
                    srl.isEnabled = true
                    srl.isRefreshing = false
                    pBar.visibility = View.GONE
                }
                mDataLoading = false
            }
        })
    }
}
