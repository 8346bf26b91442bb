package com.pelretra.yuejianghu.module.admin.shop

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.SizeUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivityAdminRefundDetailBinding
import com.pelretra.yuejianghu.databinding.ItemOrderSkuBinding
import com.pelretra.yuejianghu.helper.CommonHelper
import com.pelretra.yuejianghu.helper.EventEntity
import com.pelretra.yuejianghu.helper.EventType
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.admin.RefundRefusePopup
import com.pelretra.yuejianghu.module.buy.shop.order.ShopRefundBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.SimpleResponse
import com.pelretra.yuejianghu.widget.CornerImageView
import org.greenrobot.eventbus.EventBus

/**
 * The merchant's view of one goods refund (extra "id"): state 1 can be agreed or refused, state 2
 * refunded. Each action posts MANAGE_REFUND_STATE_REFRESH and reloads the refund.
 */
class ShopRefundAdminDetailActivity : BaseActivity() {
    private lateinit var mViewBinding: ActivityAdminRefundDetailBinding
    /**
     * Set from the extra before any request, so the later non-null assertions hold; a missing
     * extra gives 0.
     */
    private var mId: Int? = null
    private var mOrder: ShopRefundBean? = null
    private var mPopup: RefundRefusePopup? = null
    /**
     * Rebuilt with the thumbnails in setUi, so preview index i is the tapped image.
     */
    val mMedias = ArrayList<LocalMedia>()

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityAdminRefundDetailBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.flTitle)
    }

    override fun afterCreate() {
        mId = intent.getIntExtra("id", 0)
        initView()
        // Listeners are set first but act only once mOrder has loaded; earlier clicks do nothing.
        infoGetTask()
    }

    private fun initView() {
        mViewBinding.ivBack.setOnClickListener { finish() }
        mViewBinding.tvChat.visibility = View.GONE
        mViewBinding.tvCall.setOnClickListener {
            mOrder?.let { CommonHelper.dial(it.addressPhone) }
        }
        mViewBinding.tvLeft.setOnClickListener {
            // Agreeing sends mId, while refusing sends the loaded refund's own id.
            mOrder?.let { agreeTask() }
        }
        // State 1 refuses through the popup, state 2 pays the refund.
        mViewBinding.tvRight.setOnClickListener {
            mOrder?.let {
                if (it.state == 1) {
                    // Built once and reused for later refusals.
                    if (mPopup == null) mPopup = RefundRefusePopup(this) { id, reason -> refuseTask(id, reason) }
                    mPopup!!.showPopup(it.id)
                } else if (it.state == 2) {
                    payTask()
                }
            }
        }
    }

    private fun setUi() {
        mOrder?.let {
            mViewBinding.tvStatus.text = it.stateDesc
            mViewBinding.tvShop.text = it.addressLinkman
            mViewBinding.tvFee.text = "￥${it.refundPrice}"
            mViewBinding.tvType.text = it.typeDesc
            mViewBinding.tvReason.text = it.reason
            mViewBinding.tvTime.text = it.createTime
            mViewBinding.tvNumber.text = it.number
            mViewBinding.tvOrder.text = it.orderNumber
            // Both start hidden, so states other than 1 and 2 show no action button.
            mViewBinding.tvLeft.visibility = View.GONE
            mViewBinding.tvRight.visibility = View.GONE
            when (it.state) {
                1 -> {
                    mViewBinding.tvLeft.visibility = View.VISIBLE
                    mViewBinding.tvLeft.text = "审核通过"
                    mViewBinding.tvRight.visibility = View.VISIBLE
                    mViewBinding.tvRight.text = "审核拒绝"
                }
                2 -> {
                    mViewBinding.tvRight.visibility = View.VISIBLE
                    mViewBinding.tvRight.text = "退款"
                }
            }
            // Cleared first because setUi runs again after every action reloads the refund.
            mViewBinding.llPic.removeAllViews()
            mMedias.clear()
            // One 65dp square params object with a 5dp left margin serves every thumbnail.
            val params = LinearLayout.LayoutParams(SizeUtils.dp2px(65f), SizeUtils.dp2px(65f))
            params.leftMargin = SizeUtils.dp2px(5f)
            it.imageUrlList?.forEachIndexed { i, path ->
                val view = CornerImageView(this)
                view.setRadius(5)
                view.scaleType = ImageView.ScaleType.CENTER_CROP
                mViewBinding.llPic.addView(view, params)
                GlideEngine.loadImage(this, path, view, R.drawable.default_image)
                mMedias.add(LocalMedia(path, 0, PictureMimeType.ofImage(), FileUtils.getFileExtension(path)))
                view.setOnClickListener {
                    PictureSelector.create(this)
                        .themeStyle(R.style.picture_white_style)
                        .openExternalPreview(i, mMedias)
                }
            }
            mViewBinding.layout.removeAllViews()
            it.goodsList?.forEach { sku ->
                val skuViewBinding = ItemOrderSkuBinding.inflate(layoutInflater)
                mViewBinding.layout.addView(skuViewBinding.root)
                val holder = GoodsHolder(skuViewBinding)
                GlideEngine.loadImage(this, sku.skuImageUrl, holder.ivPic, R.drawable.default_image)
                holder.tvName.text = sku.skuTitle
                // Spec is always left blank here.
                holder.tvSpec.text = ""
                holder.tvPrice.text = "￥${sku.buyPrice}"
                holder.tvCount.text = "x${sku.buyNum}"
            }
        }
    }

    private fun infoGetTask() {
        // Each load replaces mOrder and redraws the whole screen.
        netSubscriber?.shopRefundGet(mId!!, object : NetStateCallback<ShopRefundBean> {
            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            override fun onSuccess(t: ShopRefundBean) {
                mOrder = t
                setUi()
            }

            override fun onFinish() {
                super.onFinish()
                progressBar?.dismiss()
            }
        })
    }

    private fun agreeTask() {
        netSubscriber?.shopRefundAgree(mId!!, mStateCallback)
    }

    private fun refuseTask(id: Int, reason: String) {
        netSubscriber?.shopRefundRefuse(id, reason, mStateCallback)
    }

    private fun payTask() {
        netSubscriber?.shopRefundPay(mId!!, mStateCallback)
    }

    /**
     * Shared by agree, refuse and pay: on success other screens are told to refresh, then the
     * refund reloads so the buttons match its new state.
     */
    private val mStateCallback = object : NetStateCallback<SimpleResponse> {
        override fun onStart() {
            super.onStart()
            progressBar?.show()
        }

        override fun onSuccess(t: SimpleResponse) {
            EventBus.getDefault().post(EventEntity(EventType.MANAGE_REFUND_STATE_REFRESH))
            infoGetTask()
        }

        override fun onFinish() {
            super.onFinish()
            progressBar?.dismiss()
        }
    }

    /**
     * Rounds each sku picture to radius 5.
     */
    inner class GoodsHolder(viewBinding: ItemOrderSkuBinding) {
        val ivPic: CornerImageView = viewBinding.ivPic
        val tvName: TextView = viewBinding.tvName
        val tvSpec: TextView = viewBinding.tvSpec
        val tvPrice: TextView = viewBinding.tvPrice
        val tvCount: TextView = viewBinding.tvCount

        init {
            ivPic.setRadius(5)
        }
    }
}
