/*
 * Shows one store refund request. It reads the refund id from the launching intent, fetches the
 * refund from the network, and fills in the status, amount, reason, proof image strip and list of
 * ordered goods. setUi reads only mOrder, so it runs after each successful fetch and rebuilds the
 * image and goods containers from scratch. Cancelling posts a refund-cancel event on the default
 * EventBus and then fetches again, so the screen shows the new state.
 */
package com.pelretra.yuejianghu.module.buy.store.order

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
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

class StoreRefundDetailActivity : BaseActivity() {
    /**
     * Assigned inside getLayoutRoot, so every later use depends on the base class calling that
     * method first.
     */
    private lateinit var mViewBinding: ActivityBuyRefundDetailBinding
    /**
     * Read from the "id" extra with a default of 0, so it is non-null by the time the network
     * tasks use mId!!.
     */
    private var mId: Int? = null
    /**
     * Latest refund from infoGetTask. It stays null until the first fetch succeeds, and until then
     * setUi draws nothing.
     */
    private var mOrder: StoreRefundBean? = null
    /**
     * Preview list for the image strip, rebuilt in step with llPic so each thumbnail's index
     * matches its media entry.
     */
    val mMedias = ArrayList<LocalMedia>()

    override fun getLayoutRoot() = ActivityBuyRefundDetailBinding.inflate(layoutInflater)
        .apply {
            mViewBinding = this
        }.root

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.flTitle)
    }

    /**
     * The views get their listeners before the first fetch fills them.
     */
    override fun afterCreate() {
        mId = intent.getIntExtra("id", 0)
        initView()
        infoGetTask()
    }

    private fun initView() {
        mViewBinding.ivBack.setOnClickListener {
            finish()
        }
        mViewBinding.tvChat.setOnClickListener {

        }
        mViewBinding.tvCall.setOnClickListener {

        }
        mViewBinding.tvCancel.setOnClickListener {
            cancelTask()
        }
    }

    private fun setUi() {
        mOrder?.let { order ->
            mViewBinding.tvStatus.text = order.stateDesc
            mViewBinding.tvFee.text = "￥${order.refundPrice}"
            mViewBinding.tvType.text = order.typeDesc
            mViewBinding.tvReason.text = order.reason
            mViewBinding.tvTime.text = order.createTime
            mViewBinding.tvNumber.text = order.number
            mViewBinding.tvOrder.text = order.orderNumber
            // Only state 1 offers cancelling; any other state hides the button.
            mViewBinding.tvCancel.isVisible = order.state == 1
            // Clearing both the views and the media before re-adding them avoids duplicates when
            // setUi runs again after a cancel.
            mViewBinding.llPic.removeAllViews()
            mMedias.clear()
            val params = LinearLayout.LayoutParams(SizeUtils.dp2px(65F), SizeUtils.dp2px(65F))
            params.leftMargin = SizeUtils.dp2px(5F)
            order.imageUrlList?.let { imgs ->
                imgs.forEachIndexed { index, s ->
                    val iv = CornerImageView(this)
                    iv.setRadius(5)
                    iv.scaleType = ImageView.ScaleType.CENTER_CROP
                    mViewBinding.llPic.addView(
                        iv,
                        params
                    )
                    GlideEngine.loadImage(this, s, iv, R.drawable.default_image)
                    val localMedia = LocalMedia(
                        s, 0, PictureMimeType.ofImage(),
                        FileUtils.getFileExtension(s)
                    )
                    mMedias.add(localMedia)
                    // Each click opens the preview at that thumbnail's own index in the full list;
                    // for example, tapping the third thumbnail starts at index 2 of all images.
                    iv.setOnClickListener {
                        PictureSelector.create(this)
                            .themeStyle(R.style.picture_white_style)
                            .openExternalPreview(index, mMedias)
                    }
                }
            }

            // Goods rows are likewise cleared and rebuilt on every call.
            mViewBinding.layout.removeAllViews()
            order.itemList?.forEach {
                val skuView = ItemOrderSkuBinding.inflate(layoutInflater)
                mViewBinding.layout.addView(skuView.root)
                skuView.run {
                    // The holder gives named access to the row's views and rounds the picture's
                    // corners.
                    GoodsHolder(this).apply {
                        GlideEngine.loadImage(
                            this@StoreRefundDetailActivity,
                            it.skuImageUrl,
                            ivPic,
                            R.drawable.default_image
                        )
                        tvName.text = it.skuTitle
                        tvSpec.text = ""
                        tvPrice.text = "￥${it.buyPrice}"
                        tvCount.text = "x${it.buyNum}"
                    }
                }
            }
        }
    }

    private fun infoGetTask() {
        // The progress bar shows for the request's lifetime; on success the refund is stored and
        // the screen redrawn.
        netSubscriber?.storeRefundGet(mId!!, object :
            NetStateCallback<StoreRefundBean> {
            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            override fun onFinish() {
                super.onFinish()
                progressBar?.dismiss()
            }

            override fun onSuccess(t: StoreRefundBean) {
                mOrder = t
                setUi()
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
            }
        })
    }

    private fun cancelTask() {
        netSubscriber?.storeRefundCancel(mId!!, object : NetStateCallback<SimpleResponse> {
            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            override fun onFinish() {
                super.onFinish()
                progressBar?.dismiss()
            }

            override fun onSuccess(t: SimpleResponse) {
                // Listeners for SERVICE_REFUND_CANCEL are notified before the refetch updates this
                // screen.
                EventBus.getDefault().post(EventEntity(EventType.SERVICE_REFUND_CANCEL))
                infoGetTask()
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
            }
        })
    }

    /**
     * Wraps one inflated goods row and holds views only; the radius of 5 is applied once when it
     * is created.
     */
    inner class GoodsHolder(binding: ItemOrderSkuBinding) {
        val ivPic: CornerImageView = binding.ivPic
        val tvName: TextView = binding.tvName
        val tvSpec: TextView = binding.tvSpec
        val tvPrice: TextView = binding.tvPrice
        val tvCount: TextView = binding.tvCount

        init {
            ivPic.setRadius(5)
        }
    }
}
