/*
 * Shows one shop order to an admin, loaded by the id passed in the intent, and lets the admin ship
 * it or confirm receipt depending on its state. afterCreate reads the id, wires the buttons,
 * starts the first fetch and registers with EventBus. A successful fetch stores the order in
 * mOrder and redraws the screen through setUi, which ends by rebuilding the goods rows in
 * setGoods. The ship and receipt requests do not redraw anything themselves: on success they post
 * an event that this same activity receives, and it answers by fetching the order again.
 */
package com.pelretra.yuejianghu.module.admin.shop

import android.view.View
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivityShopOrderDetailBinding
import com.pelretra.yuejianghu.databinding.ItemOrderSkuBinding
import com.pelretra.yuejianghu.helper.CommonHelper
import com.pelretra.yuejianghu.helper.EventEntity
import com.pelretra.yuejianghu.helper.EventType
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.buy.shop.order.OrderShopBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.SimpleResponse
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GoodsOrderDetailActivity : BaseActivity() {

    /**
     * Holds the intent extra "id", or 0 when the extra is absent; every request below unwraps it
     * with !!, so they rely on afterCreate having set it first.
     */
    private var mId: Int? = null

    /**
     * Stays null until the first fetch succeeds, so the click handlers that check it ignore taps
     * made before the order has loaded.
     */
    private var mOrder: OrderShopBean? = null

    private lateinit var mViewBinding: ActivityShopOrderDetailBinding

    /**
     * Built on the first ship tap and then reused for every later tap.
     */
    private var mPopup: ShipPopup? = null

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityShopOrderDetailBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> =
        listOf(mViewBinding.flTitle)

    override fun afterCreate() {
        mId=intent.getIntExtra("id",0)
        initView()
        orderGetTask()

        // Registration is released in onDestroy, so events reach this screen only while it exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(entity: EventEntity) {
        when (entity.type) {
            // Both events are posted by this class's own request callbacks; fetching again lets
            // the status, payment rows and action button follow the new server state.
            EventType.SHOP_ORDER_SEND, EventType.SHOP_ORDER_RECEIVE -> {
                orderGetTask()
            }
            else -> {
            }
        }
    }

    private fun initView() {
        mViewBinding.apply {
            tvChat.text = "联系买家"
            ivBack.setOnClickListener { finish() }
            tvChat.setOnClickListener {
                mOrder?.apply {
                }
            }
            tvCall.setOnClickListener {
                mOrder?.apply { CommonHelper.dial(addressPhone) }
            }
            // The action depends on mOrder.state, so a tap before loading does nothing.
            tvRight.setOnClickListener { if (mOrder != null) rightOperate() }
        }
    }

    private fun setUi() {
        mViewBinding.apply {
            mOrder?.apply {
                tvStatus.text = stateDesc
                llAddressInfo.visibility = View.VISIBLE
                tvAddressName.text = "${addressLinkman}    ${addressPhone}"
                tvAddressDetail.text = address
                tvShop.text = shopName
                tvGoodsFee.text = "￥$totalPrice"
                tvShipFee.text = "￥$freightPrice"

                // The price is compared as a number: 0 or "0.00" hides the coupon row, while 5
                // shows it as "￥5".
                if (couponPrice.toDouble() > 0) {
                    flCoupon.visibility = View.VISIBLE
                    tvCouponFee.text = "￥$couponPrice"
                } else {
                    flCoupon.visibility = View.GONE
                }

                tvPayFee.text = "应付款: ￥$payPrice"

                // A blank remark, including one that is only spaces, hides the whole remark row
                // instead of showing an empty one.
                if (buyerRemark.isBlank()) {
                    llRemark.visibility = View.GONE
                } else {
                    llRemark.visibility = View.VISIBLE
                    tvRemark.text = buyerRemark
                }
                tvOrderNumber.text = number
                tvAddTime.text = createTime
                tvShipType.text = deliveryType
                if (deliveryNo.isBlank()) {
                    llShipNumber.visibility = View.GONE
                } else {
                    llShipNumber.visibility = View.VISIBLE
                    tvShipNumber.text = deliveryNo
                }
                if (deliveryCompany.isBlank()) {
                    llShipName.visibility = View.GONE
                } else {
                    llShipName.visibility = View.VISIBLE
                    tvShipName.text = deliveryCompany
                }
                // The button is hidden first and shown again only for states 1 and 2, so a refetch
                // after the state changes leaves no stale action behind.
                tvRight.visibility = View.GONE
                // State 1 offers shipping, state 2 offers confirming receipt, state 3 shows
                // payment details with no action, and any other state shows dashes for payment
                // type and time.
                when (state) {
                    1 -> {
                        tvPayType.text = payTypeDesc
                        tvPayTime.text = payTime
                        tvRight.text = "发货"
                        tvRight.visibility = View.VISIBLE
                    }
                    2 -> {
                        tvPayType.text = payTypeDesc
                        tvPayTime.text = payTime
                        tvRight.text = "确认收货"
                        tvRight.visibility = View.VISIBLE
                    }
                    3 -> {
                        tvPayType.text = payTypeDesc
                        tvPayTime.text = payTime
                    }
                    else -> {
                        tvPayType.text = "— —"
                        tvPayTime.text = "— —"
                    }
                }
            }
        }
        // Runs after every successful fetch, so the goods list always matches the latest order.
        setGoods()
    }

    private fun setGoods() {
        mViewBinding.apply {
            // Clearing first stops rows from piling up when the order is fetched again; with a
            // null goodsList the list is simply left empty.
            layout.removeAllViews()
            mOrder?.apply {
                goodsList?.apply {
                    forEach { goods ->
                        val vb = ItemOrderSkuBinding.inflate(layoutInflater)
                        // Each goods entry gets its own freshly inflated row, appended in list
                        // order.
                        mViewBinding.layout.addView(vb.root)
                        GoodsHolder(vb).apply {
                            GlideEngine.loadImage(
                                this@GoodsOrderDetailActivity,
                                goods.skuImageUrl,
                                ivPic,
                                R.drawable.default_image
                            )
                            tvName.text = goods.skuTitle
                            tvSpec.text = goods.spuContent
                            tvPrice.text = "￥${goods.buyPrice}"
                            tvCount.text = "x${goods.buyNum}"
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the same state numbers as setUi, so the action always matches the label shown on the
     * button.
     */
    private fun rightOperate() {
        when (mOrder?.state) {
            1 -> showPop()
            2 -> orderReceiveTask()
            else -> {
            }
        }
    }



    private fun showPop() {
        if (mPopup == null) {
            // The popup hands back the courier firm and tracking number, which go straight to the
            // ship request.
            mPopup = ShipPopup(this) { firm: String, number: String ->
                sendTask(firm, number)
            }
        }
        mPopup?.showPopup()
    }

    inner class GoodsHolder(binding: ItemOrderSkuBinding) {
        /**
         * Rounds the image corners by 5 as soon as the holder is built.
         */
        val ivPic = binding.ivPic.apply { setRadius(5) }
        val tvName = binding.tvName
        val tvSpec = binding.tvSpec
        val tvPrice = binding.tvPrice
        val tvCount = binding.tvCount
    }

    private fun orderGetTask() {
        // onFail only calls super, so a failed fetch leaves whatever was shown before.
        netSubscriber?.shopOrderGet(
            mId!!,
            object : NetStateCallback<OrderShopBean> {
                override fun onFail(e: Throwable) {
                    super.onFail(e)
                }

                override fun onStart() {
                    super.onStart()
                    progressBar?.show()
                }

                override fun onSuccess(t: OrderShopBean) {
                    // Storing the order before setUi matters, because setUi, setGoods and the
                    // click handlers all read mOrder.
                    mOrder = t
                    setUi()
                }

                override fun onFinish() {
                    super.onFinish()
                    progressBar?.dismiss()
                }
            })
    }

    private fun orderReceiveTask() {
        netSubscriber?.adminStopOrderReceipt(mId!!,
            object : NetStateCallback<SimpleResponse> {
                override fun onFail(e: Throwable) {
                    super.onFail(e)
                }

                override fun onStart() {
                    super.onStart()
                    progressBar?.show()
                }

                override fun onSuccess(t: SimpleResponse) {
                    // The screen is refreshed through the event, not here: onMessageEvent receives
                    // it on the main thread and fetches the order again.
                    EventBus.getDefault().post(EventEntity(EventType.SHOP_ORDER_RECEIVE))
                }

                override fun onFinish() {
                    super.onFinish()
                    progressBar?.dismiss()
                }
            })
    }

    private fun sendTask(firm: String, number: String) {
        // The firm and number are sent exactly as entered in the popup; no checks are made on them
        // here.
        netSubscriber?.adminStopOrderSend(mId!!,firm, number,
            object : NetStateCallback<SimpleResponse> {
                override fun onFail(e: Throwable) {
                    super.onFail(e)
                }

                override fun onStart() {
                    super.onStart()
                    progressBar?.show()
                }

                override fun onSuccess(t: SimpleResponse) {
                    // Same path as receipt: the SHOP_ORDER_SEND event triggers a refetch that
                    // turns state 1 into whatever the server now reports.
                    EventBus.getDefault().post(EventEntity(EventType.SHOP_ORDER_SEND))
                }

                override fun onFinish() {
                    super.onFinish()
                    progressBar?.dismiss()
                }
            })
    }
}
