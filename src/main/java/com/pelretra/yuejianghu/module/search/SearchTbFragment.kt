/*
 * Shows paged goods results from tbSearchList for the current keyword in a two-column grid with
 * pull-to-refresh. lazyLoad fetches page 1 once afterCreate has run and the tab is visible, a pull
 * reloads page 1, and SearchTbScrollListener requests later pages. That listener shares mPage,
 * mTempPage, mDataLoading and mDataEnd with this class. Every request sets them before
 * getListTask, whose callback rolls back the page on failure and clears the loading flag at the
 * end.
 */
package com.pelretra.yuejianghu.module.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.support.v7.widget.GridLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.FragmentSrlRvBinding
import com.pelretra.yuejianghu.module.BaseFragment
import com.pelretra.yuejianghu.module.taobao.TbGoods
import com.pelretra.yuejianghu.module.taobao.TbGoodsAdapter
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel

class SearchTbFragment : BaseFragment() {
    /**
     * Null before getLayoutRoot and after onDestroyView; the request callback therefore uses safe
     * calls on it.
     */
    private var mViewBinding: FragmentSrlRvBinding? = null
    private var mAdapter: TbGoodsAdapter? = null
    /**
     * Becomes true only at the end of afterCreate, so an earlier lazyLoad cannot touch an adapter
     * that does not exist yet.
     */
    private var mPrepared = false
    private var mLazyLoaded = false
    /**
     * A value of 1 when a response arrives replaces the grid; any other value appends.
     */
    internal var mPage = 1
    // Page to restore when a request fails
    internal var mTempPage = 1
    /**
     * Guards against overlapping requests from a pull and a scroll; onFinish clears it.
     */
    internal var mDataLoading = false
    /**
     * True when the first page already reaches the server total, or when a later page comes back
     * empty.
     */
    internal var mDataEnd = false

    /**
     * Setting a keyword clears the list, resets to page 1 and rearms lazyLoad, so the new keyword
     * loads now if the tab is visible, else when it is shown.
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
        mViewBinding!!.srl.apply {
            setColorSchemeResources(R.color.theme_pink)
            setOnRefreshListener {
                // A pull during a running request is dropped; its onFinish resets the spinner.
                if (!mDataLoading) {
                    get1stPage()
                }
            }
            // Turned on by onFinish after the first request.
            isEnabled = false
        }
        mViewBinding!!.rv.apply {
            val padding = SizeUtils.dp2px(5f)
            // The bottom padding stays 0 while the sides and top get 5dp each.
            setPadding(padding, padding, padding, 0)
            layoutManager = GridLayoutManager(context, 2)
            // With two columns, the last visible position equals itemCount - 1 only when the final
            // cell shows.
            addOnScrollListener(SearchTbScrollListener(layoutManager as GridLayoutManager, this@SearchTbFragment))
            mAdapter = TbGoodsAdapter(context)
            adapter = mAdapter
        }
        mPrepared = true
        // This is the call that loads when the tab was already visible before the view was ready.
        lazyLoad()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Before afterCreate this returns at mPrepared; afterwards it loads only if the current
        // keyword has not loaded yet.
        lazyLoad()
    }

    override fun onDestroyView() {
        mViewBinding = null
        super.onDestroyView()
    }

    /**
     * Runs once per keyword: mLazyLoaded stays true after the fetch until the keyword setter
     * clears it.
     */
    private fun lazyLoad() {
        if (userVisibleHint && mPrepared && !mLazyLoaded) {
            mLazyLoaded = true
            get1stPage()
        }
    }

    private fun get1stPage() {
        // Keeps the page being left, so a failed refresh returns to it rather than staying at 1.
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getListTask()
    }

    internal fun getListTask() {
        // onSuccess uses the page number to choose between replace and append.
        netSubscriber?.tbSearchList(keyword, mPage, object : NetStateCallback<PageModel<TbGoods>> {
            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(t: PageModel<TbGoods>) {
                val records = t.records
                when (mPage) {
                    1 -> {
                        mAdapter!!.apply {
                            refreshData(records)
                            mViewBinding?.tvEmpty?.visibility = if (itemCount == 0) View.VISIBLE else View.GONE
                            // For example, a total of 8 with 8 goods received ends paging at once.
                            mDataEnd = itemCount >= t.total
                        }
                    }
                    else -> {
                        // A null or empty later page ends paging and shows a short toast.
                        if (records == null || records.isEmpty()) {
                            mDataEnd = true
                            ToastUtils.showShort("没有更多了")
                        } else {
                            mAdapter!!.addMoreData(records)
                        }
                    }
                }
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
                // The failed page is requested again on the next scroll.
                mPage = mTempPage
            }

            override fun onFinish() {
                super.onFinish()
                // Skipped when the view is destroyed; mDataLoading is still cleared.
                mViewBinding?.srl?.apply {
                    isEnabled = true
                    isRefreshing = false
                }
                mViewBinding?.pBar?.visibility = View.GONE
                mDataLoading = false
            }
        })
    }

    companion object {
        /**
         * Starts with an empty argument bundle; the keyword is assigned afterwards.
         */
        fun newInstance(): SearchTbFragment {
            return SearchTbFragment().apply {
                val args = Bundle()
                arguments = args
            }
        }
    }
}
