/*
 * Builds a screen for reviewing an order item, with text, a one-to-five star rating and up to five
 * compressed photos from the gallery or camera. afterCreate reads the item spec from the intent,
 * fills the views, and builds an upload helper on a shared compose instance. Tapping the publish
 * option runs checkNext, which checks the text and the rating. It then either posts at once or
 * uploads the photos, and the upload callback fills mUrls and calls addTask. addTask chooses one
 * of two network calls by the spec type, posts an EventBus event on success and closes the screen
 * a second later. mMedias and the children of llPic are kept in the same order, so a view index is
 * also a list index.
 */
package com.pelretra.yuejianghu.module.buy

import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.aliyun.qupai.editor.impl.AliyunVodCompose
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.PictureFileUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivityOrderCommentAddBinding
import com.pelretra.yuejianghu.databinding.ItemCommentAddPicBinding
import com.pelretra.yuejianghu.helper.ComposeFactory
import com.pelretra.yuejianghu.helper.EventEntity
import com.pelretra.yuejianghu.helper.EventType
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.helper.ImageUploadHelper
import com.pelretra.yuejianghu.helper.JsonHelper
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.SimpleResponse
import com.pelretra.yuejianghu.widget.CornerImageView
import org.greenrobot.eventbus.EventBus

class OrderCommentAddActivity : BaseActivity() {

    /**
     * Read from the "info" extra. If it is null, the header stays empty, and addTask dereferences
     * it with !!, so posting needs it.
     */
    private var mSpec: CommentSpecBean? = null
    lateinit var mViewBinding: ActivityOrderCommentAddBinding
    /**
     * Selected photos, in the same order as the thumbnails in llPic. The selector is preselected
     * with this list and the remove button indexes into it.
     */
    private var mMedias: ArrayList<LocalMedia> = ArrayList()
    private var mCompose: AliyunVodCompose? = null
    private var mImageUploadHelper: ImageUploadHelper? = null
    private var mContent: String? = null
    /**
     * Holds "1" to "5", set by the star clicks. It stays null until a star is tapped, and
     * checkNext refuses to post while it is blank.
     */
    var mStar: String? = null
    /**
     * A JSON array of uploaded URLs, or null when no photo was chosen. It is passed to the network
     * call as it is.
     */
    private var mUrls: String? = null

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityOrderCommentAddBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf<View>(
            mViewBinding.barTitle.flTitle
        )
    }

    override fun afterCreate() {
        // Read before initView, which fills the cover, name and spec from it.
        mSpec = intent.getParcelableExtra("info")
        initView()
        // The compose instance is initialised before the upload helper is built with it, and
        // onDestroy releases it.
        mCompose = ComposeFactory.INSTANCE.aliyunVodCompose
        mCompose!!.init(applicationContext)
        mImageUploadHelper = ImageUploadHelper(
            this,
            mCompose!!,
            {
                // uploaded urls arrive comma separated
                val split = it.split(",")
                // For example "a,b" splits into two strings, and JsonHelper turns that list into
                // the JSON string that is sent.
                mUrls = JsonHelper.toJson(split)
                // Runs only after an upload, so mContent and mStar still hold the values checkNext
                // checked.
                addTask()
            })
    }

    override fun onResume() {
        super.onResume()
        // The upload helper follows the activity lifecycle, so resume, pause and destroy are
        // forwarded to it.
        mImageUploadHelper?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mImageUploadHelper?.onPause()
    }

    override fun onDestroy() {
        // Clears the picture selector's cache files. The helper is then destroyed before the
        // compose it was built with is released.
        PictureFileUtils.deleteCacheDirFile(this)
        mImageUploadHelper?.onDestroy()
        mCompose?.release()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // CHOOSE_REQUEST is the request code passed to forResult in checkCamera; other results
        // are ignored.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            if (selectList != null) {
                // The whole list is replaced rather than appended, because the selector was opened
                // with mMedias preselected and returns the full set.
                mMedias.clear()
                mMedias.addAll(selectList)
                refreshPic()
            }
        }
    }

    private fun initView() {
        mViewBinding.barTitle.apply {
            ivBack.setOnClickListener {
                KeyboardUtils.hideSoftInput(it)
                finish()
            }
            tvTitle.text = "发表评价"
            tvOption.text = "发表"
            tvOption.visibility = View.VISIBLE
            tvOption.setOnClickListener {
                checkNext()
            }
        }
        // The rounded-corner radius is applied in code here and again for each thumbnail in
        // PicHolder.
        mViewBinding.ivCover.setRadius(5)
        mViewBinding.ivPicAdd.setOnClickListener {
            checkCamera()
        }
        // Each star lights every star up to itself and dims the rest. For example, tapping the
        // third star shows stars 1 to 3 lit, stars 4 and 5 dimmed, and sets mStar to "3".
        mViewBinding.ivStar1.setOnClickListener {
            mViewBinding.ivStar1.setImageResource(R.drawable.comment_star_y)
            mViewBinding.ivStar2.setImageResource(R.drawable.comment_star_n)
            mViewBinding.ivStar3.setImageResource(R.drawable.comment_star_n)
            mViewBinding.ivStar4.setImageResource(R.drawable.comment_star_n)
            mViewBinding.ivStar5.setImageResource(R.drawable.comment_star_n)
            mStar = "1"
        }
        mViewBinding.ivStar2.setOnClickListener {
            mViewBinding.ivStar1.setImageResource(R.drawable.comment_star_y)
            mViewBinding.ivStar2.setImageResource(R.drawable.comment_star_y)
            mViewBinding.ivStar3.setImageResource(R.drawable.comment_star_n)
            mViewBinding.ivStar4.setImageResource(R.drawable.comment_star_n)
            mViewBinding.ivStar5.setImageResource(R.drawable.comment_star_n)
            mStar = "2"
        }
        mViewBinding.ivStar3.setOnClickListener {
            mViewBinding.ivStar1.setImageResource(R.drawable.comment_star_y)
            mViewBinding.ivStar2.setImageResource(R.drawable.comment_star_y)
            mViewBinding.ivStar3.setImageResource(R.drawable.comment_star_y)
            mViewBinding.ivStar4.setImageResource(R.drawable.comment_star_n)
            mViewBinding.ivStar5.setImageResource(R.drawable.comment_star_n)
            mStar = "3"
        }
        mViewBinding.ivStar4.setOnClickListener {
            mViewBinding.ivStar1.setImageResource(R.drawable.comment_star_y)
            mViewBinding.ivStar2.setImageResource(R.drawable.comment_star_y)
            mViewBinding.ivStar3.setImageResource(R.drawable.comment_star_y)
            mViewBinding.ivStar4.setImageResource(R.drawable.comment_star_y)
            mViewBinding.ivStar5.setImageResource(R.drawable.comment_star_n)
            mStar = "4"
        }
        mViewBinding.ivStar5.setOnClickListener {
            mViewBinding.ivStar1.setImageResource(R.drawable.comment_star_y)
            mViewBinding.ivStar2.setImageResource(R.drawable.comment_star_y)
            mViewBinding.ivStar3.setImageResource(R.drawable.comment_star_y)
            mViewBinding.ivStar4.setImageResource(R.drawable.comment_star_y)
            mViewBinding.ivStar5.setImageResource(R.drawable.comment_star_y)
            mStar = "5"
        }

        // When mSpec is null this block is skipped, and the cover, name and spec keep their layout
        // defaults.
        mSpec?.apply {
            GlideEngine.loadImage(
                this@OrderCommentAddActivity,
                url,
                mViewBinding.ivCover,
                R.drawable.default_image
            )
            mViewBinding.tvName.text = title
            mViewBinding.tvSpec.text = content
        }
    }

    private fun checkCamera() {
        // The keyboard is hidden before the gallery opens. Camera and storage permission are both
        // requested, and if either is denied nothing opens, because onDenied is empty.
        KeyboardUtils.hideSoftInput(this)
        val request =
            PermissionUtils.permission(PermissionConstants.CAMERA, PermissionConstants.STORAGE)
        request
            .callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    // Allows 1 to 5 images, compressed and not cropped, with the current mMedias
                    // preselected. The result comes back through onActivityResult under
                    // CHOOSE_REQUEST.
                    PictureSelector.create(this@OrderCommentAddActivity)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_white_style)
                        .maxSelectNum(5)
                        .minSelectNum(1)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .selectionMedia(mMedias)
                        .previewImage(false)
                        .isGif(false)
                        .isCamera(true)
                        .enableCrop(false)
                        .compress(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST)
                }

                override fun onDenied() {
                }
            })
            .request()
    }

    private fun refreshPic() {
        // Rebuilds every thumbnail from mMedias, so views and list entries start out in matching
        // order.
        mViewBinding.llPic.removeAllViews()
        for (i in 0 until mMedias.size) {
            val fitem = ItemCommentAddPicBinding.inflate(layoutInflater)
            val vh = PicHolder(fitem)
            // Thumbnails load compressPath, the same path checkNext uploads.
            GlideEngine.loadImage(
                this@OrderCommentAddActivity,
                mMedias[i].compressPath,
                vh.ivPic,
                R.drawable.default_image
            )
            vh.ivPic.setOnClickListener {
                // current position, earlier removals shift the items
                val index = mViewBinding.llPic.indexOfChild(fitem.root)
                if (index >= 0) {
                    PictureSelector.create(this@OrderCommentAddActivity)
                        .themeStyle(R.style.picture_white_style)
                        .openExternalPreview(index, mMedias)
                }
            }
            vh.ivRemove.setOnClickListener {
                // The index is looked up at click time and used for both the view and the list, so
                // they stay aligned. For example, with three photos, removing the first makes the
                // old second photo index 0 in both.
                val index = mViewBinding.llPic.indexOfChild(fitem.root)
                if (index >= 0) {
                    mViewBinding.llPic.removeViewAt(index)
                    mMedias.removeAt(index)
                    checkAddGone()
                }
            }
            mViewBinding.llPic.addView(fitem.root)
        }
        checkAddGone()
    }

    private fun checkAddGone() {
        // Five photos is the selector's maximum. For example, with 4 photos the add button is
        // visible, and with 5 it is gone.
        mViewBinding.ivPicAdd.visibility = if (mMedias.size <= 4) View.VISIBLE else View.GONE
    }

    private fun checkNext() {
        // Trimmed, so text made only of spaces counts as empty and is rejected.
        mContent = mViewBinding.et.text.toString().trim()
        if (mContent.isNullOrBlank()) {
            ToastUtils.showShort("请填写内容")
            return
        }
        if (mStar.isNullOrBlank()) {
            ToastUtils.showShort("请选择星级")
            return
        }
        KeyboardUtils.hideSoftInput(this)
        // With no photos the review is posted at once with mUrls cleared. Otherwise the compressed
        // paths are uploaded, and the helper's callback calls addTask.
        if (mMedias.isEmpty()) {
            mUrls = null
            addTask()
        } else {
            val uploadItems = ArrayList<String>()
            mMedias.forEach {
                uploadItems.add(it.compressPath)
            }
            mImageUploadHelper?.startUpload(uploadItems)
        }
    }

    private fun addTask() {
        // Type 2 posts through itemCommentAdd and raises SERVICE_ORDER_REPLY. Any other type posts
        // through goodsCommentAdd and raises SHOP_ORDER_REPLY. Both calls take the same arguments.
        if (mSpec!!.type == 2) {
            // If netSubscriber is null, nothing is sent and no feedback is given.
            netSubscriber?.let {
                it.itemCommentAdd(
                    mSpec!!.orderId,
                    mSpec!!.skuId,
                    mContent!!,
                    mUrls,
                    mStar!!,
                    object : NetStateCallback<SimpleResponse> {
                        override fun onSuccess(t: SimpleResponse) {
                            ToastUtils.showShort("发表成功")
                            EventBus.getDefault().post(EventEntity(EventType.SERVICE_ORDER_REPLY))
                            // finish is posted on the edit text 1000 ms later, after the success
                            // toast is shown.
                            mViewBinding.et.postDelayed(
                                { finish() },
                                1000
                            )
                        }

                        override fun onStart() {
                            super.onStart()
                            // The progress bar is shown when the request starts and dismissed in
                            // onFinish.
                            progressBar?.show()
                        }

                        override fun onFinish() {
                            super.onFinish()
                            progressBar?.dismiss()
                        }

                        override fun onFail(e: Throwable) {
                            // Failures are left to the base callback, and the screen stays open so
                            // the user can publish again.
                            super.onFail(e)
                        }
                    }
                )
            }
        } else {
            netSubscriber?.let {
                it.goodsCommentAdd(
                    mSpec!!.orderId,
                    mSpec!!.skuId,
                    mContent!!,
                    mUrls,
                    mStar!!,
                    object : NetStateCallback<SimpleResponse> {
                        override fun onSuccess(t: SimpleResponse) {
                            ToastUtils.showShort("发表成功")
                            EventBus.getDefault().post(EventEntity(EventType.SHOP_ORDER_REPLY))
                            mViewBinding.et.postDelayed(
                                { finish() },
                                1000
                            )
                        }

                        override fun onStart() {
                            super.onStart()
                            progressBar?.show()
                        }

                        override fun onFinish() {
                            super.onFinish()
                            progressBar?.dismiss()
                        }

                        override fun onFail(e: Throwable) {
                            super.onFail(e)
                        }
                    }
                )
            }
        }
    }

    /**
     * Wraps one inflated thumbnail item, exposing its rounded image view and its remove button.
     */
    inner class PicHolder(fitem: ItemCommentAddPicBinding) {
        val ivPic: CornerImageView
        val ivRemove: ImageView

        init {
            ivPic = fitem.ivPic
            ivPic.setRadius(5)
            ivRemove = fitem.ivPicRemove
        }

    }

}
