/*
 * Shows one store order fetched by id and offers the actions its numeric state allows. afterCreate
 * reads the id, wires the click handlers, starts the fetch and registers with EventBus. Each
 * successful fetch stores the bean in mOrder, and setUi redraws the address, prices,
 * state-specific buttons and item rows. Button clicks go through leftOperate and rightOperate,
 * which choose a popup, a network call or another screen by state. Cancel, refund and confirm
 * requests never redraw the screen directly; they post an event that onMessageEvent turns into a
 * fresh fetch.
 */
package com.pelretra.yuejianghu.module.buy.store.order

import android.content.Intent
import android.view.View
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivityStoreOrderDetailBinding
import com.pelretra.yuejianghu.databinding.ItemOrderSkuBinding
import com.pelretra.yuejianghu.helper.CommonHelper
import com.pelretra.yuejianghu.helper.EventEntity
import com.pelretra.yuejianghu.helper.EventType
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.helper.JsonHelper
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.buy.CartActivity
import com.pelretra.yuejianghu.module.buy.OrderPayActivity
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.SimpleResponse
import com.pelretra.yuejianghu.view.OrderCancelPopup
import com.pelretra.yuejianghu.view.OrderRefundPopup
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StoreOrderDetailActivity : BaseActivity() {
    private lateinit var mViewBinding: ActivityStoreOrderDetailBinding
    /**
     * Set once in afterCreate. It is 0 when the intent carries no "id" extra, so it is never null
     * by the time the handlers run.
     */
    private var mId: Int? = null
    /**
     * Last fetched order, null until the first fetch succeeds. The click handlers read it through
     * mOrder?.run, so taps before then do nothing.
     */
    private var mOrder: OrderStoreBean? = null
    /**
     * Both popups are created on first use and reused afterwards, so each keeps one callback bound
     * to this activity.
     */
    private var mCancelPopup: OrderCancelPopup? = null
    private var mRefundPopup: OrderRefundPopup? = null

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityStoreOrderDetailBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.flTitle)
    }

    override fun afterCreate() {
        mId = intent.getIntExtra("id", 0)
        initView()
        orderGetTask()
        // Registration happens after the fetch is started. Any refresh event that arrives later
        // triggers another fetch.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching this finished activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(entity: EventEntity) {
        when (entity.type) {
            // All five order events lead to the same refetch, which replaces mOrder and redraws
            // everything. Cancel, refund and done are posted by this class. Pay and reply are not
            // posted here.
            EventType.SERVICE_ORDER_PAY, EventType.SERVICE_ORDER_CANCEL, EventType.SERVICE_ORDER_REPLY, EventType.SERVICE_ORDER_REFUND, EventType.SERVICE_ORDER_DONE -> {
                orderGetTask()
            }
            else -> {
            }
        }
    }

    private fun initView() {
        mViewBinding.ivBack.setOnClickListener { finish() }
        mViewBinding.tvChat.setOnClickListener {
            mOrder?.run {
            }
        }
        mViewBinding.tvCall.setOnClickListener {
            mOrder?.run {
                CommonHelper.dial(storePhone)
            }
        }
        mViewBinding.tvLeft.setOnClickListener {
            mOrder?.run { leftOperate() }
        }
        mViewBinding.tvRight.setOnClickListener {
            mOrder?.run { rightOperate() }
        }
    }

    private fun setUi() {
        mOrder?.run {
            mViewBinding.tvStatus.text = stateDesc
            mViewBinding.llAddressInfo.visibility = View.VISIBLE
            mViewBinding.tvAddressName.text = addressLinkman + "    " + addressPhone
            mViewBinding.tvAddressDetail.text = address

            mViewBinding.tvService.text = storeName
            // Prices are shown as they come from the bean, prefixed with the yuan sign, with no
            // formatting.
            mViewBinding.tvProjectFee.text = "￥$totalPrice"
            mViewBinding.tvShipFee.text = "￥$servicePrice"
            // A coupon row appears only for a positive discount. For example, "0.00" converts to
            // 0.0 and the row is hidden.
            if (couponPrice.toDouble() > 0) {
                mViewBinding.flCoupon.visibility = View.VISIBLE
                mViewBinding.tvCouponFee.text = "￥$couponPrice"
            } else {
                mViewBinding.flCoupon.visibility = View.GONE
            }
            mViewBinding.tvPayFee.text = "应付款: ￥$payPrice"
            if (buyerRemark.isNullOrBlank()) {
                mViewBinding.llRemark.visibility = View.GONE
            } else {
                mViewBinding.llRemark.visibility = View.VISIBLE
                mViewBinding.tvRemark.text = buyerRemark
            }

            mViewBinding.tvOrderNumber.text = number
            mViewBinding.tvAddTime.text = createTime
            mViewBinding.tvServiceType.text = serviceTypeDesc

            // The left button is visible in every state. Only the right button is hidden, for
            // state 1 and for the fallback branch.
            mViewBinding.tvLeft.visibility = View.VISIBLE
            when (state) {
                //取消订单|付款
                0 -> {
                    mViewBinding.tvPayType.text = "— —"
                    mViewBinding.tvPayTime.text = "— —"
                    mViewBinding.tvLeft.text = "取消订单"
                    mViewBinding.tvRight.text = "付款"
                    mViewBinding.tvRight.visibility = View.VISIBLE
                }
                //退款
                1 -> {
                    mViewBinding.tvPayType.text = payTypeDesc
                    mViewBinding.tvPayTime.text = payTime
                    mViewBinding.tvLeft.text = "退款"
                    mViewBinding.tvRight.visibility = View.GONE
                }
                //退款|确认完成
                2 -> {
                    mViewBinding.tvPayType.text = payTypeDesc
                    mViewBinding.tvPayTime.text = payTime
                    mViewBinding.tvLeft.text = "退款"
                    mViewBinding.tvRight.text = "确认完成"
                    mViewBinding.tvRight.visibility = View.VISIBLE
                }
                //退款|去评价或查看评价
                3 -> {
                    mViewBinding.tvPayType.text = payTypeDesc
                    mViewBinding.tvPayTime.text = payTime
                    mViewBinding.tvLeft.text = "退款"
                    // A 0 in isComment means no review exists yet, so state 3 with isComment 0
                    // shows the write-review label. Any other value shows the view-review label.
                    // rightOperate opens the same comment screen in both cases.
                    mViewBinding.tvRight.text = if (isComment == 0) "去评价" else "查看评价"
                    mViewBinding.tvRight.visibility = View.VISIBLE
                }
                else -> {
                    mViewBinding.tvPayType.text = "— —"
                    mViewBinding.tvPayTime.text = "— —"
                    mViewBinding.tvLeft.text = "再次购买"
                    mViewBinding.tvRight.visibility = View.GONE
                }
            }
        }
        // Called even when mOrder is null, in which case the item area is simply cleared.
        setItem()
    }

    private fun setItem() {
        // setUi runs again after every refetch. Clearing the rows first stops items from being
        // added a second time.
        mViewBinding.layout.removeAllViews()
        mOrder?.itemList?.forEach {
            // Each item gets its own inflated row that is attached directly. There is no
            // recycling, so the row count equals the size of itemList.
            val binding = ItemOrderSkuBinding.inflate(layoutInflater)
            mViewBinding.layout.addView(binding.root)
            val holder = ItemHolder(binding)
            GlideEngine.loadImage(this, it.skuImageUrl, holder.ivPic, R.drawable.default_image)
            holder.tvName.text = it.skuTitle
            holder.tvSpec.text = it.spuContent
            holder.tvPrice.text = "￥${it.buyPrice}"
            holder.tvCount.text = "x${it.buyNum}"
            holder.tvTime.text = it.serviceTimeDesc
        }
    }

    //取消|退款|再次购买
    private fun leftOperate() {
        // State 0 cancels and states 1 to 3 open the refund popup. Every other state, labelled
        // "再次购买" by setUi, adds to the cart again.
        when (mOrder?.state) {
            //取消订单
            0 -> {
                showCancelPop()
            }
            1, 2, 3 -> {
                showRefundPop()
            }
            //再次购买
            else -> {
                addCartTask()
            }
        }
    }

    //付款|确认完成|评价
    private fun rightOperate() {
        // States 1 and the fallback have no branch here. This matches setUi hiding the right
        // button in those states.
        when (mOrder?.state) {
            //付款
            0 -> {
                val intent = Intent()
                intent.setClass(this@StoreOrderDetailActivity, OrderPayActivity::class.java)
                // The payment screen receives the order number, the price as text and the creation
                // time, with type 2.
                intent.putExtra("type", 2)
                intent.putExtra("number", mOrder!!.number)
                intent.putExtra("fee", mOrder!!.payPrice.toString())
                intent.putExtra("time", mOrder!!.createTime)
                startActivity(intent)
                // The payment screen slides in from the bottom, and no exit animation is set for
                // this one.
                overridePendingTransition(R.anim.push_bottom_in, 0)
            }
            //确认完成
            2 -> {
                orderDoneTask()
            }
            //评价
            3 -> {
                val intent = Intent()
                intent.setClass(this@StoreOrderDetailActivity, StoreOrderCommentActivity::class.java)
                intent.putExtra("id", mId!!)
                startActivity(intent)
            }
        }
    }

    private fun showCancelPop() {
        if (mCancelPopup == null) {
            mCancelPopup = OrderCancelPopup(this) { id, reason -> orderCancelTask(id, reason) }
        }
        // The cancel popup receives the order's own id from the bean, and that id is what it hands
        // back to orderCancelTask.
        mCancelPopup!!.showPopup(mOrder!!.id)
    }

    private fun showRefundPop() {
        if (mRefundPopup == null) {
            mRefundPopup = OrderRefundPopup(this) { id, reason -> refundTask(id, reason) }
        }
        // Unlike cancel, the refund popup receives mId, the id from the intent. refundTask gets
        // back whatever id the popup returns.
        mRefundPopup!!.showPopup(mId!!)
    }

    private fun orderGetTask() {
        // The progress bar is shown in onStart and dismissed in onFinish, so it closes whether the
        // call succeeds or fails. Only onSuccess changes state.
        netSubscriber?.storeOrderGet(mId!!, object : NetStateCallback<OrderStoreBean> {
            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            override fun onSuccess(t: OrderStoreBean) {
                mOrder = t
                setUi()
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

    private fun orderCancelTask(id: Int, reason: String) {
        netSubscriber?.storeOrderCancel(reason, id, object : NetStateCallback<SimpleResponse> {
            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            override fun onSuccess(t: SimpleResponse) {
                // On success, the screen refreshes through the event round trip in onMessageEvent
                // rather than by editing mOrder here.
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

    private fun orderDoneTask() {
        netSubscriber?.storeOrderDone(mOrder!!.id, object : NetStateCallback<SimpleResponse> {
            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            override fun onSuccess(t: SimpleResponse) {
                // Confirming completion is only reachable from state 2. The redraw after the
                // posted event shows the new state.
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

    private fun addCartTask() {
        // Builds parallel lists with one entry per order item. For example, items (sku 5, qty 2)
        // and (sku 7, qty 1) give [5, 7] and [2, 1], both sent as JSON through JsonHelper.
        val skuList = mutableListOf<Int>()
        val countList = mutableListOf<Int>()
        mOrder!!.itemList!!.forEach {
            skuList.add(it.skuId)
            countList.add(it.buyNum)
        }
        // An empty item list sends no request, so the tap does nothing.
        if (skuList.isNotEmpty()) {
            netSubscriber?.itemCartAdd(JsonHelper.toJson(skuList)!!,
                JsonHelper.toJson(countList)!!, object : NetStateCallback<SimpleResponse> {
                    override fun onStart() {
                        super.onStart()
                        progressBar?.show()
                    }

                    override fun onSuccess(t: SimpleResponse) {
                        val intent = Intent()
                        intent.setClass(this@StoreOrderDetailActivity, CartActivity::class.java)
                        // The cart screen opens only after the add succeeds, with a "position"
                        // extra of 1.
                        intent.putExtra("position", 1)
                        startActivity(intent)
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

    private fun refundTask(id: Int, reason: String) {
        // The refund asks for the full pay price as text. The second argument is passed as null.
        netSubscriber?.storeOrderRefund(id, null, mOrder!!.payPrice.toString(), reason,
            object : NetStateCallback<SimpleResponse> {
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

    /**
     * Holds the views of one item row. It is built once per row in setItem and used only to fill
     * that row.
     */
    inner class ItemHolder(binding: ItemOrderSkuBinding) {
        val ivPic = binding.ivPic
        val tvName = binding.tvName
        val tvSpec = binding.tvSpec
        val tvPrice = binding.tvPrice
        val tvCount = binding.tvCount
        val tvTime = binding.tvTime

        init {
            // Every row rounds its image with a radius of 5 and shows the service time view, which
            // the item layout may hide by default.
            ivPic.setRadius(5)
            tvTime.visibility = View.VISIBLE
        }
    }
}
