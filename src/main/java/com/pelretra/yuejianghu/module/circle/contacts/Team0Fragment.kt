/*
 * Shows a paged list of team members in a pull-to-refresh RecyclerView, fetching pages through
 * netSubscriber.team1stList into Team0Adapter. afterCreate loads page 1, and both refresh and
 * reaching the list end call getListTask. mDataLoading prevents overlapping requests, and
 * mTempPage keeps the page to restore after a failure. mDataEnd halts paging once the server total
 * is reached or a later page is empty.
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

class Team0Fragment : BaseFragment() {

    private var mViewBinding: FragmentSrlRvBinding? = null
    private var mAdapter: Team0Adapter? = null
    /**
     * Next page to fetch; restored from mTempPage when a request fails.
     */
    private var mPage = 1
    private var mTempPage = 1
    private var mDataLoading = false
    /**
     * Once true the scroll listener stops paging; a page-1 reply recomputes it.
     */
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
            // Disabled until onFinish of the initial load turns it on.
            isEnabled = false
        }

        binding.rv.apply {
            setPadding(0, SizeUtils.dp2px(15f), 0, 0)
            val layoutManager = LinearLayoutManager(context).also {
                it.orientation = LinearLayoutManager.VERTICAL
            }
            this.layoutManager = layoutManager
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, s: Int) {
                    super.onScrollStateChanged(recyclerView, s)
                    // Requests more only when the list comes to rest on its final item.
                    if (s == RecyclerView.SCROLL_STATE_IDLE
                            && layoutManager.findLastVisibleItemPosition() == layoutManager.itemCount - 1) {
                        if (mDataLoading) return
                        if (mDataEnd) return
                        // mTempPage takes the current page before the increment, e.g. 3 saved, 4
                        // requested; onFail returns to 3.
                        mPage = (mPage).also { mTempPage = it }
                        mPage++
                        mDataLoading = true
                        getListTask()
                    }
                }
            })
            mAdapter = Team0Adapter(context)
            adapter = mAdapter
        }
        get1stPage()
    }

    override fun onDestroyView() {
        mViewBinding = null
        super.onDestroyView()
    }

    private fun get1stPage() {
        // Remembers the previous page before jumping back to 1, so a failed refresh restores it.
        mPage = (mPage).also { mTempPage = it }
        mPage = 1
        mDataLoading = true
        getListTask()
    }

    private fun getListTask() {
        netSubscriber?.team1stList(mPage, object : NetStateCallback<PageModel<TeamBean>> {
            override fun onSuccess(t: PageModel<TeamBean>) {
                val data = t.records
                // Page 1 replaces rows, toggles the empty view and sets mDataEnd, e.g. 15 rows
                // with total 40 leaves paging open.
                if (mPage == 1) {
                    val adapter = mAdapter!!
                    adapter.refreshData(data)
                    mViewBinding!!.tvEmpty.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
                    mDataEnd = adapter.itemCount >= t.total
                } else {
                    // Nothing returned for a later page means the end; the toast says there is no
                    // more.
                    if (data.isNullOrEmpty()) {
                        mDataEnd = true
                        ToastUtils.showShort("没有更多了")
                        return
                    }
                    mAdapter!!.addMoreData(data)
                }
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
                // Restores the page saved before the failed request.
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
                // Releasing the flag lets refresh and paging run again.
                mDataLoading = false
            }
        })
    }

    companion object {
        /**
         * Returns a new fragment with an empty argument bundle.
         */
        fun newInstance(): Team0Fragment {
            val args = Bundle()
            val fragment = Team0Fragment()
            fragment.arguments = args
            return fragment
        }
    }

}
