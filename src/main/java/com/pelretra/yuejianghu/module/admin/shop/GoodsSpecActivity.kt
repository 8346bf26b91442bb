/*
 * Edits one goods spec (name, image, description, cost/sell/VIP price and stock) and hands it back
 * to the caller as the Serializable "info" extra, the same key it reads an existing spec from.
 * afterCreate loads the incoming bean, fills the views, then initialises the compose SDK and
 * builds the upload helper around it. A picked image arrives in onActivityResult as a local path.
 * "完成" runs checkNext, which validates the fields and either uploads the local image or goes
 * straight to resetInfo. The upload callback stores the returned URL and also calls resetInfo,
 * which writes the result and finishes.
 */
package com.pelretra.yuejianghu.module.admin.shop

import android.app.Activity
import android.content.Intent
import android.view.View
import com.aliyun.qupai.editor.impl.AliyunVodCompose
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.PictureFileUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivityGoodsSpecBinding
import com.pelretra.yuejianghu.helper.CommonHelper
import com.pelretra.yuejianghu.helper.ComposeFactory
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.helper.ImageUploadHelper
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.admin.SpecBean
import java.io.Serializable

/**
 *
 * 商品规格
 */
class GoodsSpecActivity : BaseActivity() {
    private lateinit var mViewBinding: ActivityGoodsSpecBinding

    //规格参数
    private var mBean: SpecBean? = null

    /**
     * Compose SDK instance from ComposeFactory. It is initialised in afterCreate, passed to the
     * upload helper, and released in onDestroy after the helper is destroyed.
     */
    private var mCompose: AliyunVodCompose? = null

    private var mImageUploadHelper: ImageUploadHelper? = null

    /**
     * These hold the trimmed input captured by checkNext. resetInfo reads them, including when it
     * runs later from the upload callback, so edits made during an upload are not picked up.
     */
    private var mName: String? = null
    private var mCostPrice: String? = null
    private var mSellPrice: String? = null
    private var mVipPrice: String? = null
    private var mOverage: String? = null
    private var mContent: String? = null

    /**
     * 规格图片链接
     */
    internal var mPicUrl: String? = null

    /**
     * 本次要上传的图片路径
     */
    internal var mPicPath: String? = null

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityGoodsSpecBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.barTitle.flTitle)
    }

    override fun afterCreate() {
        if (intent.getSerializableExtra("info") != null) {
            mBean = intent.getSerializableExtra("info") as SpecBean
        }
        initView()

        // The SDK must be initialised before the helper is built, because the helper's constructor
        // receives mCompose unwrapped with !!.
        val alivcSdk = ComposeFactory.INSTANCE.aliyunVodCompose
        mCompose =alivcSdk
        alivcSdk!!.init(applicationContext)

        // Upload success path: store the returned URL, then resetInfo builds the result and closes
        // the screen.
        mImageUploadHelper = ImageUploadHelper(this,mCompose!!,{ url: String ->
            mPicUrl = url
            resetInfo()
        })
    }

    override fun onResume() {
        super.onResume()
        // Lifecycle calls are forwarded to the helper only once afterCreate has created it.
        if (mImageUploadHelper != null) {
            mImageUploadHelper!!.onResume()
        }
    }

    override fun onPause() {
        super.onPause()
        if (mImageUploadHelper != null) {
            mImageUploadHelper!!.onPause()
        }
    }

    override fun onDestroy() {
        // Clears the picture library's cache files before tearing down the helper and the SDK.
        PictureFileUtils.deleteCacheDirFile(this)
        if (mImageUploadHelper != null) {
            mImageUploadHelper!!.onDestroy()
        }
        mCompose?.release()
        super.onDestroy()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        //图片
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            val list = PictureSelector.obtainMultipleResult(data)
            if (list != null && list.isNotEmpty()) {
                val keys = list[0]

                // The gallery only opens when both mPicPath and mPicUrl are blank, so mPicUrl is
                // still blank here and checkNext will upload this path.
                mPicPath = keys.compressPath

                GlideEngine.loadImage(this, mPicPath!!, mViewBinding.ivCover, R.drawable.default_image)
                mViewBinding.ivRemove.visibility = View.VISIBLE
            }
        }
    }

    private fun initView() {
        val barTitleBinding = mViewBinding.barTitle
        barTitleBinding.ivBack.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            finish()
        }
        barTitleBinding.tvTitle.text = "设置规格"
        barTitleBinding.tvOption.text = "完成"
        barTitleBinding.tvOption.visibility = View.VISIBLE
        barTitleBinding.tvOption.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            checkNext()
        }


        mViewBinding.ivCover.setRadius(5)

        // The price fields get the helper's money input handling. Stock and name are left as plain
        // text.
        CommonHelper.fixEditTextForMoney(mViewBinding.etCost)
        CommonHelper.fixEditTextForMoney(mViewBinding.etSell)
        CommonHelper.fixEditTextForMoney(mViewBinding.etVip)


        //初始化给定值
        if (mBean != null) {
            mViewBinding.etName.setText(mBean!!.name)

            mPicUrl = mBean!!.url
            // The cover and the remove button are shown only when the incoming bean has a
            // non-blank URL. Otherwise the remove button keeps its layout visibility.
            if (mPicUrl.isNullOrBlank().not()) {
                GlideEngine.loadImage(this, mPicUrl!!, mViewBinding.ivCover, R.drawable.default_image)
                mViewBinding.ivRemove.visibility = View.VISIBLE
            }

            mViewBinding.etContent.setText(mBean!!.content)

            mViewBinding.etCost.setText(mBean!!.costPrice)
            mViewBinding.etSell.setText(mBean!!.sellPrice)
            mViewBinding.etVip.setText(mBean!!.vipPrice)

            mViewBinding.etOverage.setText(mBean!!.overage)
        }

        // With no image, a tap opens the gallery. With an image, it opens a full-screen preview
        // instead.
        mViewBinding.ivCover.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            //如果没有选择过图片那么直接选择
            if (mPicPath.isNullOrBlank() && mPicUrl.isNullOrBlank() ) {
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_white_style)
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(false)
                        .isGif(false)
                        .isCamera(true)
                        .enableCrop(false)
                        .compress(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST)
                return@setOnClickListener
            }
            // The local path wins over the URL. In practice only one of them is set, because
            // picking requires both to be blank.
            val previews = if (mPicPath.isNullOrBlank()) {
                arrayListOf(LocalMedia(mPicUrl, 0, PictureMimeType.ofImage(), FileUtils.getFileExtension(mPicUrl)))
            } else {
                arrayListOf(LocalMedia(mPicPath, 0, PictureMimeType.ofImage(), FileUtils.getFileExtension(mPicPath)))
            }
            PictureSelector.create(this).themeStyle(R.style.picture_white_style).openExternalPreview(0, previews)
        }


        mViewBinding.ivRemove.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)

            // Clearing both fields lets the next cover tap reopen the gallery. It also makes
            // checkNext reject the form until a new image is chosen.
            mPicPath = null
            mPicUrl = null
            mViewBinding.ivCover.setImageBitmap(null)
            mViewBinding.ivRemove.visibility = View.INVISIBLE
        }

    }


    /**
     * 检查验证上传内容，提交任务
     */
    private fun checkNext() {
        // The checks run in screen order and stop at the first empty field with a toast, so at
        // most one message is shown per tap.
        mName = mViewBinding.etName.text.toString().trim()
        if (mName.isNullOrBlank()) {
            ToastUtils.showShort("请输入名称")
            return
        }
        if (mPicPath.isNullOrBlank() && mPicUrl.isNullOrBlank() ) {
            ToastUtils.showShort("请选择图片")
            return
        }

        mContent = mViewBinding.etContent.text.toString().trim()
        if (mContent.isNullOrBlank()) {
            ToastUtils.showShort("请输入内容")
            return
        }

        mCostPrice = mViewBinding.etCost.text.toString().trim()
        if (mCostPrice.isNullOrBlank()) {
            ToastUtils.showShort("请输入原价")
            return
        }

        mSellPrice = mViewBinding.etSell.text.toString().trim()
        if (mSellPrice.isNullOrBlank()) {
            ToastUtils.showShort("请输入售价")
            return
        }

        mVipPrice = mViewBinding.etVip.text.toString().trim()
        // The VIP price is the only optional field. Blank input becomes "0", while the other
        // prices keep the exact text typed.
        if (mVipPrice.isNullOrBlank()) {
            mVipPrice = "0"
        }

        mOverage = mViewBinding.etOverage.text.toString().trim()
        if (mOverage.isNullOrBlank()) {
            ToastUtils.showShort("请输入库存")
            return
        }


        // For example, editing a spec that already has a URL goes straight to resetInfo. A freshly
        // picked image is uploaded first, and resetInfo runs from the callback. If the helper is
        // missing, nothing happens.
        if (mPicUrl.isNullOrBlank()) {
            mImageUploadHelper?.startUpload(arrayListOf( mPicPath!!))
        } else {
            resetInfo()
        }
    }

    private fun resetInfo() {
        // A new bean is made only when the screen was opened without "info". Otherwise the
        // incoming bean is reused, so any of its fields not set below keep their values.
        if (mBean == null) {
            mBean = SpecBean()
        }

        mBean!!.name = mName
        mBean!!.url = mPicUrl
        mBean!!.content = mContent
        mBean!!.costPrice = mCostPrice
        mBean!!.sellPrice = mSellPrice
        mBean!!.vipPrice = mVipPrice
        mBean!!.overage = mOverage

        val intent = Intent()
        // Uses the same "info" key the screen reads in afterCreate, so the caller can pass the
        // result back in for further editing.
        intent.putExtra("info", mBean as Serializable)
        setResult(Activity.RESULT_OK, intent)

        finish()
    }

}
