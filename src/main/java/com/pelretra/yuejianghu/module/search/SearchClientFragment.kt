/*
 * Searches users by keyword and pages the results into a list, with pull-to-refresh and loading
 * more at the bottom. The first page loads lazily, only once the view is built and the tab is
 * visible, and again after each keyword change. The page number is advanced before a request and
 * the old one kept in mTempPage so that a failure can roll back. mDataLoading blocks overlapping
 * requests until the callback finishes. Page 1 replaces the list and toggles the empty text, while
 * later pages append until an empty page ends paging.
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
import com.pelretra.yuejianghu.module.client.bean.UserBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel

/**
 *用途：查找江湖客户端
 */
class SearchClientFragment : BaseFragment() {
    private var mViewBinding: FragmentSrlRvBinding? = null

    private var mAdapter: SearchClientAdapter? = null

    /**
     * Set once afterCreate has built the views and the adapter; lazyLoad waits on it.
     */
    private var mPrepared: Boolean = false
    /**
     * Limits the first-page request to once per keyword; the keyword setter clears it.
     */
    private var mLazyLoaded: Boolean = false

    private var mPage: Int = 1
    /**
     * Holds the page in use before the current request, so onFail can restore it.
     */
    private var mTempPage: Int = 1
    private var mDataEnd: Boolean = false // 数据是否已经加载完毕
    private var mDataLoading = false // 是否正在加载数据


    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        mViewBinding = FragmentSrlRvBinding.inflate(inflater, container, false)

        return mViewBinding!!.root
    }

    override fun afterCreate() {
        mViewBinding!!.apply {
            srl.setColorSchemeResources(R.color.theme_pink)
            srl.setOnRefreshListener {
                if (!mDataLoading) get1stPage()
            }
            // Refresh stays disabled until the first request finishes; onFinish turns it on.
            srl.isEnabled = false
            rv.apply {
                setPadding(0, SizeUtils.dp2px(10f), 0, 0)
                val linearLayoutManager = LinearLayoutManager(context)
                linearLayoutManager.orientation = RecyclerView.VERTICAL
                layoutManager = linearLayoutManager
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // The bottom counts as reached when scrolling stops and the last visible
                        // index is the last item, for example position 19 of 20 items.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                            linearLayoutManager.findLastVisibleItemPosition() == linearLayoutManager.itemCount - 1
                        ) { // 到达底部
                            if (mDataLoading) return
                            if (!mDataEnd) {
                                // For example, page 2 becomes 3 here, and if the request fails,
                                // page 2 is restored.
                                mTempPage = mPage
                                mPage++
                                mDataLoading = true
                                getListTask()
                            }
                        }
                    }
                })
                mAdapter = SearchClientAdapter(context)
                adapter = mAdapter
            }
        }

        // This is set before calling lazyLoad, so a tab that is already visible loads at once.
        mPrepared = true
        lazyLoad()
    }


    /**
     * This can run before the view exists; the mPrepared check in lazyLoad defers loading until
     * afterCreate.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        lazyLoad()
    }

    override fun onDestroyView() {
        // The callbacks reach the binding through safe calls, so a response arriving after this
        // point skips the view updates.
        mViewBinding = null
        super.onDestroyView()
    }

    private fun lazyLoad() {
        if (userVisibleHint && mPrepared && !mLazyLoaded) {
            mLazyLoaded = true
            get1stPage()
        }
    }


    /**
     * Changing the keyword empties the list and resets to page 1; the lazy load is rearmed, so the
     * tab reloads now if visible, else when shown.
     */
    var keyword: String? = null
        set(value) {
            field = value
            mAdapter?.clearData()
            mPage = 1
            mLazyLoaded = false
            lazyLoad()
        }

    private fun get1stPage() {
        // Keeps the current page so a failed refresh returns to it.
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getListTask()
    }

    /**
     * 按关键字获取用户列表
     * */
    private fun getListTask() {
        // The keyword may be null and is passed through as is.
        netSubscriber?.clientList(keyword, mPage, object : NetStateCallback<PageModel<UserBean>> {
            override fun onStart() {
                super.onStart()
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
                // Undoes the page advance, so the next scroll or refresh asks for the same page
                // again.
                mPage = mTempPage
            }

            override fun onSuccess(t: PageModel<UserBean>) {
                val records = t.records
                if (mPage == 1) { // 下拉刷新
                    mAdapter!!.refreshData(records)
                    mViewBinding?.apply {
                        tvEmpty.visibility =
                            if (mAdapter!!.itemCount == 0) View.VISIBLE else View.GONE
                    }
                    // Paging ends when the first page already holds all records, for example 8
                    // rows against a total of 8.
                    mDataEnd = mAdapter!!.itemCount >= t.total

                } else {
                    // On later pages, only an empty or missing page ends paging; the total is not
                    // checked here.
                    if (records == null || records.isEmpty()) {
                        mDataEnd = true
                        ToastUtils.showShort("没有更多了")
                    } else { // 加载更多
                        mAdapter!!.addMoreData(records)
                    }

                }
            }

            override fun onFinish() {
                super.onFinish()
                mViewBinding?.srl?.isEnabled = true
                mViewBinding?.srl?.isRefreshing = false
                mViewBinding?.pBar?.visibility = View.GONE
                // Clearing the flag lets scrolling and refreshing start requests again.
                mDataLoading = false
            }
        })
    }


    companion object {
        fun newInstance(): SearchClientFragment {

            // The bundle is empty; no arguments are read from it.
            val args = Bundle()

            val fragment = SearchClientFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
