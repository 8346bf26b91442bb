/*
 * Shows search results for `keyword` as a two-column grid, fetched page by page through
 * `netSubscriber.pddSearchList`. A fetch starts from `lazyLoad` once the views are built and the
 * tab is visible, from pull-to-refresh, or when scrolling stops at the last item. Before each
 * request `mPage` is moved and its old value is kept in `mTempPage` so `onFail` can roll it back.
 * `mDataLoading` blocks overlapping requests until `onFinish` clears it. Page 1 replaces the
 * adapter data and later pages append to it.
 */
package com.pelretra.yuejianghu.module.search

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.FragmentSrlRvBinding
import com.pelretra.yuejianghu.module.BaseFragment
import com.pelretra.yuejianghu.module.pinduoduo.PddGoods
import com.pelretra.yuejianghu.module.pinduoduo.PddGoodsAdapter
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel

class SearchPddFragment : BaseFragment() {
    private var mViewBinding: FragmentSrlRvBinding? = null
    /**
     * Set only at the end of `afterCreate`, so `lazyLoad` never fetches before the binding and
     * adapter exist.
     */
    private var mPrepared: Boolean = false
    private var mLazyLoaded: Boolean = false
    /**
     * Becomes true when page 1 already holds at least `total` items, or when a later page comes
     * back empty; scroll paging stops then.
     */
    internal var mDataEnd: Boolean = false
    internal var mDataLoading: Boolean = false
    internal var mPage: Int = 1
    /**
     * The page number from before the current request changed `mPage`; `onFail` restores it.
     */
    internal var mTempPage: Int = 1
    private var mAdapter: PddGoodsAdapter? = null

    var keyword: String? = null
        set(keyword) {
            field = keyword

            // Clearing first means results for the old keyword are gone even if no fetch starts
            // yet.
            mAdapter?.clearData()
            mPage = 1

            // Rearms the lazy load: this fetches now if the tab is visible, else when it is shown.
            mLazyLoaded = false
            lazyLoad()
        }

    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        mViewBinding = FragmentSrlRvBinding.inflate(inflater, container, false)
        return mViewBinding!!.root
    }

    override fun afterCreate() {
        mViewBinding!!.srl.setColorSchemeResources(R.color.theme_pink)
        mViewBinding!!.srl.setOnRefreshListener {
            if (!mDataLoading) {
                get1stPage()
            }
        }
        // Stays disabled until the first request's `onFinish` enables it, so a pull cannot race
        // the initial load.
        mViewBinding!!.srl.isEnabled = false

        val rv = mViewBinding!!.rv
        val padding = SizeUtils.dp2px(5f)
        rv.setPadding(padding, padding, padding, 0)
        val manager = GridLayoutManager(rv.context, 2)
        rv.layoutManager = manager
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Loads the next page once scrolling stops at the last item
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // With 20 items this fires only when position 19 is the last visible one.
                    if (manager.findLastVisibleItemPosition() == manager.itemCount - 1) {
                        if (mDataLoading) {
                            return
                        }

                        if (!mDataEnd) {
                            // For example, `mPage` 2 becomes `mTempPage` 2 and page 3 is
                            // requested; a failure puts `mPage` back to 2.
                            mTempPage = mPage
                            mPage++
                            mDataLoading = true
                            getListTask()
                        }
                    }
                }
            }
        })
        mAdapter = PddGoodsAdapter(rv.context)
        rv.adapter = mAdapter

        mPrepared = true
        lazyLoad()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        lazyLoad()
    }

    override fun onDestroyView() {
        mViewBinding = null
        super.onDestroyView()
    }

    private fun lazyLoad() {
        // `mLazyLoaded` limits this to one fetch per keyword. `setUserVisibleHint` can run before
        // `afterCreate`, which is why `mPrepared` is also checked.
        if (userVisibleHint && mPrepared && !mLazyLoaded) {
            mLazyLoaded = true
            get1stPage()
        }
    }

    private fun get1stPage() {
        // Keeps the reached page so a failed refresh leaves paging where it was.
        mTempPage = mPage
        mPage = 1

        mDataLoading = true
        getListTask()
    }

    internal fun getListTask() {
        netSubscriber?.pddSearchList(keyword, mPage,
                object : NetStateCallback<PageModel<PddGoods>> {
                    override fun onSuccess(t: PageModel<PddGoods>) {
                        val list = t.records
                        if (mPage == 1) {
                            mAdapter!!.refreshData(list)
                            // Example: 20 records with `total` 45 hides the empty view and leaves
                            // `mDataEnd` false.
                            mViewBinding?.tvEmpty?.setVisibility(if (mAdapter!!.itemCount == 0) View.VISIBLE else View.GONE)
                            mDataEnd = mAdapter!!.itemCount >= t.total
                        } else {
                            // A null or empty later page ends paging and shows a short toast.
                            if (list.isNullOrEmpty()) {
                                mDataEnd = true
                                ToastUtils.showShort("没有更多了")
                            } else {
                                mAdapter!!.addMoreData(list)
                            }
                        }
                    }

                    override fun onFail(e: Throwable) {
                        super.onFail(e)
                        mPage = mTempPage
                    }

                    // Uses `?.` on the views because `onDestroyView` nulls the binding while a
                    // request may still be pending.
                    override fun onFinish() {
                        super.onFinish()
                        mViewBinding?.srl?.isEnabled = true
                        mViewBinding?.srl?.isRefreshing = false
                        mViewBinding?.pBar?.visibility = View.GONE
                        mDataLoading = false
                    }
                })
    }

    companion object {
        fun newInstance(): SearchPddFragment {
            val args = Bundle()
            val fragment = SearchPddFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
