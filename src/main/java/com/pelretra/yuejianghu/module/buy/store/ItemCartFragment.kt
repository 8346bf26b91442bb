/*
 * Shows the shopping cart as a list of stores, each holding cart items, and lets the user check
 * items, change quantities, delete them or go on to order confirmation. Every change to a check
 * mark or a quantity ends in calculateTotal, which rebuilds the parallel id, count and price lists
 * and the total from the adapter data. The delete and settle buttons then send those lists to the
 * server. The cart list is loaded on creation, after a removal and after an order-added event;
 * pull to refresh stays disabled while a load is in flight.
 */
package com.pelretra.yuejianghu.module.buy.store

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.SizeUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.FragmentCartBinding
import com.pelretra.yuejianghu.helper.CommonHelper
import com.pelretra.yuejianghu.helper.EventEntity
import com.pelretra.yuejianghu.helper.EventType
import com.pelretra.yuejianghu.helper.JsonHelper
import com.pelretra.yuejianghu.helper.ListItemDecoration
import com.pelretra.yuejianghu.module.BaseFragment
import com.pelretra.yuejianghu.module.buy.store.order.StoreOrderAddActivity
import com.pelretra.yuejianghu.module.buy.store.order.StoreOrderConfirmBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.SimpleResponse
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ItemCartFragment : BaseFragment() {

    private var mViewBinding: FragmentCartBinding? = null
    private var mAdapter: CartStoreAdapter? = null

    // 订单数据生成
    private var mIds = ArrayList<Int>()
    /**
     * mIds, mCounts and mPrices are parallel: index i in each describes the same checked item.
     * They are cleared and refilled only by calculateTotal.
     */
    private var mCounts = ArrayList<Int>()
    private var mPrices = ArrayList<Number>()
    /**
     * Sum of buyPrice times buyNum over the checked items. It is passed back into the string-based
     * math helpers on each step.
     */
    private var mTotalFee = 0.00

    /**
     * Edit mode shows the delete button and hides the settle button; normal mode does the reverse.
     * If this is set before the binding exists, only the field changes.
     */
    var editState: Boolean = false
        set(value) {
            field = value
            mViewBinding?.apply {
                if (value) {
                    tvNext.visibility = View.GONE
                    tvDelete.visibility = View.VISIBLE
                } else {
                    tvNext.visibility = View.VISIBLE
                    tvDelete.visibility = View.GONE
                }
            }
        }

    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        mViewBinding = FragmentCartBinding.inflate(inflater, container, false)
        return mViewBinding!!.root
    }

    override fun afterCreate() {
        mViewBinding!!.apply {

            srl.setColorSchemeResources(R.color.theme_pink)
            srl.setOnRefreshListener{
                getCartListTask()
            }
            // Pull to refresh stays off until getCartListTask's onFinish turns it on, so a refresh
            // cannot start while the first load runs.
            srl.isEnabled = false

            val dp15 = SizeUtils.dp2px(15f)
            // With dp15 = 15dp in pixels, the top padding is a third of it, about 5dp, and the
            // other sides are 15dp.
            rv.setPadding(dp15, dp15 / 3, dp15, dp15)
            rv.layoutManager = LinearLayoutManager(rv.context)
            rv.addItemDecoration(ListItemDecoration(dp15))
            mAdapter = CartStoreAdapter(this@ItemCartFragment)
            rv.adapter = mAdapter

            // When this runs, the box has already toggled, so isChecked is the new select-all
            // state. That state is copied to every store and every item in it. Nothing happens
            // when the list is empty.
            box.setOnClickListener {
                mAdapter!!.apply {
                    if (data != null && data!!.isNotEmpty()) {
                        for (cartStore in data!!) {
                            cartStore.checked = box.isChecked
                            for (bean in cartStore.cartList!!) {
                                bean.checked = box.isChecked
                            }
                        }
                        notifyDataSetChanged()
                        calculateTotal()
                    }
                }
            }

            tvNext.setOnClickListener {
                // mIds is filled only by calculateTotal, so settling needs at least one checked
                // item counted there.
                if (mIds.isNotEmpty()) {
                    orderConfirmTask()
                }
            }

            tvDelete.setOnClickListener {
                // Deletes every item counted as checked by the last calculateTotal.
                if (mIds.isNotEmpty()) {
                    cartRemoveTask()
                }
            }

        }
        getCartListTask()
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        mViewBinding =null
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(entity: EventEntity) {
        // When an order is added, the cart is reloaded. Refresh is disabled first, and the load's
        // onFinish turns it back on.
        if (entity.type == EventType.SERVICE_ORDER_ADD) {
            mViewBinding!!.srl.isEnabled = false
            getCartListTask()
        }
    }

    /**
     * Called after select-all and after quantity changes here, and it is public so other callers
     * can use it. Worked example: checked items at 12.5 × 2 and 3 × 1 give mTotalFee = 25 + 3 =
     * 28.0, shown rounded to two places, with the button reading 结算(2).
     */
    fun calculateTotal() {
        // 统计所有选中子项的数量与金额
        mIds.clear()
        mCounts.clear()
        mPrices.clear()
        mTotalFee = 0.00
        var orderCount = 0
        // The select-all box ends up checked only if every store is checked. An empty list leaves
        // it unchecked.
        var check = true
        if (mAdapter?.data != null && mAdapter!!.data!!.isNotEmpty()) {
            for (cartStore in mAdapter!!.data!!) {
                if (!cartStore.checked) {
                    check = false
                }
                for (bean in cartStore.cartList!!) {
                    if (bean.checked) {
                        orderCount++
                        mIds.add(bean.id)
                        mCounts.add(bean.buyNum)
                        mPrices.add(bean.buyPrice)
                        // Price and count go through their string forms into CommonHelper's math
                        // helpers. The result is stored back as a Double.
                        mTotalFee = CommonHelper.mathAdd(
                                CommonHelper.mathMultiply(bean.buyPrice.toString(),
                                        bean.buyNum.toString()).toString(), mTotalFee.toString())
                    }
                }
            }
        } else if (mAdapter != null) {
            check = false
        }
        mViewBinding!!.apply {
            box.isChecked = check
            tvTotal.text = "\uffe5" + CommonHelper.mathRound(mTotalFee.toString(), 2)
            tvNext.text = "结算($orderCount)"
        }
    }

    private fun getCartListTask() {
        // If netSubscriber is null, no request is made and none of the callbacks run.
        netSubscriber?.cartItemList(object : NetStateCallback<List<CartStoreBean>> {
            override fun onStart() {
                super.onStart()
            }
            override fun onSuccess(t: List<CartStoreBean>) {
                // Replacing the data refreshes the list. The empty hint shows only when the
                // adapter has no rows.
                mAdapter!!.data = t
                mViewBinding!!.tvEmpty.visibility =
                        if (mAdapter!!.itemCount == 0) View.VISIBLE else View.INVISIBLE
            }
            override fun onFail(e: Throwable) {
                super.onFail(e)
            }
            override fun onFinish() {
                super.onFinish()
                // Re-enables pull to refresh, stops its spinner and hides the progress bar.
                mViewBinding!!.srl.apply {
                    isEnabled = true
                    isRefreshing = false
                }
                mViewBinding!!.pBar.visibility = View.INVISIBLE
            }
        })
    }


    fun cartPlusTask() {
        // The adapter's operateItem is captured before the request. The reply therefore updates
        // that item even if operateItem changes meanwhile.
        val item = mAdapter!!.operateItem!!
        netSubscriber?.itemCartPlus(item.id,
                object : NetStateCallback<SimpleResponse> {
            override fun onStart() {
                super.onStart()
            }
            override fun onSuccess(t: SimpleResponse) {
                // The local count rises only after the server accepts the change. The total is
                // then recomputed.
                item.buyNum = item.buyNum + 1
                mAdapter!!.notifyDataSetChanged()
                calculateTotal()
            }
            override fun onFail(e: Throwable) {
                super.onFail(e)
            }
            override fun onFinish() {
                super.onFinish()
            }
        })
    }

    fun cartMinusTask() {
        // Same flow as cartPlusTask, but it lowers the count by one after the server succeeds.
        val item = mAdapter!!.operateItem!!
        netSubscriber?.itemCartMinus(item.id,
                object : NetStateCallback<SimpleResponse> {
            override fun onStart() {
                super.onStart()
            }
            override fun onSuccess(t: SimpleResponse) {
                item.buyNum = item.buyNum - 1
                mAdapter!!.notifyDataSetChanged()
                calculateTotal()
            }
            override fun onFail(e: Throwable) {
                super.onFail(e)
            }
            override fun onFinish() {
                super.onFinish()
            }
        })
    }

    private fun cartRemoveTask() {
        // The checked ids are sent as one JSON array. On success, the whole list is reloaded from
        // the server instead of edited locally.
        netSubscriber?.itemCartRemove(JsonHelper.toJson(mIds)!!,
                object : NetStateCallback<SimpleResponse> {
                    override fun onStart() {
                        super.onStart()
                    }

                    override fun onSuccess(t: SimpleResponse) {
                        mViewBinding!!.srl.isEnabled = false
                        getCartListTask()
                    }

                    override fun onFail(e: Throwable) {
                        super.onFail(e)
                    }

                    override fun onFinish() {
                        super.onFinish()
                    }
                })
    }

    private fun orderConfirmTask() {
        // The three arrays keep the same item order built in calculateTotal. The total is sent as
        // the Double's text, for example "28.0".
        val jCount = JsonHelper.toJson(mCounts)!!
        val jItem = JsonHelper.toJson(mIds)!!
        val jPrice = JsonHelper.toJson(mPrices)!!
        netSubscriber?.itemOrderConfirm(jCount, jItem, jPrice, mTotalFee.toString(),
                object : NetStateCallback<StoreOrderConfirmBean> {
                    override fun onStart() {
                        super.onStart()
                    }

                    override fun onSuccess(t: StoreOrderConfirmBean) {
                        // Opens the order page with cart set to "1" and the confirmation data
                        // serialized as JSON under info.
                        val intent = Intent()
                        intent.setClass(context!!, StoreOrderAddActivity::class.java)
                        intent.putExtra("cart", "1")
                        intent.putExtra("info", JsonHelper.toJson(t))
                        startActivity(intent)
                    }

                    override fun onFail(e: Throwable) {
                        super.onFail(e)
                    }

                    override fun onFinish() {
                        super.onFinish()
                    }
                })
    }

    fun clickSku() {
    }

    companion object {
        fun newInstance(): ItemCartFragment {
            // The fragment is created with an empty arguments Bundle.
            val args = Bundle()
            val fragment = ItemCartFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
