/*
 * Shows one order state's store orders in a swipe-refresh RecyclerView, loading them page by page
 * from the admin store order list request. The first page loads lazily, once the view is built and
 * the fragment is visible. Pulling to refresh reloads page 1, and settling the scroll on the last
 * item asks for the next page. The triggers and the network callbacks share mPage, mTempPage,
 * mDataLoading and mDataEnd: a failed request rolls mPage back to mTempPage, and onFinish clears
 * the loading flag. The accept and done actions work on the adapter's current order and post an
 * EventBus event on success.
 */
package com.pelretra.yuejianghu.module.admin.store

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.FragmentSrlRvBinding
import com.pelretra.yuejianghu.helper.EventEntity
import com.pelretra.yuejianghu.helper.EventType
import com.pelretra.yuejianghu.module.BaseFragment
import com.pelretra.yuejianghu.module.buy.store.order.OrderStoreBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel
import com.pelretra.yuejianghu.network.SimpleResponse

import org.greenrobot.eventbus.EventBus

class ItemOrderFragment : BaseFragment() {
    private var mViewBinding: FragmentSrlRvBinding? = null
    private var mState: String? = null
    /**
     * Page to request next, starting at 1.
     */
    internal var mPage =1
    /**
     * Value of mPage before the latest request, put back by onFail so that a failed page can be
     * requested again.
     */
    internal var mTempPage = 1
    /**
     * Set before each request and cleared in onFinish, so refresh and load-more never overlap.
     */
    internal var mDataLoading = false
    /**
     * True once the server has no further records, which stops load-more until page 1 is loaded
     * again.
     */
    internal var mDataEnd = false
    /**
     * mPrepared turns true after afterCreate builds the views, and mLazyLoaded keeps lazyLoad to
     * one fetch until setLoadRefresh clears it.
     */
    private var mPrepared = false
    private var mLazyLoaded = false

    private var mAdapter: ItemOrderAdapter? = null

    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        mViewBinding = FragmentSrlRvBinding.inflate(inflater, container, false)
        return mViewBinding!!.root
    }

    override fun afterCreate() {
        // getListTask force-unwraps mState, so the fragment must be created through newInstance
        // with a state.
        mState = arguments?.getString("state")
        mViewBinding!!.apply {
            srl.setColorSchemeResources(R.color.theme_pink)
            srl.setOnRefreshListener {
                if (!mDataLoading) {
                    get1stPage()
                }
            }
            // Refresh stays off until the first request finishes, when onFinish enables it.
            srl.isEnabled = false
            val manager = LinearLayoutManager(rv.context).apply {
                orientation = RecyclerView.VERTICAL
            }
            rv.layoutManager = manager
            rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val lastVisibleItioPosi = manager.findLastVisibleItemPosition()
                        // Loads more only when scrolling stops with the last item visible, for
                        // example position 9 of 10 items.
                        if (lastVisibleItioPosi == manager.itemCount - 1) {
                            if (mDataLoading) {
                                return
                            }
                            //如果全部数据被加载完
                            if (mDataEnd) {
                                return
                            }
                            // Remembers the current page so that onFail can undo the increment.
                            mTempPage = mPage
                            mPage++
                            mDataLoading = true
                            getListTask()
                        }
                    }
                }
            })
            mAdapter = ItemOrderAdapter(this@ItemOrderFragment)
            rv.adapter = mAdapter
        }
        // The fragment may already be visible here, so afterCreate tries the lazy load itself, and
        // setUserVisibleHint covers visibility that arrives later.
        mPrepared = true
        lazyLoad()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        lazyLoad()
    }

    override fun onDestroyView() {
        // Clearing the binding is why the callbacks use mViewBinding?. and skip view updates once
        // the view is gone.
        mViewBinding = null
        super.onDestroyView()
    }

    private fun lazyLoad() {
        // setUserVisibleHint can arrive before afterCreate, while the views don't exist yet, so
        // all three conditions are checked.
        if (userVisibleHint && mPrepared && !mLazyLoaded) {
            mLazyLoaded = true
            get1stPage()
        }
    }

    private fun get1stPage() {
        // Keeps the old page for onFail: a refresh from page 3 that fails puts mPage back to 3.
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getListTask()
    }

    /**
     * Forces page 1 to reload, but only while the fragment is visible and its view is prepared.
     */
    fun setLoadRefresh() {
        mLazyLoaded = false
        lazyLoad()
    }

    internal fun getListTask() {
        // Returns early when there is no subscriber, so none of the callbacks below run for this
        // call.
        val netSubscriber = netSubscriber ?: return
        netSubscriber.adminStoreOrderList(mState!!, mPage, object : NetStateCallback<PageModel<OrderStoreBean>> {
            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(data: PageModel<OrderStoreBean>) {
                val list = data.records
                // Page 1 replaces the whole list and uses the total to decide the end: 10 items
                // shown out of a total of 25 leaves mDataEnd false.
                if (mPage == 1) {
                    mAdapter!!.refreshData(list)
                    mViewBinding?.tvEmpty?.visibility = if (mAdapter!!.itemCount == 0) View.VISIBLE else View.INVISIBLE
                    mDataEnd = mAdapter!!.itemCount >= data.total
                } else {
                    // Later pages only append, and an empty page marks the end.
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
                // Restoring the page makes the next scroll or refresh ask for the same page again.
                mPage = mTempPage
            }

            // Runs after success or failure: it stops the spinner, enables refresh, hides the
            // initial progress bar and releases the loading flag.
            override fun onFinish() {
                super.onFinish()
                mViewBinding?.apply {
                    srl.isEnabled = true
                    srl.isRefreshing = false
                    pBar.visibility = View.GONE
                }
                mDataLoading = false
            }
        })
    }

    // 接单
    fun orderAcceptTask() {
        // Uses the order the adapter holds as current, which must be set first; the list isn't
        // reloaded here, and success only posts SERVICE_ORDER_ACCEPT.
        netSubscriber?.adminStoreOrderReceipt(mAdapter!!.order!!.id, object :
                NetStateCallback<SimpleResponse> {
            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
            }

            override fun onSuccess(data: SimpleResponse) {
                EventBus.getDefault().post(EventEntity(EventType.SERVICE_ORDER_ACCEPT))
            }

            override fun onFinish() {
                super.onFinish()
                progressBar?.dismiss()
            }
        })
    }

    // 订单完成
    fun orderDoneTask() {
        // Same flow as accepting, on the adapter's current order, posting SERVICE_ORDER_DONE on
        // success.
        netSubscriber?.adminStoreOrderDone(mAdapter!!.order!!.id, object :
                NetStateCallback<SimpleResponse> {
            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
            }

            override fun onSuccess(data: SimpleResponse) {
                EventBus.getDefault().post(EventEntity(EventType.SERVICE_ORDER_DONE))
            }

            override fun onFinish() {
                super.onFinish()
                progressBar?.dismiss()
            }
        })
    }

    companion object {
        /**
         * Stores the order state in the arguments, where afterCreate reads it back.
         */
        fun newInstance(state: String): ItemOrderFragment {
            val itemOrderFragment = ItemOrderFragment()
            val bundle = Bundle()
            bundle.putString("state", state)
            itemOrderFragment.arguments = bundle
            return itemOrderFragment
        }
    }
}
