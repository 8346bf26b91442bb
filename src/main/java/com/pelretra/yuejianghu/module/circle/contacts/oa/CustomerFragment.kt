/*
 * Shows a paged customer list in a RecyclerView inside a SwipeRefreshLayout, fetched through
 * netSubscriber.oaCustomerList with the current level and sort filters. Pull-to-refresh,
 * levelRefresh, sortRefresh and a CUSTOMER_EDIT bus event all restart at page 1 through
 * get1stPage. Scrolling to the last row while idle asks for the next page instead. mDataLoading
 * keeps a second request from starting while one is running. mPage is advanced before a request
 * and restored from mTempPage if it fails, and the callback's onFinish clears the loading flag and
 * re-enables pull-to-refresh.
 */
package com.pelretra.yuejianghu.module.circle.contacts.oa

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
import com.pelretra.yuejianghu.helper.EventEntity
import com.pelretra.yuejianghu.helper.EventType
import com.pelretra.yuejianghu.module.BaseFragment
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CustomerFragment : BaseFragment() {

    /**
     * Set in getLayoutRoot and cleared in onDestroyView; the handlers below reach the views
     * through it.
     */
    private var mViewBinding: FragmentSrlRvBinding? = null
    private var mAdapter: CustomerAdapter? = null

    /**
     * Filters passed unchanged to oaCustomerList; both stay null until levelRefresh or sortRefresh
     * sets them.
     */
    private var mLevel: String? = null
    private var mSort: String? = null

    /**
     * mDataLoading is true from the start of a request until its onFinish, blocking refresh and
     * load-more in between; mDataEnd stops load-more once the list holds every record.
     */
    var mDataLoading = false
    var mDataEnd = false
    /**
     * mPage is the page being requested; mTempPage holds the value to restore if that request
     * fails.
     */
    var mPage = 1
    var mTempPage = 1

    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        mViewBinding = FragmentSrlRvBinding.inflate(inflater, container, false)
        return mViewBinding!!.root
    }

    override fun afterCreate() {
        val binding = mViewBinding!!

        // 初始化SwipeRefreshLayout
        val srl = binding.srl
        srl.setColorSchemeResources(R.color.theme_pink)
        srl.setOnRefreshListener {
            if (!mDataLoading) {
                get1stPage()
            }
        }
        // Pull-to-refresh stays off until the first request's onFinish turns it on.
        srl.isEnabled = false

        // 初始化RecyclerView
        val rv = binding.rv
        rv.setPadding(0, SizeUtils.dp2px(2f), 0, 0)
        val manager = LinearLayoutManager(rv.context).apply {
            orientation = RecyclerView.VERTICAL
        }
        rv.layoutManager = manager

        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Load-more fires only when scrolling stops with the final row visible, e.g.
                // itemCount 20 and last visible position 19.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 当前可见的item是最后一个
                    val itemPosition = manager.findLastVisibleItemPosition()
                    if (itemPosition == manager.itemCount - 1) {
                        if (mDataLoading) {
                            return
                        }
                        if (!mDataEnd) {
                            // Post-increment: with mPage 2, mTempPage becomes 2 and page 3 is
                            // requested; a failure puts mPage back to 2.
                            mTempPage = mPage++
                            mDataLoading = true
                            getCustomerListTask()
                        }
                    }
                }
            }
        })

        // 初始化Adapter
        mAdapter = CustomerAdapter(rv.context, true).apply {
            rv.adapter = this
        }

        // 请求数据
        get1stPage()

        // Stays registered until onDestroyView, so events are handled only while the view exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        mViewBinding = null
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(entity: EventEntity) {
        when (entity.type) {
            // After an edit the list reloads from page 1 with the progress bar shown and
            // pull-to-refresh off until onFinish.
            EventType.CUSTOMER_EDIT -> {
                mViewBinding?.let {
                    it.srl.isEnabled = false
                    it.pBar.visibility = View.VISIBLE
                }
                get1stPage()
            }
            else -> {
            }
        }
    }

    fun levelRefresh(level: String) {
        mLevel = level
        get1stPage()
    }

    fun sortRefresh(sort: String) {
        mSort = sort
        get1stPage()
    }

    private fun get1stPage() {
        // Remembers the current page so a failed refresh restores it instead of leaving mPage at
        // 1.
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getCustomerListTask()
    }

    fun getCustomerListTask() {
        netSubscriber?.oaCustomerList(mPage, mLevel, mSort,
                object : NetStateCallback<PageModel<CustomerBean>> {
                    override fun onSuccess(t: PageModel<CustomerBean>) {
                        val list = t.records
                        // Page 1 replaces the adapter contents; any later page is appended.
                        if (mPage == 1) {
                            // 刷新
                            mAdapter!!.let { adapter ->
                                adapter.refreshData(list)
                                mViewBinding!!.tvEmpty.visibility =
                                        if (adapter.itemCount == 0) View.VISIBLE else View.GONE
                                // The end is reached when the shown count covers the server total,
                                // e.g. 10 of 25 keeps loading, 25 of 25 stops.
                                mDataEnd = adapter.itemCount >= t.total
                            }
                        } else {
                            // 加载更多
                            if (list.isNullOrEmpty()) {
                                mDataEnd = true
                                ToastUtils.showShort("没有更多了")
                            } else {
                                mAdapter!!.addMoreData(list)
                            }
                        }
                    }

                    override fun onFail(e: Throwable) {
                        super.onFail(e)
                        mPage = mTempPage
                    }

                    // Hides both spinners, enables pull-to-refresh and releases mDataLoading so
                    // the next refresh or page can start.
                    override fun onFinish() {
                        super.onFinish()
                        mViewBinding!!.let {
                            it.srl.isEnabled = true
                            it.srl.isRefreshing = false
                            it.pBar.visibility = View.GONE
                        }
                        mDataLoading = false
                    }
                })
    }

    companion object {
        /**
         * The Bundle is empty; filters arrive later through levelRefresh and sortRefresh.
         */
        fun newInstance(): CustomerFragment = CustomerFragment().apply {
            arguments = Bundle()
        }
    }
}
