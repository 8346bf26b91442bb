/*
 * Shows a paged grid of goods search results for the current keyword, fetched through
 * netSubscriber.goodsList. Loading starts lazily: the keyword setter, afterCreate and
 * setUserVisibleHint all call lazyLoad, which fetches page 1 once the view exists and the tab is
 * visible. After that, pull-to-refresh reloads page 1 and scrolling to the last item requests the
 * next page. The paging fields at the bottom are shared by these triggers and the network
 * callbacks: mDataLoading blocks overlapping requests, and mTempPage lets a failed request restore
 * the previous page number.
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
import com.pelretra.yuejianghu.module.buy.shop.GoodsAdapter
import com.pelretra.yuejianghu.module.buy.shop.GoodsSkuBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel

class SearchGoodsFragment : BaseFragment() {

    /**
     * Set in getLayoutRoot and cleared in onDestroyView, so the network callbacks reach views
     * through safe calls and skip those updates once the view is gone.
     */
    private var mViewBinding: FragmentSrlRvBinding? = null
    private var mLazyLoaded = false
    private var mPrepared = false
    private var mAdapter: GoodsAdapter? = null
    /**
     * Setting a keyword clears the list and resets to page 1, and rearms the lazy load so the tab
     * reloads now if visible, else when shown.
     */
    var keyword: String? = null//关键词搜索
        set(value) {
            field = value
            mAdapter?.clearData()
            mPage = 1
            mLazyLoaded = false
            lazyLoad()
        }

    companion object {
        fun newInstance(): SearchGoodsFragment {
            val args = Bundle()
            val fragment = SearchGoodsFragment()
            fragment.arguments = args
            return fragment
        }
    }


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
            // Pull-to-refresh stays off until the first request finishes, and onFinish turns it
            // on.
            srl.isEnabled = false
            val dp10 = SizeUtils.dp2px(10f)
            rv.setPadding(dp10, 0, dp10, dp10)
            val gridLayoutManager = GridLayoutManager(rv.context, 2)
            rv.layoutManager = gridLayoutManager
            rv.addItemDecoration(GridItemDecoration(2, dp10, false))
            rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            // The next page is requested only when scrolling stops with the very
                            // last item visible; e.g. with 10 items loaded, position 9 must be on
                            // screen.
                            val lastVisiblePosition = gridLayoutManager.findLastVisibleItemPosition()
                            if (lastVisiblePosition == gridLayoutManager.itemCount - 1) {
                                if (!mDataLoading) {//没有正在加载
                                    if (!mDataEnd) {//还有数据可以加载
                                        // Saves the current page before advancing so onFail can
                                        // roll it back.
                                        mTempPage = mPage
                                        mPage++
                                        mDataLoading = true
                                        getListTask()
                                    }
                                }
                            }
                        }
                    }
                }

            })
            mAdapter = GoodsAdapter(rv.context)
            rv.adapter = mAdapter
        }
        // Marks the view as ready; lazyLoad does nothing before this point even if the tab is
        // already visible.
        mPrepared = true
        lazyLoad()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        lazyLoad()

    }


    /**
     * Runs once per keyword, only after the view is ready and the page is visible; whichever of
     * afterCreate or setUserVisibleHint comes last triggers it.
     */
    private fun lazyLoad() {
        if (userVisibleHint) {
            if (mPrepared) {
                if (!mLazyLoaded) {
                    mLazyLoaded = true
                    get1stPage()
                }
            }
        }
    }

    //取得第一页的数据
    private fun get1stPage() {
        // Remembers the page in use, so a failed refresh restores it rather than leaving mPage at
        // 1.
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getListTask()
    }

    //网络请求的任务
    internal fun getListTask() {
        // Sends the keyword and mPage; the callback reads mPage again to choose between replacing
        // and appending, so mPage must stay unchanged while a request is in flight, which
        // mDataLoading guards.
        this.netSubscriber?.goodsList(null, null, keyword, mPage, object : NetStateCallback<PageModel<GoodsSkuBean>> {
            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(t: PageModel<GoodsSkuBean>) {
                val records = t.records
                if (mPage == 1) {//刷新数据页码从1开始
                    mAdapter!!.refreshData(records)
                    mViewBinding?.tvEmpty?.apply {
                        visibility = if (mAdapter!!.itemCount == 0) View.VISIBLE else View.GONE
                    }
                    // For page 1 the end is judged against the server total; e.g. 10 items against
                    // a total of 10 stops paging, while against a total of 25 more pages may load.
                    mDataEnd = mAdapter!!.itemCount >= t.total
                } else {
                    // For later pages the total is not consulted; the end is reached only when a
                    // page comes back empty.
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
                // e.g. a failed request for page 3 restores mPage to 2, so the next scroll to the
                // bottom asks for page 3 again.
                mPage = mTempPage//加载失败，效果和没加载一样，因此页数回到加载之前
            }

            override fun onFinish() {
                super.onFinish()
                // Runs after both success and failure, so the refresh spinner and the progress bar
                // are cleared either way.
                mViewBinding?.apply {
                    srl.isEnabled = true
                    srl.isRefreshing = false
                    pBar.visibility = View.GONE
                }
                mDataLoading = false//无论成功与否都要置为false
            }
        })
    }

    //是否正在加载数据，防止重复加载
    internal var mDataLoading = false
    //是否数据已经加载完毕
    internal var mDataEnd = false
    //第几页
    internal var mPage = 1
    //加载失败后，页码回退一步
    internal var mTempPage = 1

    override fun onDestroyView() {
        // Cleared before super, so callbacks that arrive later find it null and skip their view
        // updates.
        mViewBinding = null
        super.onDestroyView()
    }

}
