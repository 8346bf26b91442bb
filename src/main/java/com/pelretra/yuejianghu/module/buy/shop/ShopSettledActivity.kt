/*
 * Shows settled shops in a two-column grid, loading them page by page from shopList with
 * pull-to-refresh and load-more on scroll. mPage is the page being requested, mTempPage keeps the
 * previous page so a failed request can roll back, mDataLoading blocks overlapping requests and
 * mDataEnd stops further paging. Requests go through getShopListTask, whose onFinish clears the
 * loading flag and enables refresh, so callers set mDataLoading before calling it.
 */
package com.pelretra.yuejianghu.module.buy.shop

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivitySrlRvBinding
import com.pelretra.yuejianghu.helper.GridItemDecoration
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel

/**
 * desc   : 入驻商铺
 */

class ShopSettledActivity : BaseActivity() {

    private lateinit var mViewBinding: ActivitySrlRvBinding

    private var mAdapter: ShopSettledAdapter? = null
    /**
     * Page number sent with the next request; 1 means a full reload that replaces the list.
     */
    var mPage = 1
    /**
     * Page to restore in onFail; e.g. while on page 3 a refresh sets mPage to 1, and a failed
     * request puts it back to 3.
     */
    var mTempPage = 1
    /**
     * Guards against a second request starting while one is in flight, from either refresh or
     * scrolling.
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
        mViewBinding.barTitle.ivBack.setOnClickListener { finish() }
        mViewBinding.barTitle.tvTitle.text = "入驻店铺"
        mViewBinding.srl.setColorSchemeResources(R.color.theme_pink)
        mViewBinding.srl.setOnRefreshListener {
            if (!mDataLoading) get1stPage()
        }

        // Refresh stays disabled until the first request finishes, when onFinish turns it on.
        mViewBinding.srl.isEnabled = false

        mViewBinding.rv.run {
            val space = SizeUtils.dp2px(13f)
            // With 13dp as space, the list gets 13dp padding left, right and bottom and half of
            // that on top.
            setPadding(space, space / 2, space, space)
            val layoutManager = GridLayoutManager(context, 2)
            setLayoutManager(layoutManager)
            addItemDecoration(GridItemDecoration(2, space, false))
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {//停止滑动
                        //判断是否滑动到最后一个item
                        val lastItemPosition = layoutManager.findLastVisibleItemPosition()
                        // Loads more only when scrolling stops with the last item in view, e.g. 20
                        // items and last visible position 19.
                        if (lastItemPosition == layoutManager.itemCount - 1) {
                            if (mDataLoading) {
                                return
                            }
                            if (mDataEnd) {
                                return
                            }
                            // Saves the current page before advancing so onFail can undo the
                            // increment.
                            mTempPage = mPage
                            mPage++
                            mDataLoading = true
                            getShopListTask()
                        }
                    }

                }
            })
        }
        mAdapter = ShopSettledAdapter(mViewBinding.rv.context)
        mViewBinding.rv.adapter = mAdapter

        get1stPage()

    }

    private fun get1stPage() {
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getShopListTask()

    }

    //-------------网络----------------------

    fun getShopListTask() {
        netSubscriber?.shopList(null, mPage, object : NetStateCallback<PageModel<ShopBean>> {
            override fun onSuccess(t: PageModel<ShopBean>) {
                val data = t.records
                // Page 1 replaces the list, and the end is reached once the adapter holds at least
                // total items, e.g. 8 shown of total 8.
                if (mPage == 1) {
                    mAdapter!!.refreshData(data)
                    mViewBinding.tvEmpty.visibility = if (mAdapter!!.itemCount == 0) View.VISIBLE else View.GONE
                    mDataEnd = mAdapter!!.itemCount >= t.total

                } else {
                    // A later page with no records marks the end instead of appending anything.
                    if (data.isNullOrEmpty()) {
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

            // Runs after success or failure, clearing the refresh spinner and progress bar and
            // releasing the loading guard.
            override fun onFinish() {
                super.onFinish()
                mViewBinding.srl.isEnabled = true
                mViewBinding.srl.isRefreshing = false
                mViewBinding.pBar.visibility = View.GONE
                mDataLoading = false
            }

        })
    }
}
