/*
 * Shows one shop refund, fetched by the id passed in the intent, and lets the user cancel it.
 * afterCreate reads the id, attaches click handlers, then requests the refund. On success the
 * result is stored in mOrder, and setUi redraws the status fields, a strip of tappable proof
 * images and one row per goods item. A successful cancel posts SHOP_REFUND_CANCEL on the default
 * EventBus, then fetches the refund again so the screen redraws from fresh server data. Both
 * requests show the progress bar on start and dismiss it on finish.
 */
package com.pelretra.yuejianghu.module.buy.shop.order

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
import com.pelretra.yuejianghu.databinding.ActivityBuyRefundDetailBinding
import com.pelretra.yuejianghu.databinding.ItemOrderSkuBinding
import com.pelretra.yuejianghu.helper.EventEntity
import com.pelretra.yuejianghu.helper.EventType
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.SimpleResponse
import com.pelretra.yuejianghu.widget.CornerImageView
import org.greenrobot.eventbus.EventBus

class ShopRefundDetailActivity : BaseActivity() {
    /**
     * Assigned in getLayoutRoot; reading it before that throws, as with any lateinit property.
     */
    private lateinit var mViewBinding: ActivityBuyRefundDetailBinding
    private var mId: Int? = null
    private var mOrder: ShopRefundBean? = null
    /**
     * Holds one LocalMedia per image view in the strip, in the same order, so a view's loop index
     * is also its preview position.
     */
    val mMedias = ArrayList<LocalMedia>()
    override fun getLayoutRoot(): View {
        mViewBinding = ActivityBuyRefundDetailBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.flTitle)
    }

    override fun afterCreate() {
        // getIntExtra returns 0 when the extra is absent, so mId is never null after this and the
        // !! in both requests holds; a missing id just sends 0.
        mId = intent.getIntExtra("id", 0)
        initView()
        infoGetTask()
    }

    private fun initView() {
        mViewBinding.ivBack.setOnClickListener { finish() }
        mViewBinding.tvChat.setOnClickListener { }
        mViewBinding.tvCall.setOnClickListener { }
        mViewBinding.tvCancel.setOnClickListener { cancelTask() }
    }

    private fun setUi() {
        // While mOrder is still null nothing is drawn.
        mOrder?.let {
            mViewBinding.tvStatus.text = it.stateDesc
            mViewBinding.tvFee.text = "￥${it.refundPrice}"
            mViewBinding.tvType.text = it.typeDesc
            mViewBinding.tvReason.text = it.reason
            mViewBinding.tvTime.text = it.createTime
            mViewBinding.tvNumber.text = it.number
            mViewBinding.tvOrder.text = it.orderNumber
            // the cancel button is only shown while the refund is still in state 1
            mViewBinding.tvCancel.visibility = if (it.state == 1) View.VISIBLE else View.GONE
            // setUi runs again after a cancel, so the old image views and media entries are
            // cleared first; without this every refetch would append duplicates.
            mViewBinding.llPic.removeAllViews()
            mMedias.clear()
            // One params object is shared by every image: a 65dp square with a 5dp left margin.
            val params = LinearLayout.LayoutParams(
                SizeUtils.dp2px(65f),
                SizeUtils.dp2px(65f)
            )
            params.leftMargin = SizeUtils.dp2px(5f)
            it.imageUrlList?.let { list ->
                if (list.isNotEmpty()) {
                    for (i in list.indices) {
                        val path = list[i]
                        val view = CornerImageView(this)
                        view.setRadius(5)
                        view.scaleType = ImageView.ScaleType.CENTER_CROP
                        mViewBinding.llPic.addView(view, params)
                        GlideEngine.loadImage(this, path, view, R.drawable.default_image)
                        // Built from the same remote path as the view above, so mMedias grows in
                        // step with llPic.
                        val localMedia = LocalMedia(
                            path,
                            0,
                            PictureMimeType.ofImage(),
                            FileUtils.getFileExtension(path)
                        )
                        mMedias.add(localMedia)

                        // The listener captures i, and mMedias is fully filled by the time a tap
                        // can happen, so tapping the third image opens the preview at index 2 of
                        // the whole list.
                        view.setOnClickListener {
                            //预览
                            PictureSelector.create(this)
                                .themeStyle(R.style.picture_white_style) // xml设置主题
                                .openExternalPreview(i, mMedias)
                        }
                    }
                }
            }
            // Goods rows are cleared for the same redraw reason as the image strip.
            mViewBinding.layout.removeAllViews()
            val list = it.goodsList
            list?.let {
                for (sku in it) {
                    val skuViewBinding = ItemOrderSkuBinding.inflate(layoutInflater)
                    mViewBinding.layout.addView(
                        skuViewBinding.root
                    )
                    val holder = GoodsHolder(skuViewBinding)
                    GlideEngine.loadImage(this, sku.skuImageUrl, holder.ivPic, R.drawable.default_image)
                    holder.tvName.text = sku.skuTitle
                    // The spec field is set to empty text on every row.
                    holder.tvSpec.text = ""
                    holder.tvPrice.text = "￥${sku.buyPrice}"
                    holder.tvCount.text = "x${sku.buyNum}"
                }
            }
        }
    }

    private fun infoGetTask() {
        netSubscriber?.let {
            // If netSubscriber is null, no request is sent and the progress bar is never shown.
            it.shopRefundGet(mId!!, object : NetStateCallback<ShopRefundBean> {
                override fun onSuccess(t: ShopRefundBean) {
                    mOrder = t
                    setUi()
                }

                override fun onFinish() {
                    super.onFinish()
                    progressBar?.dismiss()
                }

                override fun onFail(e: Throwable) {
                    super.onFail(e)
                }

                override fun onStart() {
                    super.onStart()
                    progressBar?.show()
                }
            })
        }
    }

    private fun cancelTask() {
        netSubscriber?.let {
            it.shopRefundCancel(mId!!, object : NetStateCallback<SimpleResponse> {
                override fun onSuccess(t: SimpleResponse) {
                    // The event goes out before the refetch, so listeners learn of the cancel even
                    // if the refetch fails; when the refetch succeeds, setUi hides the cancel
                    // button unless the new state is still 1.
                    EventBus.getDefault().post(EventEntity(EventType.SHOP_REFUND_CANCEL))
                    infoGetTask()
                }

                override fun onFinish() {
                    super.onFinish()
                    progressBar?.dismiss()
                }

                override fun onFail(e: Throwable) {
                    super.onFail(e)
                }

                override fun onStart() {
                    super.onStart()
                    progressBar?.show()
                }
            })
        }
    }

    /**
     * Wraps the views of one inflated sku row; the init block gives the picture the same 5 radius
     * used in the image strip.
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
