/*
 * Shows one shop order, fetched by the id from the launching intent, and runs the follow-up
 * actions for it. afterCreate reads the id, wires the click listeners, starts the fetch and then
 * registers with EventBus. Each successful fetch stores the order in mOrder and rebuilds the
 * screen through setUi and setGoods. The cancel, refund and receive requests do not touch the
 * views: on success they post an EventEntity, and onMessageEvent answers by fetching the order
 * again, so the screen is always redrawn from the server's copy.
 */
package com.pelretra.yuejianghu.module.buy.shop.order

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivityShopOrderDetailBinding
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

class ShopOrderDetailActivity : BaseActivity() {

	private lateinit var mViewBinding: ActivityShopOrderDetailBinding

	private var mId: Int? = null
	/**
	 * Null until the first fetch succeeds; the click handlers reach it through ?.apply, so taps
	 * made before then do nothing.
	 */
	private var mOrder: OrderShopBean? = null

	/**
	 * Both popups are created on first use and reused after that, so each keeps a single callback
	 * bound to this activity.
	 */
	private var mCancelPopup: OrderCancelPopup? = null
	private var mRefundPopup: OrderRefundPopup? = null

	override fun getLayoutRoot(): View {
		mViewBinding = ActivityShopOrderDetailBinding.inflate(layoutInflater)
		return mViewBinding.root
	}

	override fun getViews2addMargin(): List<View> {
		return listOf(mViewBinding.flTitle)
	}

	override fun afterCreate() {
		// getIntExtra yields 0 when the extra is missing, so mId is never null from here on; the
		// mId!! uses in orderGetTask, showRefundPop and rightOperate rely on this.
		mId = intent.getIntExtra("id", 0)
		initView()
		orderGetTask()
		EventBus.getDefault().register(this)
	}

	override fun onDestroy() {
		EventBus.getDefault().unregister(this)
		super.onDestroy()
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onMessageEvent(entity: EventEntity) {
		// The listed types cover every event this screen posts itself, so each of its own
		// successful actions ends in a refetch; any other type is ignored.
		when (entity.type) {
			EventType.SHOP_ORDER_PAY,
			EventType.SHOP_ORDER_CANCEL,
			EventType.SHOP_ORDER_REPLY,
			EventType.SHOP_ORDER_REFUND,
			EventType.SHOP_ORDER_RECEIVE -> {
				orderGetTask()
			}
			else -> {}
		}
	}

	@SuppressLint("SetTextI18n")
	private fun initView() = mViewBinding.run {
		ivBack.setOnClickListener {
			finish()
		}

		tvChat.setOnClickListener {
			mOrder?.apply {

			}
		}
		tvCall.setOnClickListener {
			mOrder?.apply {
				CommonHelper.dial(shopPhone)
			}
		}

		tvLeft.setOnClickListener {
			mOrder?.apply {
				leftOperate()
			}
		}
		tvRight.setOnClickListener {
			mOrder?.apply {
				rightOperate()
			}
		}
	}

	@SuppressLint("SetTextI18n")
	private fun setUi() = mViewBinding.run {
		mOrder?.apply {
			tvStatus.text = stateDesc
			llAddressInfo.visibility = View.VISIBLE
			tvAddressName.text = "$addressLinkman    $addressPhone"
			tvAddressDetail.text = address
			tvShop.text = shopName
			tvGoodsFee.text = "￥${totalPrice}"
			tvShipFee.text = "￥${freightPrice}"
			// couponPrice is compared as a Double: a value of 0 hides the coupon row, and 5 shows
			// the row with "￥5".
			if (couponPrice.toDouble() > 0) {
				flCoupon.visibility = View.VISIBLE
				tvCouponFee.text = "￥${couponPrice}"
			} else {
				flCoupon.visibility = View.GONE
			}
			tvPayFee.text = "应付款: ￥${payPrice}"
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

			// tvLeft is shown in every state, but tvRight's visibility is set in each branch
			// because a refetch can move the order from a state that shows it to one that hides
			// it.
			tvLeft.visibility = View.VISIBLE
			when (state) {
				0 -> {
					tvPayType.text = "— —"
					tvPayTime.text = "— —"
					tvLeft.text = "取消订单"
					tvRight.text = "付款"
					tvRight.visibility = View.VISIBLE
				}
				1 -> {
					tvPayType.text = payTypeDesc
					tvPayTime.text = payTime
					tvLeft.text = "退款"
					tvRight.visibility = View.GONE
				}
				2 -> {
					tvPayType.text = payTypeDesc
					tvPayTime.text = payTime
					tvLeft.text = "退款"
					tvRight.text = "确认收货"
					tvRight.visibility = View.VISIBLE
				}
				3 -> {
					tvPayType.text = payTypeDesc
					tvPayTime.text = payTime
					tvLeft.text = "退款"
					// An isComment of 0 gives "去评价" and any other value gives "查看评价"; rightOperate
					// opens the same comment screen for both labels.
					tvRight.text = if (isComment == 0) "去评价" else "查看评价"
					tvRight.visibility = View.VISIBLE
				}
				else -> {
					tvPayType.text = "— —"
					tvPayTime.text = "— —"
					tvLeft.text = "再次购买"
					tvRight.visibility = View.GONE
				}
			}
		}
		setGoods()
	}

	@SuppressLint("SetTextI18n")
	private fun setGoods() = mViewBinding.run {
		// Clearing the container first keeps a refetch from stacking a second copy of every goods
		// row.
		layout.removeAllViews()
		// A null goodsList leaves the container empty.
		mOrder?.goodsList?.forEach { bean ->
			val binding = ItemOrderSkuBinding.inflate(
					layoutInflater
			)
			mViewBinding.layout.addView(binding.root)
			val holder = GoodsHolder(binding)
			GlideEngine.loadImage(this@ShopOrderDetailActivity, bean.skuImageUrl, holder.ivPic, R.drawable.default_image)
			holder.tvName.text = bean.skuTitle
			holder.tvSpec.text = bean.spuContent
			holder.tvPrice.text = "￥${bean.buyPrice}"
			holder.tvCount.text = "x${bean.buyNum}"
		}
	}

	private fun leftOperate() {
		// State 0 cancels and states 1 to 3 open the refund popup; any other state, labelled
		// "再次购买" by setUi, re-adds the goods to the cart.
		when (mOrder?.state) {
			// 待付款
			0 -> {
				showCancelPop()
			}
			1, 2, 3 -> {
				showRefundPop()
			}
			else -> {
				addCartTask()
			}
		}
	}

	private fun rightOperate() {
		// States 1 and any unknown state have no branch, and setUi hides tvRight in exactly those
		// states.
		when (mOrder?.state) {
			// 待付款
			0 -> {
				startActivity(Intent().apply {
					setClass(this@ShopOrderDetailActivity, OrderPayActivity::class.java)
					putExtra("type", 1)
					// The pay screen gets payPrice as a string, along with the order number and
					// creation time that it is given to show.
					putExtra("number", mOrder!!.number)
					putExtra("fee", mOrder!!.payPrice.toString())
					putExtra("time", mOrder!!.createTime)
				})
				overridePendingTransition(R.anim.push_bottom_in, 0)
			}
			// 待收货
			2 -> {
				orderReceiveTask()
			}
			// 已收货
			3 -> {
				startActivity(Intent().apply {
					setClass(this@ShopOrderDetailActivity, ShopOrderCommentActivity::class.java)
					putExtra("id", mId!!)
				})
			}
		}
	}

	private fun showCancelPop() {
		if (mCancelPopup == null) {
			mCancelPopup = OrderCancelPopup(this) { id, reason -> orderCancelTask(id, reason) }
		}
		// The cancel popup is given the id field of the fetched order, while the refund popup gets
		// mId; each callback passes the id it returns on to its task.
		mCancelPopup!!.showPopup(mOrder!!.id)
	}

	private fun showRefundPop() {
		if (mRefundPopup == null) {
			mRefundPopup = OrderRefundPopup(this) { id, reason -> refundTask(id, reason) }
		}
		mRefundPopup!!.showPopup(mId!!)
	}

	private fun orderGetTask() {
		// onStart shows the progress bar and onFinish dismisses it; onFail only falls through to
		// the default handling.
		netSubscriber?.shopOrderGet(mId!!, object : NetStateCallback<OrderShopBean> {
			override fun onFail(e: Throwable) {
				super.onFail(e)
			}

			override fun onStart() {
				super.onStart()
				progressBar?.show()
			}

			override fun onSuccess(t: OrderShopBean) {
				// Each success replaces the whole order and redraws every field, including the
				// state-dependent buttons.
				mOrder = t
				setUi()
			}

			override fun onFinish() {
				super.onFinish()
				progressBar?.dismiss()
			}
		})
	}

	private fun orderCancelTask(id: Int, reason: String) {
		netSubscriber?.shopOrderCancel(reason, id, object : NetStateCallback<SimpleResponse> {
			override fun onFail(e: Throwable) {
				super.onFail(e)
			}

			override fun onStart() {
				super.onStart()
				progressBar?.show()
			}

			override fun onSuccess(t: SimpleResponse) {
				// This event comes back to onMessageEvent, which refetches the order so the new
				// state and button labels appear.
				EventBus.getDefault().post(EventEntity(EventType.SHOP_ORDER_CANCEL))
			}

			override fun onFinish() {
				super.onFinish()
				progressBar?.dismiss()
			}
		})
	}

	private fun orderReceiveTask() {
		netSubscriber?.shopOrderReceive(mOrder!!.id, object : NetStateCallback<SimpleResponse> {
			override fun onFail(e: Throwable) {
				super.onFail(e)
			}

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
		})
	}

	private fun addCartTask() {
		val ids = ArrayList<Int>()
		val counts = ArrayList<Int>()
		// ids and counts are built in step, index by index: two lines with skuId 7 ×2 and skuId 9
		// ×1 give [7,9] and [2,1]. goodsList!! throws if the order has no goods list.
		mOrder!!.goodsList!!.forEach { bean ->
			ids.add(bean.skuId)
			counts.add(bean.buyNum)
		}
		// With no goods, no cart request is sent and nothing happens.
		if (ids.isNotEmpty()) {
			netSubscriber?.goodsCartAdd(JsonHelper.toJson(ids)!!, JsonHelper.toJson(counts)!!, object : NetStateCallback<SimpleResponse> {
				override fun onFail(e: Throwable) {
					super.onFail(e)
				}

				override fun onStart() {
					super.onStart()
					progressBar?.show()
				}

				override fun onSuccess(t: SimpleResponse) {
					// On success the user is taken to the cart; this screen stays open underneath.
					ActivityUtils.startActivity(CartActivity::class.java)
				}

				override fun onFinish() {
					super.onFinish()
					progressBar?.dismiss()
				}
			})
		}
	}

	private fun refundTask(id: Int, reason: String) {
		// The refund asks for the full payPrice as a string; the second argument is passed as
		// null.
		netSubscriber?.shopOrderRefund(id, null, mOrder!!.payPrice.toString(), reason, object : NetStateCallback<SimpleResponse> {
			override fun onFail(e: Throwable) {
				super.onFail(e)
			}

			override fun onStart() {
				super.onStart()
				progressBar?.show()
			}

			override fun onSuccess(t: SimpleResponse) {
				EventBus.getDefault().post(EventEntity(EventType.SHOP_ORDER_REFUND))
			}

			override fun onFinish() {
				super.onFinish()
				progressBar?.dismiss()
			}
		})
	}

	inner class GoodsHolder(binding: ItemOrderSkuBinding) {
		val ivPic = binding.ivPic
		val tvName = binding.tvName
		val tvSpec = binding.tvSpec
		val tvPrice = binding.tvPrice
		val tvCount = binding.tvCount

		init {
			// The radius is set once, when the row is built, so every goods image gets the same
			// corner radius of 5.
			ivPic.setRadius(5)
		}
	}
}
