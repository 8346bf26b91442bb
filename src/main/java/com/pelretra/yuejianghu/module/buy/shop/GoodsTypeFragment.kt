/*
 * Shows a two-column grid of goods for one category id, or the recommended list when the id is -1,
 * and loads it page by page from the network. afterCreate sets up the list, marks the fragment
 * prepared and calls lazyLoad, which requests page 1 only once, after the fragment is both
 * prepared and visible. Scrolling to the last item requests the next page. mCallback handles each
 * result. mPage, mTempPage and mDataLoading are shared between the scroll listener, the request
 * methods and the callback, so page changes must be set before getGoodsListTask runs.
 */
package com.pelretra.yuejianghu.module.buy.shop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.databinding.FragmentSrlRvBinding
import com.pelretra.yuejianghu.helper.GridItemDecoration
import com.pelretra.yuejianghu.module.BaseFragment
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel

class GoodsTypeFragment : BaseFragment() {

    private var mViewBinding: FragmentSrlRvBinding? = null

    /**
     * Set true before every request and cleared only in onFinish, so the scroll listener cannot
     * start a second request while one is running.
     */
    var mDataLoading = false
    /**
     * Becomes true when page 1 already holds all total items, or when a later page comes back null
     * or empty; after that, scrolling requests nothing more.
     */
    var mDataEnd = false
    var mPage = 1
    /**
     * Holds the page number from before a request so onFail can roll back: with mPage 3, a failed
     * request for page 4 sets mPage back to 3.
     */
    var mTempPage = 1
    private var mPrepared = false
    private var mLazyLoaded = false // 防止重复加载
    private var mAdapter: GoodsAdapter? = null

    /**
     * -1 selects the recommended list in getGoodsListTask instead of a category query.
     */
    private var mId: Int = -1

    companion object {
        fun newInstance(id: Int): GoodsTypeFragment {
            val b = Bundle()
            b.putInt("id", id)
            val f = GoodsTypeFragment()
            f.arguments = b
            return f
        }
    }

    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding = FragmentSrlRvBinding.inflate(inflater, container, false)
        this.mViewBinding = binding
        return binding.root
    }

    override fun afterCreate() {
        // Missing arguments or a missing "id" key both fall back to -1.
        mId = arguments?.getInt("id", -1) ?: -1
        mViewBinding!!.apply {
            // Pull-to-refresh is disabled, so the only loads are the lazy first page and scroll
            // paging.
            srl.isEnabled = false
            rv.apply {
                val padding = SizeUtils.dp2px(10f)
                setPadding(padding, 0, padding, padding)
                val layoutManager = GridLayoutManager(context, 2)
                this.layoutManager = layoutManager
                addItemDecoration(GridItemDecoration(2, padding, false))
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                            val lastItemPosition = layoutManager.findLastVisibleItemPosition()
                            val itemCount = layoutManager.itemCount
                            // With 20 items, the request fires only when position 19 is the last
                            // visible item and scrolling has stopped.
                            if (lastItemPosition == itemCount - 1) {
                                if (mDataLoading) return
                                if (!mDataEnd) {
                                    mTempPage = mPage
                                    mPage += 1 //配置下一页数据的page
                                    mDataLoading = true
                                    getGoodsListTask()
                                }
                            }
                        }
                    }
                })
                mAdapter = GoodsAdapter(context)
                adapter = mAdapter
            }

        }
        // Set only after the binding and adapter exist, so an earlier setUserVisibleHint call
        // leaves lazyLoad doing nothing until now.
        mPrepared = true
        lazyLoad()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Lets switching to this tab trigger the first load; later calls do nothing once
        // mLazyLoaded is set.
        lazyLoad()
    }

    override fun onDestroyView() {
        mViewBinding = null
        super.onDestroyView()
    }


    /**
     * 可见且已初始化时只加载一次第一页
     */
    private fun lazyLoad() {
        if (userVisibleHint && mPrepared && !mLazyLoaded) {
            mLazyLoaded = true
            get1stPage()
        }
    }

    /**
     * 点击tab后加载第一页的数据
     */
    private fun get1stPage() {
        // Saves the current page so a failed first-page request restores it.
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getGoodsListTask()
    }


    internal fun getGoodsListTask() {
        if (mId == -1) {
            // 推荐
            netSubscriber?.goodsRecommendList(mPage, mCallback)
        } else {
            netSubscriber?.goodsList(mId, null, null, mPage, mCallback)
        }
    }


    private val mCallback = object : NetStateCallback<PageModel<GoodsSkuBean>> {
        override fun onSuccess(t: PageModel<GoodsSkuBean>) {
            val records = t.records
            // Page 1 replaces the list, and the end is found by comparing counts: 10 items with a
            // total of 10 sets mDataEnd.
            if (mPage == 1) {
                mAdapter!!.refreshData(records)
                mViewBinding?.tvEmpty?.visibility = if (mAdapter!!.itemCount == 0) View.VISIBLE else View.GONE
                mDataEnd = mAdapter!!.itemCount >= t.total
            } else {
                if (records == null || records.isEmpty()) {
                    mDataEnd = true
                    ToastUtils.showShort("没有更多了")
                } else {
                    mAdapter!!.addMoreData(records)
                }
            }
        }

        override fun onStart() {
            super.onStart()
        }

        override fun onFail(e: Throwable) {
            super.onFail(e)
            // Undoes the increment made before the request, so the next scroll retries the same
            // page.
            mPage = mTempPage
        }

        override fun onFinish() {
            super.onFinish()
            // Runs after both success and failure: it hides the progress bar and clears
            // mDataLoading so paging can continue.
            mViewBinding?.pBar?.visibility = View.GONE
            mDataLoading = false
        }
    }

}
