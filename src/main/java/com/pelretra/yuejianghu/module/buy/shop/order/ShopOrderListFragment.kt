/*
 * Shows a paged list of shop orders for one order state in a swipe-refresh RecyclerView, and runs
 * order actions (cancel, refund, confirm receipt, buy again) for the adapter. Loading is lazy:
 * afterCreate marks the view prepared and setUserVisibleHint retries, and the first page is
 * fetched only once the fragment is both visible and prepared. Pull-to-refresh, scroll-to-bottom
 * and the getListTask callbacks share the paging state in mPage, mTempPage, mDataLoading and
 * mDataEnd. A failed request restores the previous page, and onFinish clears the loading flag.
 * Successful order actions post an EventBus event and do not edit the list themselves.
 */
package com.pelretra.yuejianghu.module.buy.shop.order

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.FragmentSrlRvBinding
import com.pelretra.yuejianghu.helper.EventEntity
import com.pelretra.yuejianghu.helper.EventType
import com.pelretra.yuejianghu.helper.JsonHelper
import com.pelretra.yuejianghu.module.BaseFragment
import com.pelretra.yuejianghu.module.buy.CartActivity
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.NetSubscriber
import com.pelretra.yuejianghu.network.PageModel
import com.pelretra.yuejianghu.network.SimpleResponse
import com.pelretra.yuejianghu.view.OrderCancelPopup
import com.pelretra.yuejianghu.view.OrderRefundPopup
import org.greenrobot.eventbus.EventBus

class ShopOrderListFragment : BaseFragment() {

    private var mViewBinding: FragmentSrlRvBinding? = null
    private var mAdapter: ShopOrderAdapter? = null
    /**
     * Order state read from the arguments and passed unchanged to shopOrderList; getListTask reads
     * it with !!, so create the fragment through newInstance.
     */
    private var mState: String? = null
    private var mPage: Int = 1

    /**
     * Once true, scroll loading stops until a first-page load recomputes it.
     */
    var mDataEnd: Boolean = false
    /**
     * Guards against overlapping list requests from refresh and scroll; set before getListTask and
     * cleared in its onFinish.
     */
    var mDataLoading: Boolean = false

    private var mCancelPopup: OrderCancelPopup? = null
    private var mRefundPopup: OrderRefundPopup? = null

    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        mViewBinding = FragmentSrlRvBinding.inflate(inflater, container, false)
        return mViewBinding!!.root
    }

    override fun afterCreate() {
        mState = arguments?.getString("state")
        //SRL
        mViewBinding!!.srl.apply {
            setColorSchemeResources(R.color.theme_pink)
            setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    if (mDataLoading) return
                    get1stPage()
                }
            })
            // Pull-to-refresh stays disabled until the first list request reaches onFinish, which
            // enables it.
            isEnabled = false
        }
        //RecyclerView
        val linearLayoutManager = LinearLayoutManager(mViewBinding!!.rv.context).apply {
            orientation = RecyclerView.VERTICAL
        }
        mViewBinding!!.rv.layoutManager = linearLayoutManager
        mViewBinding!!.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //最后一个可见的位置
                    val lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()
                    //最后一个显示的节点位置
                    if (lastVisibleItemPosition == linearLayoutManager.itemCount - 1) {
                        if (mDataLoading) return
                        //加载更多
                        if (!mDataEnd) {
                            // Keep the current page so onFail can roll back, e.g. a request for
                            // page 3 that fails puts mPage back to 2.
                            mTempPage = mPage
                            mPage++
                            mDataLoading = true
                            getListTask()
                        }
                    }
                }
            }
        })
        //Adapter
        mAdapter = ShopOrderAdapter(this)
        mViewBinding!!.rv.adapter = mAdapter

        // Set only after the binding, layout manager and adapter exist, so lazyLoad cannot request
        // into an empty view.
        mPrepared = true
        lazyLoad()
    }

    /**
     * Can run before afterCreate; lazyLoad then returns early because mPrepared is still false.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        lazyLoad()
    }

    override fun onDestroyView() {
        mViewBinding = null
        super.onDestroyView()
    }

    private var mPrepared: Boolean = false
    private var mLazyLoaded: Boolean = false

    private fun lazyLoad() {
        // Uses non-short-circuit or, so all three checks are evaluated; it proceeds only when the
        // fragment is visible, prepared and not yet loaded.
        if (!userVisibleHint or !mPrepared or mLazyLoaded) {
            return
        }
        mLazyLoaded = true

        get1stPage()
    }

    private fun get1stPage() {
        // Save the page for rollback; if this refresh fails, mPage returns to the page that was
        // showing before.
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getListTask()
    }

    /**
     * Clears the loaded flag so page 1 is fetched again, right away if the fragment is visible and
     * prepared, otherwise on the next visibility change.
     */
    fun setLoadRefresh() {
        mLazyLoaded = false
        lazyLoad()
    }

    fun showCancelPop(orderId: Int) {
        // The popup is built once and reused; its callback passes the chosen order id and reason
        // to orderCancelTask.
        if (mCancelPopup == null) {
            mCancelPopup = OrderCancelPopup(context!!) { id, reason ->
                orderCancelTask(id, reason) //订单取消
            }
        }
        mCancelPopup!!.showPopup(orderId)
    }

    fun showRefundPop(orderId: Int) {
        // Same reuse pattern as the cancel popup; the callback hands the id and reason to
        // refundTask.
        if (mRefundPopup == null) {
            mRefundPopup = OrderRefundPopup(context!!) { id, reason ->
                refundTask(id, reason)
            }
        }
        mRefundPopup!!.showPopup(orderId)
    }

    var mTempPage: Int = 1

    fun getListTask() {
        netSubscriber?.shopOrderList(mState!!, mPage, object : NetStateCallback<PageModel<OrderShopBean>> {
            override fun onSuccess(t: PageModel<OrderShopBean>) {
                val list = t.records
                // Page 1 replaces the adapter data, and the end flag compares the loaded count
                // with the server total: 10 records of a total of 25 leave mDataEnd false.
                if (1 == mPage) {
                    mAdapter!!.refreshData(list)

                    mViewBinding?.tvEmpty?.visibility = if (mAdapter!!.itemCount == 0) View.VISIBLE else View.INVISIBLE
                    mDataEnd = mAdapter!!.itemCount >= t.total!!

                } else {
                    // Later pages never compare against the total; only an empty or null page sets
                    // mDataEnd and shows the no-more toast.
                    if (list == null || list.isEmpty()) {
                        mDataEnd = true
                        ToastUtils.showShort("没有更多了")
                    } else {
                        mAdapter!!.addMoreData(list)
                    }
                }
            }

            override fun onStart() {
                super.onStart()
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
                // Restores the page saved before the request, so the next scroll or refresh asks
                // for the same page again.
                mPage = mTempPage
            }

            override fun onFinish() {
                super.onFinish()
                // The binding may be gone if the view was destroyed during the request, hence the
                // safe call.
                mViewBinding?.apply {
                    srl.isEnabled = true
                    srl.isRefreshing = false
                    pBar.visibility = View.GONE
                }
                mDataLoading = false
            }
        })
    }

    //订单取消
    private fun orderCancelTask(id: Int, reason: String) {
        // On success only the SHOP_ORDER_CANCEL event is posted; whatever listens to it must
        // refresh the list.
        netSubscriber?.shopOrderCancel(reason, id, object : NetStateCallback<SimpleResponse> {
            override fun onSuccess(t: SimpleResponse) {
                //更新数据
                EventBus.getDefault().post(EventEntity(EventType.SHOP_ORDER_CANCEL))
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
            }

            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            override fun onFinish() {
                super.onFinish()
                progressBar?.dismiss()
            }
        })
    }

    //确认收货
    fun orderReceiveTask() {
        // Acts on the order currently held by the adapter, which must be non-null when this is
        // called.
        netSubscriber?.shopOrderReceive(mAdapter!!.order!!.id, object : NetStateCallback<SimpleResponse> {
            override fun onSuccess(t: SimpleResponse) {
                EventBus.getDefault().post(EventEntity(EventType.SHOP_ORDER_RECEIVE))
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
            }

            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            override fun onFinish() {
                super.onFinish()
                progressBar?.dismiss()
            }
        })
    }

    fun addCartTask() {
        val goodsIdList: MutableList<Int> = mutableListOf()
        val goodsNumList: MutableList<Int> = mutableListOf()
        // Builds two index-aligned lists, one of SKU ids and one of quantities, which are sent as
        // separate JSON arrays.
        for (item in mAdapter!!.order!!.goodsList!!) {
            goodsIdList.add(item.skuId)
            goodsNumList.add(item.buyNum)
        }
        // An order with no goods sends no request.
        if (goodsIdList.isEmpty()) return

        netSubscriber?.goodsCartAdd(JsonHelper.toJson(goodsIdList)!!,
            JsonHelper.toJson(goodsNumList)!!, object : NetStateCallback<SimpleResponse> {
                override fun onSuccess(t: SimpleResponse) {
                    // Opens the cart screen only after the server accepts the items.
                    ActivityUtils.startActivity(CartActivity::class.java)
                }

                override fun onFail(e: Throwable) {
                    super.onFail(e)
                }

                override fun onStart() {
                    super.onStart()
                    progressBar?.show()
                }

                override fun onFinish() {
                    super.onFinish()
                    progressBar?.dismiss()
                }
            })
    }

    //申请退款
    private fun refundTask(id: Int, reason: String) {
        // The refund amount is the adapter's current order payPrice as a string, while the order
        // id comes from the popup callback.
        netSubscriber?.shopOrderRefund(id, null, mAdapter!!.order!!.payPrice.toString(), reason, object :
            NetStateCallback<SimpleResponse> {
            override fun onSuccess(t: SimpleResponse) {
                EventBus.getDefault().post(EventEntity(EventType.SHOP_ORDER_REFUND))
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
            }

            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            override fun onFinish() {
                super.onFinish()
                progressBar?.dismiss()
            }
        })
    }

    companion object {
        /**
         * Stores the state under the "state" key that afterCreate reads back into mState.
         */
        fun newInstance(state: String): ShopOrderListFragment {
            return ShopOrderListFragment().apply {
                arguments = Bundle().apply { putString("state", state) }
            }
        }
    }

}
