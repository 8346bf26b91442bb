/*
 * Shows a paged, pull-to-refresh list of admin shop orders, filtered by a state string taken from
 * the fragment arguments. It also sends ship and receive actions for the order the adapter
 * currently holds. The first page loads lazily, only after the view is built and the fragment is
 * visible; later pages load when scrolling stops on the last item. The scroll listener, refresh
 * and the network callback share mPage, mTempPage, mDataLoading and mDataEnd. The page number is
 * advanced before a request and rolled back to mTempPage if it fails. Ship and receive results are
 * posted over EventBus rather than changing this list directly.
 */
package com.pelretra.yuejianghu.module.admin.shop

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
import com.pelretra.yuejianghu.module.buy.shop.order.OrderShopBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel
import com.pelretra.yuejianghu.network.SimpleResponse

import org.greenrobot.eventbus.EventBus

class GoodsOrderFragment : BaseFragment() {

    private var mState: String? = null
    private var mPrepared = false
    private var mLazyLoaded = false
    private var mViewBinding: FragmentSrlRvBinding? = null
    private var mAdapter: GoodsOrderAdapter? = null
    /**
     * Page asked for by the next getListTask call; it is set before the request, so onSuccess
     * reads it to choose between replacing and appending.
     */
    var mPage = 1
    /**
     * Page to restore on failure: while on page 3 and loading page 4, mTempPage is 3, and onFail
     * puts mPage back to 3.
     */
    var mTempPage = mPage
    var mDataEnd = false
    var mDataLoading = false

    private var mPopup: ShipPopup? = null

    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        mViewBinding = FragmentSrlRvBinding.inflate(inflater, container, false)
        return mViewBinding!!.root
    }

    override fun afterCreate() {
        mState = arguments?.getString("state")
        with(mViewBinding!!) {
            //SwipeRefreshLayout
            srl.setColorSchemeResources(R.color.theme_pink)
            srl.setOnRefreshListener {
                if (!mDataLoading) get1stPage()
            }
            // Refresh stays disabled until the first request finishes, so a swipe cannot start a
            // load before the lazy first page does.
            srl.isEnabled = false
            //RecyclerView
            val rv = this.rv
            val linearLayoutManager = LinearLayoutManager(rv.context)
            linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
            rv.layoutManager = linearLayoutManager
            rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Only fires once scrolling settles with the final adapter item visible; an
                    // empty list also matches, since the last visible position -1 equals itemCount
                    // 0 minus 1.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                            linearLayoutManager.findLastVisibleItemPosition() == linearLayoutManager.itemCount - 1) {
                        if (mDataLoading) return
                        if (!mDataEnd) {
                            mTempPage = mPage
                            mPage++
                            mDataLoading = true
                            getListTask()
                        }
                    }
                }
            })
            mAdapter = GoodsOrderAdapter(this@GoodsOrderFragment)
            rv.adapter = mAdapter
        }
        // mPrepared is set before lazyLoad because setUserVisibleHint can call lazyLoad before the
        // view and adapter exist.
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
        // Together these checks stop page 1 from loading before the view exists, while the
        // fragment is hidden, or more than once.
        if (userVisibleHint && mPrepared && !mLazyLoaded) {
            mLazyLoaded = true
            get1stPage()
        }
    }

    private fun get1stPage() {
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getListTask()
    }

    /**
     * Clearing mLazyLoaded lets lazyLoad fetch page 1 again, at once if visible or later when the
     * fragment becomes visible.
     */
    fun setLoadRefresh() {
        mLazyLoaded = false
        lazyLoad()
    }

    fun showSendPop() {
        // The popup is built once and reused; its callback sends the carrier name and tracking
        // number for the adapter's current order.
        if (mPopup == null) mPopup = ShipPopup(context!!) {firm, number -> sendTask(firm, number) }
        mPopup!!.showPopup()
    }

    internal fun getListTask() {
        netSubscriber?.adminShopOrderList(mState!!, mPage, object : NetStateCallback<PageModel<OrderShopBean>> {
            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(t: PageModel<OrderShopBean>) {
                val records = t.records
                // Page 1 replaces the list and compares it with total, so 10 items with a total of
                // 10 sets mDataEnd. Later pages mark the end only when they come back empty.
                if (mPage == 1) {
                    mAdapter!!.refreshData(records)
                    mViewBinding?.tvEmpty?.visibility = if (mAdapter!!.itemCount == 0) View.VISIBLE else View.INVISIBLE
                    mDataEnd = mAdapter!!.itemCount >= t.total
                } else {
                    if (records.isNullOrEmpty()) {
                        mDataEnd = true
                        ToastUtils.showShort("没有更多了")
                    } else {
                        mAdapter!!.addMoreData(records)
                    }
                }
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
                // Undoes the page advance, so the next scroll to the bottom asks for the same page
                // again.
                mPage = mTempPage
            }

            override fun onFinish() {
                super.onFinish()
                mViewBinding?.srl?.isEnabled = true
                mViewBinding?.srl?.isRefreshing = false
                mViewBinding?.pBar?.visibility = View.GONE
                // Releases the flag that blocks both swipe refresh and scroll loading.
                mDataLoading = false
            }
        })
    }

    fun orderReceiveTask() {
        // Acts on the order the adapter currently holds; listeners of SHOP_ORDER_RECEIVE react to
        // the result.
        netSubscriber?.adminStopOrderReceipt(mAdapter!!.order!!.id, object : NetStateCallback<SimpleResponse> {
            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            override fun onSuccess(t: SimpleResponse) {
                EventBus.getDefault().post(EventEntity(EventType.SHOP_ORDER_RECEIVE))
            }

            override fun onFinish() {
                super.onFinish()
                progressBar?.dismiss()
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
            }
        })
    }

    private fun sendTask(firm: String, number: String) {
        // Ships the adapter's current order; listeners of SHOP_ORDER_SEND react to the result.
        netSubscriber?.adminStopOrderSend(mAdapter!!.order!!.id, firm, number, object : NetStateCallback<SimpleResponse> {
            override fun onFail(e: Throwable) {
                super.onFail(e)
            }

            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            override fun onSuccess(t: SimpleResponse) {
                EventBus.getDefault().post(EventEntity(EventType.SHOP_ORDER_SEND))
            }

            override fun onFinish() {
                super.onFinish()
                progressBar?.dismiss()
            }
        })
    }

    companion object {
        /**
         * Stores the state filter in the arguments; afterCreate reads it back and every list
         * request passes it on.
         */
        fun newInstance(state: String) = GoodsOrderFragment().apply {
            arguments = Bundle().apply {
                putString("state", state)
            }
        }
    }
}
