/*
 * Shows a two-column grid of goods for the type passed in its arguments, filled page by page from
 * a network call. The first page is loaded lazily, only once the views exist and the fragment is
 * visible to the user. After that it reloads on swipe-to-refresh, and it fetches the next page
 * when scrolling stops on the last item. mPage, mTempPage, mDataLoading and mDataEnd are shared by
 * the listeners and getListTask: mDataLoading blocks overlapping requests, and mTempPage lets a
 * failed request put mPage back.
 */
package com.pelretra.yuejianghu.module.jingdong

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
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
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel

class JdListFragment : BaseFragment() {

    companion object {
        /**
         * The type is stored under the "type" key, which afterCreate reads back into mType.
         */
        fun newInstance(type: String): JdListFragment = JdListFragment().apply {
            arguments = Bundle().apply { putString("type", type) }
        }
    }

    private var mViewBinding: FragmentSrlRvBinding? = null
    private var mType: String? = null
    private var mPrepared = false
    private var mLazyLoaded = false
    private var mAdapter: JdGoodsAdapter? = null

    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding = FragmentSrlRvBinding.inflate(inflater, container, false).also { mViewBinding = it }
        return binding.root
    }

    override fun afterCreate() {
        mType = arguments?.getString("type")
        mViewBinding!!.apply {
            srl.apply {
                setColorSchemeResources(R.color.theme_pink)
                // The refresh is ignored while a request is still in flight, so a pull never
                // starts a second overlapping call.
                setOnRefreshListener { if (!mDataLoading) get1stPage() }
                // Refresh stays disabled until the first request's onFinish turns it on.
                isEnabled = false
            }
            rv.apply {
                val m = SizeUtils.dp2px(5F)
                setPadding(m, m, m, 0)
                val manager = GridLayoutManager(context, 2).also { layoutManager = it }
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                                manager.findLastVisibleItemPosition() == manager.itemCount - 1) {
                            if (mDataLoading) return
                            if (!mDataEnd) {
                                // The current page is kept before the increment so onFail can undo
                                // it, for example page 2 goes to 3 and a failure restores 2.
                                mTempPage = mPage
                                mPage++
                                mDataLoading = true
                                getListTask()
                            }
                        }
                    }
                })
                mAdapter = JdGoodsAdapter(context).also { adapter = it }
            }
        }
        // lazyLoad is called both here and from setUserVisibleHint, so whichever of preparation or
        // visibility comes last triggers the first load.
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
        // mLazyLoaded limits this automatic first load to once per fragment instance.
        if (userVisibleHint && mPrepared && !mLazyLoaded) {
            mLazyLoaded = true
            get1stPage()
        }
    }

    var mPage = 1
    var mTempPage = 1
    var mDataEnd = false
    var mDataLoading = false

    private fun get1stPage() {
        // The page in use before the reset is saved, so a failed refresh returns mPage to the page
        // the list had reached.
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getListTask()
    }

    internal fun getListTask() {
        netSubscriber?.jdGoodsList(mType!!, mPage, object : NetStateCallback<PageModel<JdGoods>> {
            override fun onSuccess(t: PageModel<JdGoods>) {
                val goods = t.records
                // Page 1 replaces the list. The end of data is reached when the shown count covers
                // the total, for example 20 items of a total of 45 leaves more to load.
                if (mPage == 1) {
                    mAdapter!!.apply {
                        refreshData(goods)
                        mViewBinding!!.tvEmpty.visibility = if (itemCount == 0) View.VISIBLE else View.GONE
                        mDataEnd = itemCount >= t.total
                    }
                } else {
                    // For later pages, an empty or null result marks the end and stops further
                    // scroll loads.
                    if (goods.isNullOrEmpty()) {
                        mDataEnd = true
                        ToastUtils.showShort("没有更多了")
                    } else {
                        mAdapter!!.addMoreData(goods)
                    }
                }
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
                mPage = mTempPage
            }

            override fun onFinish() {
                super.onFinish()
                mViewBinding!!.apply {
                    srl.apply {
                        isEnabled = true
                        isRefreshing = false
                    }
                    pBar.visibility = View.GONE
                }
                // Clearing the flag here lets the scroll and refresh listeners start the next
                // request.
                mDataLoading = false
            }
        })
    }
}
