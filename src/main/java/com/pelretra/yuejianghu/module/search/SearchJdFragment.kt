/*
 * Lists search results for the current keyword as a two-column grid of goods fetched page by page
 * from jdSearchList. lazyLoad is reached from view creation, tab visibility and the keyword
 * setter, and fetches page 1 once per keyword when the view is ready and visible. Scrolling to the
 * bottom requests the next page, pull-to-refresh requests page 1, and the callback replaces or
 * appends rows. mPage and mTempPage track the page and its fallback, mDataLoading blocks the
 * scroll and refresh paths while a request runs, and mDataEnd stops paging.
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
import com.pelretra.yuejianghu.module.jingdong.JdGoods
import com.pelretra.yuejianghu.module.jingdong.JdGoodsAdapter
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel

class SearchJdFragment : BaseFragment() {
    /**
     * Becomes true only after afterCreate has created the adapter, which the response handler
     * dereferences with !!.
     */
    private var mPrepared: Boolean = false
    private var mLazyLoaded: Boolean = false

    private var mAdapter: JdGoodsAdapter? = null
    private var mViewBinding: FragmentSrlRvBinding? = null

    /**
     * A new keyword clears the list, resets the page and rearms lazyLoad, so a request starts now
     * if the tab is visible, else when it is shown.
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
        // Refresh is disabled until the first response arrives and onFinish enables it.
        mViewBinding!!.srl.isEnabled = false
        val rv = mViewBinding!!.rv
        // 5dp padding on the left, top and right, none at the bottom; no item decoration is added
        // to this grid.
        val rvPadding = SizeUtils.dp2px(5f)
        rv.setPadding(
            rvPadding,
            rvPadding,
            rvPadding,
            0
        )
        val lm = GridLayoutManager(rv.context, 2)
        rv.layoutManager = lm
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val lastPosition = lm.findLastVisibleItemPosition()
                    // Only when the final row is visible does paging continue: with 12 rows,
                    // lastPosition has to be 11.
                    if (lastPosition != lm.itemCount - 1) {
                        return
                    }
                    if (mDataLoading) {
                        return
                    }
                    if (mDataEnd) {
                        return
                    }
                    // mTempPage remembers the page before the step, so if page 3 fails onFail
                    // resets mPage to 2.
                    mTempPage = mPage
                    mPage++
                    mDataLoading = true
                    getListTask()
                }
            }
        })
        mAdapter = JdGoodsAdapter(rv.context)
        rv.adapter = mAdapter
        mPrepared = true
        lazyLoad()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        lazyLoad()
    }


    /**
     * Runs only once the view is prepared and the tab visible, and once per keyword, since the
     * setter clears mLazyLoaded.
     */
    private fun lazyLoad() {
        if (userVisibleHint && mPrepared) {
            if (!mLazyLoaded) {
                mLazyLoaded = true
                get1stPage()
            }
        }
    }

    private fun get1stPage() {
        // The page in use is saved first, so a failed refresh restores it rather than leaving
        // mPage at 1.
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
        // No request is made when netSubscriber is null.
        val subscriber = netSubscriber ?: return
        subscriber.jdSearchList(
            keyword, mPage, object : NetStateCallback<PageModel<JdGoods>> {
                override fun onSuccess(response: PageModel<JdGoods>) {
                    val pageData = response.records
                    // Page 1 replaces the list and shows the empty text if no rows came back. If
                    // rows already reach the total, say 15 of 15, mDataEnd stops further paging.
                    if (mPage == 1) {
                        mAdapter!!.refreshData(pageData)
                        mViewBinding?.tvEmpty?.visibility =
                            if (mAdapter!!.itemCount == 0) View.VISIBLE else View.GONE
                        mDataEnd = mAdapter!!.itemCount >= response.total
                    } else {
                        // A null or empty later page ends paging and shows a short toast.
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

                // Turns refresh back on, ends its spinner, hides the progress bar and clears
                // mDataLoading so new requests are allowed.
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
        // Clears the binding when the view is destroyed. Callbacks after this point skip the view
        // updates.
        mViewBinding = null
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): SearchJdFragment {
            // Attaches an empty argument Bundle; the keyword arrives afterwards through its
            // setter.
            val fragment = SearchJdFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }
}
