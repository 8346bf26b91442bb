/*
 * Shows one page-by-page list of shop orders, filtered by the "state" argument, inside a
 * pull-to-refresh layout with a RecyclerView. The first page loads lazily, only once the view is
 * ready and the fragment is visible. Paging is driven by mPage, with mTempPage keeping the
 * previous page so a failed request can roll it back, and mDataLoading and mDataEnd block
 * overlapping or useless requests. Cancel, refund, done and add-to-cart actions call the network
 * layer, show the shared progress bar, and report success through the default EventBus or by
 * opening the cart.
 */
package com.pelretra.yuejianghu.module.buy.store.order

import android.content.Intent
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
import com.pelretra.yuejianghu.helper.JsonHelper
import com.pelretra.yuejianghu.module.BaseFragment
import com.pelretra.yuejianghu.module.buy.CartActivity
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel
import com.pelretra.yuejianghu.network.SimpleResponse
import com.pelretra.yuejianghu.view.OrderCancelPopup
import com.pelretra.yuejianghu.view.OrderRefundPopup

import org.greenrobot.eventbus.EventBus

/**
 * desc  : 商城订单列表--view
 */
class StoreOrderListFragment : BaseFragment() {

    companion object {
        /**
         * Builds the fragment with its filter state in the arguments; afterCreate reads it back,
         * and getListTask needs it to be non-null, so this factory is the expected way to create
         * the fragment.
         */
        fun newInstance(state: String): StoreOrderListFragment {
            return StoreOrderListFragment()
                .apply {
                    arguments = Bundle()
                        .apply {
                            putString("state", state)
                        }
                }
        }
    }

    private var mState: String? = null

    private var mViewBinding: FragmentSrlRvBinding? = null

    private var mAdapter: StoreOrderAdapter? = null

    /**
     * mPage is the page the next or current request asks for, and mTempPage is the value to
     * restore if that request fails.
     */
    var mPage = 1//请求页数
    var mTempPage = 1
    /**
     * mDataEnd is set once the server has no more rows, and mDataLoading is true from the start of
     * a request until its onFinish.
     */
    var mDataEnd = false
    var mDataLoading = false

    //Lazy方式加载数据
    private var mLazyLoaded = false
    /**
     * mPrepared turns true only after the adapter is attached in afterCreate, so a visibility
     * change that comes before the view exists cannot start a request.
     */
    private var mPrepared = false
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        lazyLoad()
    }

    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        mViewBinding = FragmentSrlRvBinding.inflate(inflater, container, false)
        return mViewBinding!!.root
    }

    override fun afterCreate() {
        mState = arguments?.getString("state")
        // Refresh stays disabled until the first request finishes and onFinish enables it, so a
        // pull cannot race the first load.
        mViewBinding!!.apply {
            //下拉刷新
            srl.apply {
                setColorSchemeResources(R.color.theme_pink)
                setOnRefreshListener {
                    if (!mDataLoading) {
                        get1stPage()
                    }
                }
                //只有在获取数据之后，能再次请求数据
                isEnabled = false
            }
            //上拉加载
            rv.apply {
                val manager = LinearLayoutManager(context).apply { this.orientation = LinearLayoutManager.VERTICAL }
                layoutManager = manager
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        //处于空闲状态时加载更多
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            //最后一条可见
                            if (manager.findLastVisibleItemPosition() == manager.itemCount - 1) {//the last item
                                //当前正在加载
                                if (mDataLoading) return
                                //没有更多
                                if (mDataEnd) return
                                //加载更多
                                mTempPage = mPage++
                                mDataLoading = true
                                getListTask()
                            }
                        }
                    }
                })
                mAdapter = StoreOrderAdapter(this@StoreOrderListFragment).apply {
                    adapter = this
                }
                //准备完毕,可以懒加载
                mPrepared = true
                // Runs the lazy check again here because setUserVisibleHint may already have fired
                // while mPrepared was still false.
                lazyLoad()
            }

        }
    }

    override fun onDestroyView() {
        // Drops the binding with the view; the list callbacks skip their view updates after this
        // point.
        mViewBinding = null
        super.onDestroyView()
    }

    private fun lazyLoad() {
        // Loads only when visible, prepared and not yet loaded; mLazyLoaded is set before the
        // request, so later visibility changes do not fetch again.
        if (!userVisibleHint || !mPrepared || mLazyLoaded) return
        mLazyLoaded = true //第一次获取
        get1stPage()
    }

    /**
     * 获取第一页
     */
    private fun get1stPage() {
        // Keeps the current page before resetting to 1, e.g. from page 4 a failed refresh puts
        // mPage back to 4, so the next scroll goes on from there.
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getListTask()
    }

    /**
     * 刷新加载数据
     */
    fun setLoadRefresh() {
        // Clears the loaded flag so the next lazyLoad fetches page 1 again; if the fragment is
        // visible and prepared now, that happens at once, otherwise when it next becomes visible.
        mLazyLoaded = false  //重置标记
        lazyLoad()
    }

    /*
    *
    * 对话框
    * */

    private var mCancelPopup: OrderCancelPopup? = null

    fun showCancelPop(orderId: Int) {
        // The popup is built once with the fragment's context and reused for later orders; its
        // callback passes the order id and reason on to orderCancelTask.
        if (mCancelPopup == null) {
            mCancelPopup = OrderCancelPopup(context!!) { id, reason ->
                orderCancelTask(id, reason)
            }
        }
        mCancelPopup!!.showPopup(orderId)
    }

    private var mRefundPopup: OrderRefundPopup? = null

    fun showRefundPop(orderId: Int) {
        // Same single, reused popup pattern as the cancel popup, with the callback passing on to
        // refundTask.
        if (mRefundPopup == null) {
            mRefundPopup = OrderRefundPopup(context!!) { id, reason ->
                refundTask(id, reason)
            }
        }
        mRefundPopup!!.showPopup(orderId)
    }

    /*
    *
    * Task
    * */


    fun getListTask() {
        // Asks for mPage with the state filter; the callbacks decide between replacing and
        // appending by mPage, so mPage must not change while a request is running, which
        // mDataLoading guards.
        netSubscriber?.storeOrderList(mState!!, mPage, object : NetStateCallback<PageModel<OrderStoreBean>> {
            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(t: PageModel<OrderStoreBean>) {
                val list = t.records
                // Page 1 replaces the list and works out the end from the total, e.g. 10 rows
                // shown with total 10 means no more pages; later pages append, and an empty page
                // marks the end and shows a toast.
                when (mPage) {
                    1 -> {
                        mAdapter!!.refreshData(list)
                        // The view may already be destroyed when the response arrives, so the
                        // binding is reached only through a safe call.
                        mViewBinding?.tvEmpty?.visibility = if (mAdapter!!.itemCount == 0) View.VISIBLE else View.INVISIBLE
                        mDataEnd = mAdapter!!.itemCount >= t.total
                    }
                    else -> when {
                        list.isNullOrEmpty() -> {
                            mDataEnd = true
                            ToastUtils.showShort("没有更多了")
                        }
                        else -> mAdapter!!.addMoreData(list)
                    }
                }
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
                // Rolls back only the page number; rows already in the adapter stay as they are.
                mPage = mTempPage
            }

            // Runs after success or failure: it ends the refresh spinner, hides the first-load
            // progress bar, enables pull-to-refresh and allows the next request.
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

    private fun orderCancelTask(id: Int, reason: String) {
        netSubscriber?.storeOrderCancel(reason, id, object : NetStateCallback<SimpleResponse> {
            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            override fun onSuccess(t: SimpleResponse) {
                // Success is only posted as an event; this method does not reload the list itself.
                EventBus.getDefault().post(EventEntity(EventType.SERVICE_ORDER_CANCEL))
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)

            }

            override fun onFinish() {
                super.onFinish()
                progressBar?.dismiss()
            }
        })
    }

    fun orderDoneTask() {
        // Uses the order currently held by the adapter, so that order must be set before this is
        // called.
        netSubscriber?.storeOrderDone(mAdapter!!.order!!.id, object : NetStateCallback<SimpleResponse> {
            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            override fun onSuccess(t: SimpleResponse) {
                EventBus.getDefault().post(EventEntity(EventType.SERVICE_ORDER_DONE))
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)

            }

            override fun onFinish() {
                super.onFinish()
                progressBar?.dismiss()
            }
        })
    }

    /**
     * 加入购物车
     */
    fun addCartTask() {
        // ids and nums are parallel lists: index i holds the sku id and buy count of the same
        // item, sent as two JSON arrays.
        val ids: MutableList<Int> = mutableListOf()
        val nums: MutableList<Int> = mutableListOf()
        mAdapter!!.order!!.itemList!!.forEach {
            ids.add(it.skuId)
            nums.add(it.buyNum)
        }
        // An order with no items sends no request.
        if (ids.isNotEmpty()) {
            netSubscriber?.itemCartAdd(JsonHelper.toJson(ids)!!, JsonHelper.toJson(nums)!!, object : NetStateCallback<SimpleResponse> {
                override fun onStart() {
                    super.onStart()
                    progressBar?.show()
                }

                override fun onSuccess(t: SimpleResponse) {
                    // After a successful add, opens CartActivity with the extra "position" set to
                    // 1.
                    Intent().apply {
                        setClass(context!!, CartActivity::class.java)
                        putExtra("position", 1)
                    }.let(::startActivity)
                }

                override fun onFail(e: Throwable) {
                    super.onFail(e)

                }

                override fun onFinish() {
                    super.onFinish()
                    progressBar?.dismiss()
                }
            })
        }

    }

    /**
     * 退款
     */
    private fun refundTask(id: Int, reason: String) {
        // The refund amount is the adapter's current order payPrice as a string, and the id and
        // reason come from the refund popup.
        netSubscriber?.storeOrderRefund(id, null, mAdapter!!.order!!.payPrice.toString(), reason, object : NetStateCallback<SimpleResponse> {
            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            override fun onSuccess(t: SimpleResponse) {
                EventBus.getDefault().post(EventEntity(EventType.SERVICE_ORDER_REFUND))
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)

            }

            override fun onFinish() {
                super.onFinish()
                progressBar?.dismiss()
            }
        })
    }

}
