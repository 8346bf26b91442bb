/*
 * Shows a paged, lazily loaded list of shops that match a keyword, in a swipe-refresh
 * RecyclerView. Setting the keyword, creating the view or becoming visible all call lazyLoad,
 * which starts the first page only when the view is ready and the fragment is visible. Reaching
 * the bottom of the list requests the next page. Each request goes through getListTask, whose
 * callback either replaces or appends the adapter data. mPage and mTempPage allow the page number
 * to be rolled back on failure, mDataLoading stops requests from overlapping, and mDataEnd stops
 * paging.
 */
package com.pelretra.yuejianghu.module.search

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.FragmentSrlRvBinding
import com.pelretra.yuejianghu.module.BaseFragment
import com.pelretra.yuejianghu.module.buy.shop.ShopBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel

class SearchShopFragment : BaseFragment() {
    /**
     * Each new keyword empties the list and returns paging to page 1 before loading again.
     */
    var keyword: String? = null
        set(value) {
            field = value
            mAdapter?.clearData()
            mPage = 1
            // Rearms the lazy load, so the new keyword loads now if visible, else when shown.
            mLazyLoaded = false
            lazyLoad()
        }

    private var mViewBinding: FragmentSrlRvBinding? = null
    private var mAdapter: SearchShopAdapter? = null
    private var mLazyLoaded = false
    private var mPrepared = false

    /**
     * mPage is the page last requested, and mTempPage keeps the value before it so onFail can
     * restore it; for example, scrolling from page 2 requests page 3, and a failure sets mPage
     * back to 2.
     */
    var mPage = 1
    var mTempPage = 1

    /**
     * mDataLoading is true from the start of a request until onFinish, and it blocks both refresh
     * and scroll paging meanwhile; mDataEnd stops scroll paging once every record is shown.
     */
    var mDataLoading = false
    var mDataEnd = false

    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        mViewBinding = FragmentSrlRvBinding.inflate(inflater, container, false)
        return mViewBinding!!.root
    }

    override fun afterCreate() {
        mViewBinding!!.apply {
            srl.setColorSchemeResources(R.color.theme_pink)
            srl.setOnRefreshListener {
                if (!mDataLoading) {
                    get1stPage()
                }
            }
            // Pull-to-refresh stays off until the first request finishes, because onFinish is
            // where it is enabled.
            srl.isEnabled = false
            rv.setPadding(0, SizeUtils.dp2px(10f), 0, 0)
            val manager = LinearLayoutManager(rv.context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            rv.layoutManager = manager
            rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // The next page is checked only when scrolling stops, not on every scroll
                    // frame.
                    if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                        return
                    }
                    val lastVisibleItemPosition = manager.findLastVisibleItemPosition()
                    // Loads more only when the very last item is on screen; with 10 items,
                    // position 9 must be visible.
                    if (lastVisibleItemPosition == manager.itemCount - 1) {
                        if (mDataLoading) {
                            return
                        }
                        if (!mDataEnd) {
                            mTempPage = mPage
                            mPage++
                            mDataLoading = true

                            getListTask()
                        }
                    }
                }
            })

            mAdapter = SearchShopAdapter(rv.context)
            rv.adapter = mAdapter
        }
        // Set only after the binding and adapter exist, because the success callback dereferences
        // mAdapter with !!.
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
        // Fetch only once the view exists and the fragment is visible, and once per keyword, since
        // setUserVisibleHint can fire before afterCreate.
        if (!userVisibleHint || !mPrepared) return
        if (mLazyLoaded) return
        mLazyLoaded = true

        get1stPage()
    }

    private fun get1stPage() {
        // Keeps the current page so that a failed refresh can restore it instead of leaving mPage
        // at 1.
        mTempPage = mPage
        mPage = 1
        mDataLoading = true

        getListTask()
    }

    private fun getListTask() {
        // Requests page mPage for the current keyword, which may be null.
        netSubscriber?.shopList(keyword, mPage, object : NetStateCallback<PageModel<ShopBean>> {

            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(t: PageModel<ShopBean>) {
                val records = t.records
                // Page 1 replaces the list and decides whether data has ended by comparing the
                // shown count with t.total, so 20 shown of a total of 20 ends paging; later pages
                // end paging only when they return empty.
                if (mPage == 1) {
                    mAdapter!!.refreshData(records)
                    mViewBinding?.tvEmpty?.visibility = if (mAdapter!!.itemCount == 0) View.VISIBLE else View.GONE
                    mDataEnd = mAdapter!!.itemCount >= t.total
                } else {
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

                // Undoes the page increment so the same page is requested again on the next scroll
                // or refresh.
                mPage = mTempPage
            }

            override fun onFinish() {
                super.onFinish()

                // The binding may be null here if the view was destroyed while the request was
                // running.
                mViewBinding?.apply {
                    srl.isEnabled = true
                    srl.isRefreshing = false
                    pBar.visibility = View.GONE
                }
                // Clearing the guard lets the next scroll or refresh start a request.
                mDataLoading = false
            }
        })
    }

    companion object {
        /**
         * The arguments bundle is empty; the keyword is given later through the keyword property.
         */
        fun newInstance(): SearchShopFragment {
            val args = Bundle()
            val fragment = SearchShopFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
