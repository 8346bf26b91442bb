/*
 * Shows one store order to the admin side and lets the admin move it forward. afterCreate reads
 * the order id, wires the click handlers and fetches the order. A successful fetch stores the
 * order in mOrder and calls setUi, which fills the views and rebuilds the item rows through
 * setItem. The right button runs the accept or done request depending on the order state. On
 * success those requests post an EventBus event that this activity also receives, and it then
 * fetches again, so the screen refreshes through the bus rather than by editing mOrder directly.
 */
package com.pelretra.yuejianghu.module.admin.store

import android.view.View
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivityStoreOrderDetailBinding
import com.pelretra.yuejianghu.databinding.ItemOrderSkuBinding
import com.pelretra.yuejianghu.helper.CommonHelper
import com.pelretra.yuejianghu.helper.EventEntity
import com.pelretra.yuejianghu.helper.EventType
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.buy.store.order.OrderStoreBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.SimpleResponse
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ItemOrderDetailActivity : BaseActivity() {

    /**
     * Assigned in getLayoutRoot. Because it is lateinit, any use before that call throws.
     */
    private lateinit var mViewBinding: ActivityStoreOrderDetailBinding

    /**
     * Read from the "id" extra and 0 when that extra is absent. Every request unwraps it with !!,
     * so it has to be set before any task runs.
     */
    private var mId: Int? = null
    /**
     * Null until the first successful fetch, and replaced on each later fetch. The click handlers
     * guard with ?.let, so taps before loading do nothing.
     */
    private var mOrder: OrderStoreBean? = null

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityStoreOrderDetailBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.flTitle)
    }

    /**
     * The id is read before orderGetTask because the fetch unwraps mId. Registration here pairs
     * with the unregister in onDestroy.
     */
    override fun afterCreate() {
        mId = intent.getIntExtra("id", 0)
        initView()
        orderGetTask()
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * MAIN delivery means setUi runs on the UI thread. Any poster of these two types triggers a
     * refetch, not only this screen, and all other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(entity: EventEntity) {
        when (entity.type) {
            EventType.SERVICE_ORDER_ACCEPT, EventType.SERVICE_ORDER_DONE -> orderGetTask()
            else -> {}
        }
    }

    private fun initView() {
        mViewBinding.tvChat.text = "联系买家"

        mViewBinding.ivBack.setOnClickListener {
            finish()
        }
        mViewBinding.tvChat.setOnClickListener {
            mOrder?.let {
            }
        }
        mViewBinding.tvCall.setOnClickListener {
            mOrder?.let {
                CommonHelper.dial(it.addressPhone)
            }
        }
        // The action is chosen from the loaded order's state inside rightOperate.
        mViewBinding.tvRight.setOnClickListener {
            mOrder?.let {
                rightOperate()
            }
        }
    }

    private fun setUi() {
        // If mOrder is null, the fields keep their old values but setItem still runs.
        mOrder?.let {
            mViewBinding.tvStatus.text = it.stateDesc
            mViewBinding.llAddressInfo.visibility = View.VISIBLE
            // For example, linkman "A" and phone "123" give "A    123", joined by four spaces.
            mViewBinding.tvAddressName.text = it.addressLinkman + "    " + it.addressPhone
            mViewBinding.tvAddressDetail.text = it.address
            mViewBinding.tvService.text = it.storeName
            mViewBinding.tvProjectFee.text = "￥" + it.totalPrice
            mViewBinding.tvShipFee.text = "￥" + it.servicePrice
            // The row shows only for a strictly positive coupon. Hiding it on zero matters because
            // setUi reruns after every refetch.
            if (it.couponPrice.toDouble() > 0) {
                mViewBinding.flCoupon.visibility = View.VISIBLE
                mViewBinding.tvCouponFee.text = "￥" + it.couponPrice
            } else {
                mViewBinding.flCoupon.visibility = View.GONE
            }
            mViewBinding.tvPayFee.text = "应付款: ￥" + it.payPrice
            if (it.buyerRemark.isBlank()) {
                mViewBinding.llRemark.visibility = View.GONE
            } else {
                mViewBinding.llRemark.visibility = View.VISIBLE
                mViewBinding.tvRemark.text = it.buyerRemark
            }

            mViewBinding.tvOrderNumber.text = it.number
            mViewBinding.tvAddTime.text = it.createTime
            mViewBinding.tvServiceType.text = it.serviceTypeDesc

            // Hidden first so states 3 and any unknown state leave it hidden. States 1 and 2 show
            // it again with their own label.
            mViewBinding.tvRight.visibility = View.GONE
            // 1: paid, waiting to be accepted; 2: accepted; 3: finished
            when (it.state) {
                1 -> {
                    mViewBinding.tvPayType.text = it.payTypeDesc
                    mViewBinding.tvPayTime.text = it.payTime
                    mViewBinding.tvRight.text = "接单"
                    mViewBinding.tvRight.visibility = View.VISIBLE
                }
                2 -> {
                    mViewBinding.tvPayType.text = it.payTypeDesc
                    mViewBinding.tvPayTime.text = it.payTime
                    mViewBinding.tvRight.text = "确认完成"
                    mViewBinding.tvRight.visibility = View.VISIBLE
                }
                3 -> {
                    mViewBinding.tvPayType.text = it.payTypeDesc
                    mViewBinding.tvPayTime.text = it.payTime
                }
                else -> {
                    mViewBinding.tvPayType.text = "— —"
                    mViewBinding.tvPayTime.text = "— —"
                }
            }
        }

        setItem()
    }

    private fun setItem() {
        // Cleared first so a re-render after a refetch does not duplicate rows. A null itemList
        // leaves the list empty.
        mViewBinding.layout.removeAllViews()
        mOrder?.itemList?.forEach {
            val skuBinding = ItemOrderSkuBinding.inflate(layoutInflater)
            mViewBinding.layout.addView(skuBinding.root)
            val holder = ItemHolder(skuBinding)
            GlideEngine.loadImage(this, it.skuImageUrl, holder.ivPic, R.drawable.default_image)
            holder.tvName.text = it.skuTitle
            holder.tvSpec.text = it.spuContent
            holder.tvPrice.text = "￥" + it.buyPrice
            holder.tvCount.text = "x" + it.buyNum
            holder.tvTime.text = it.serviceTimeDesc
        }
    }

    /**
     * Holds one row's views. init gives the image a radius of 5 and makes the time view visible
     * for every row.
     */
    inner class ItemHolder(binding: ItemOrderSkuBinding) {
        val ivPic = binding.ivPic
        val tvName = binding.tvName
        val tvSpec = binding.tvSpec
        val tvPrice = binding.tvPrice
        val tvCount = binding.tvCount
        val tvTime = binding.tvTime

        init {
            ivPic.setRadius(5)
            tvTime.visibility = View.VISIBLE
        }
    }

    /**
     * States other than 1 and 2 do nothing. setUi already hides the button for them.
     */
    private fun rightOperate() {
        when (mOrder?.state) {
            1 -> {
                orderAcceptTask()
            }
            2 -> {
                orderDoneTask()
            }
        }
    }

    /**
     * The progress bar shows in onStart and is dismissed in onFinish. On failure mOrder and the
     * views keep their previous contents.
     */
    private fun orderGetTask() {
        netSubscriber?.storeOrderGet(mId!!, object : NetStateCallback<OrderStoreBean> {

            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            override fun onFinish() {
                super.onFinish()
                progressBar?.dismiss()
            }

            override fun onSuccess(t: OrderStoreBean) {
                mOrder = t
                setUi()
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
            }
        })
    }

    private fun orderAcceptTask() {
        netSubscriber?.adminStoreOrderReceipt(mId!!, object : NetStateCallback<SimpleResponse> {

            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            override fun onFinish() {
                super.onFinish()
                progressBar?.dismiss()
            }

            // mOrder is not changed here. The posted event reaches onMessageEvent, which
            // refetches, so the new state and button label come from the server.
            override fun onSuccess(t: SimpleResponse) {
                EventBus.getDefault().post(EventEntity(EventType.SERVICE_ORDER_ACCEPT))
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
            }
        })
    }

    private fun orderDoneTask() {
        netSubscriber?.adminStoreOrderDone(mId!!, object : NetStateCallback<SimpleResponse> {

            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            override fun onFinish() {
                super.onFinish()
                progressBar?.dismiss()
            }

            // Same round trip as accept: the event triggers a refetch that shows the finished
            // state and hides the button.
            override fun onSuccess(t: SimpleResponse) {
                EventBus.getDefault().post(EventEntity(EventType.SERVICE_ORDER_DONE))
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
            }
        })
    }
}
