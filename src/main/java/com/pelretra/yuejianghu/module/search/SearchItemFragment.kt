/*
 * Shows search results for the current keyword as a two-column grid of items, loaded page by page
 * over the network. View creation, tab visibility and a new keyword all go through lazyLoad, which
 * fetches page 1 once per keyword when the view is ready and the tab visible. Scrolling to the
 * last row asks for the next page, pull-to-refresh asks for page 1 again, and getListTask's
 * callback replaces or appends rows. mTempPage holds the page to restore on failure, and the
 * scroll and refresh paths skip while mDataLoading is set.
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
import com.pelretra.yuejianghu.helper.GridItemDecoration
import com.pelretra.yuejianghu.module.BaseFragment
import com.pelretra.yuejianghu.module.buy.store.ItemAdapter
import com.pelretra.yuejianghu.module.buy.store.ItemSkuBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel

class SearchItemFragment : BaseFragment() {
    /**
     * Set at the end of afterCreate, after the adapter exists; lazyLoad waits for it because the
     * response handler uses mAdapter with !!.
     */
    private var mPrepared: Boolean = false
    private var mLazyLoaded: Boolean = false

    private var mAdapter: ItemAdapter? = null
    private var mViewBinding: FragmentSrlRvBinding? = null

    /**
     * Setting a new keyword clears the list, resets paging and clears mLazyLoaded, so lazyLoad
     * starts a request now if visible, else when shown.
     */
    var keyword: String? = null
        set(value) {
            field = value
            mAdapter?.clearData()
            mPage = 1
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
            if (mDataLoading) {
                return@setOnRefreshListener
            }
            get1stPage()
        }
        // Pull-to-refresh stays off until the first request finishes and onFinish turns it on.
        mViewBinding!!.srl.isEnabled = false
        val rv = mViewBinding!!.rv
        // The same 10dp value serves as left, right and bottom padding and as the grid
        // decoration's spacing.
        val rvPadding = SizeUtils.dp2px(10f)
        rv.setPadding(
            rvPadding,
            0,
            rvPadding,
            rvPadding
        )
        val lm = GridLayoutManager(rv.context, 2)
        rv.layoutManager = lm
        rv.addItemDecoration(GridItemDecoration(2, rvPadding, false))
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val lastPosition = lm.findLastVisibleItemPosition()
                    // Loads more only when the last row is on screen: with 20 rows, lastPosition
                    // must be 19.
                    if (lastPosition != lm.itemCount - 1) {
                        return
                    }
                    if (mDataLoading) {
                        return
                    }
                    if (mDataEnd) {
                        return
                    }
                    // Keeps the current page so onFail can undo the step: page 2 becomes 3, and a
                    // failure puts it back to 2.
                    mTempPage = mPage
                    mPage++
                    mDataLoading = true
                    getListTask()
                }
            }
        })
        mAdapter = ItemAdapter(rv.context)
        rv.adapter = mAdapter
        mPrepared = true
        lazyLoad()
    }

    /**
     * This can run before the view exists; lazyLoad then waits for mPrepared, and afterCreate
     * triggers the load later.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        lazyLoad()
    }


    private fun lazyLoad() {
        // Loads only after the view exists (mPrepared) and while the tab is visible. mLazyLoaded
        // limits this to one automatic load per keyword.
        if (userVisibleHint && mPrepared) {
            if (!mLazyLoaded) {
                mLazyLoaded = true
                get1stPage()
            }
        }
    }

    private fun get1stPage() {
        // Saves the page in use so a failed refresh returns to it instead of staying on 1.
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getListTask()
    }

    private var mPage: Int = 1
    private var mTempPage: Int = 1
    private var mDataLoading: Boolean = false
    private var mDataEnd: Boolean = false

    private fun getListTask() {
        // Without a netSubscriber the method returns and no request is sent.
        val subscriber = netSubscriber ?: return
        subscriber.itemList(
            null, null, keyword, mPage,
            object : NetStateCallback<PageModel<ItemSkuBean>> {
                override fun onSuccess(response: PageModel<ItemSkuBean>) {
                    val pageData = response.records
                    // Page 1 replaces all rows. The end flag compares row count with total: 8 rows
                    // against a total of 8 sets mDataEnd, so scrolling asks for nothing more.
                    if (mPage == 1) {
                        mAdapter!!.refreshData(pageData)
                        mViewBinding?.tvEmpty?.visibility =
                            if (mAdapter!!.itemCount == 0) View.VISIBLE else View.GONE
                        mDataEnd = mAdapter!!.itemCount >= response.total
                    } else {
                        // A later page that is null or empty marks the end and shows a short
                        // toast.
                        if (pageData.isNullOrEmpty()) {
                            mDataEnd = true
                            ToastUtils.showShort("没有更多了")
                        } else {
                            mAdapter!!.addMoreData(pageData)
                        }
                    }
                }

                override fun onFail(throwable: Throwable) {
                    super.onFail(throwable)
                    mPage = mTempPage
                }

                // Re-enables pull-to-refresh, stops its spinner, hides the progress bar and clears
                // mDataLoading so scroll and refresh can request again.
                override fun onFinish() {
                    super.onFinish()
                    mViewBinding?.srl?.isEnabled = true
                    mViewBinding?.srl?.isRefreshing = false
                    mViewBinding?.pBar?.visibility = View.GONE
                    mDataLoading = false
                }
            })
    }

    override fun onDestroyView() {
        // Drops the binding so the destroyed view is not held. A callback arriving after this
        // skips the view updates.
        mViewBinding = null
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): SearchItemFragment {
            // The fragment gets an empty argument Bundle; the keyword is set later through its
            // property.
            val fragment = SearchItemFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }
}
