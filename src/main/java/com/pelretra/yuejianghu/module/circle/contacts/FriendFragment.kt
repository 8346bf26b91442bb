/*
 * Shows a paged friend list in a pull-to-refresh RecyclerView, fetching pages through
 * netSubscriber.friendList into FriendAdapter. Refresh and an end-of-list scroll listener both
 * funnel into getFriendListTask, and afterCreate requests page 1 first. mDataLoading blocks
 * overlapping requests, mTempPage lets a failed request roll mPage back, and mDataEnd stops
 * paging. Page 1 replaces the list, and later pages append to it.
 */
package com.pelretra.yuejianghu.module.circle.contacts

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
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel

/**
 * 好友列表Fragment
 */
class FriendFragment : BaseFragment() {

    private var mViewBinding: FragmentSrlRvBinding? = null
    private var mAdapter: FriendAdapter? = null
    /**
     * Page to request; mTempPage holds its value from before the last change so onFail can restore
     * it.
     */
    private var mPage = 1
    private var mTempPage = 1
    /**
     * While true, refresh and scroll paging are ignored; it is cleared in onFinish.
     */
    private var mDataLoading = false
    private var mDataEnd = false

    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        mViewBinding = FragmentSrlRvBinding.inflate(inflater, container, false)
        return mViewBinding!!.root
    }

    override fun afterCreate() {
        val binding = mViewBinding!!
        binding.srl.apply {
            setColorSchemeResources(R.color.theme_pink)
            setOnRefreshListener {
                if (mDataLoading) return@setOnRefreshListener
                get1stPage()
            }
            // Refresh stays off until the first request reaches onFinish.
            isEnabled = false
        }

        binding.rv.apply {
            setPadding(0, SizeUtils.dp2px(13f), 0, 0)
            val layoutManager = LinearLayoutManager(context).also {
                it.orientation = LinearLayoutManager.VERTICAL
            }
            this.layoutManager = layoutManager
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, s: Int) {
                    super.onScrollStateChanged(recyclerView, s)
                    // Pages only when scrolling stops with the last item visible, e.g. last
                    // visible position 19 of 20 items.
                    if (s == RecyclerView.SCROLL_STATE_IDLE
                            && layoutManager.findLastVisibleItemPosition() == layoutManager.itemCount - 1) {
                        if (mDataLoading) return
                        if (mDataEnd) return
                        // Copies mPage into mTempPage without changing it, then advances it: page
                        // 2 becomes 3, and a failure puts it back to 2.
                        mPage = (mPage).also { mTempPage = it }
                        mPage++
                        mDataLoading = true
                        getFriendListTask()
                    }
                }
            })
            mAdapter = FriendAdapter(context)
            adapter = mAdapter
        }
        get1stPage()
    }

    override fun onDestroyView() {
        mViewBinding = null
        super.onDestroyView()
    }

    private fun get1stPage() {
        mPage = (mPage).also { mTempPage = it }
        mPage = 1
        mDataLoading = true
        getFriendListTask()
    }

    private fun getFriendListTask() {
        netSubscriber?.friendList(mPage, object : NetStateCallback<PageModel<FanBean>> {
            override fun onSuccess(t: PageModel<FanBean>) {
                val data = t.records
                // mPage is read when the reply arrives, so page 1 replaces the list and recomputes
                // the empty view and end flag.
                if (mPage == 1) {
                    val adapter = mAdapter!!
                    adapter.refreshData(data)
                    mViewBinding!!.tvEmpty.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
                    // E.g. 20 items with total 20 ends paging, while total 35 lets it continue.
                    mDataEnd = adapter.itemCount >= t.total
                } else {
                    // An empty later page ends paging with a no-more toast instead of appending.
                    if (data.isNullOrEmpty()){
                        mDataEnd = true
                        ToastUtils.showShort("没有更多了")
                        return
                    }
                    mAdapter!!.addMoreData(data)
                }
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
                // Undoes the scroll listener's increment so the next attempt asks for the same
                // page.
                mPage = mTempPage
            }

            override fun onFinish() {
                super.onFinish()
                val binding = mViewBinding!!
                binding.srl.apply {
                    isEnabled = true
                    isRefreshing = false
                }
                binding.pBar.visibility = View.GONE
                mDataLoading = false
            }
        })
    }

    companion object {
        /**
         * Builds the fragment with an empty argument bundle.
         */
        fun newInstance(): FriendFragment {
            val args = Bundle()
            val fragment = FriendFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
