/*
 * Edits one spec entry (name, picture, content, cost, sell and member prices, and a unit) and
 * returns it to the caller as a SpecBean under "info" with RESULT_OK. A bean passed in under
 * "info" prefills the form and is edited in place; without one, a new bean is created when the
 * user finishes. mPicPath (a local compressed file from the picker) and mPicUrl (a remote URL)
 * together decide whether tapping the cover opens the gallery or a preview, and whether finishing
 * needs an upload first. When an upload is needed, checkNext hands the local path to
 * ImageUploadHelper, and its callback stores the URL and calls resetInfo. The compose object is
 * set up in afterCreate and released in onDestroy, and the helper is forwarded resume, pause and
 * destroy.
 */
package com.pelretra.yuejianghu.module.admin.store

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
import com.pelretra.yuejianghu.databinding.ActivityItemSpecBinding
import com.pelretra.yuejianghu.helper.CommonHelper
import com.pelretra.yuejianghu.helper.ComposeFactory
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.helper.ImageUploadHelper
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.admin.DataPickActivity
import com.pelretra.yuejianghu.module.admin.SpecBean
import java.util.ArrayList

class ItemSpecActivity : BaseActivity() {

    /**
     * Assigned only in getLayoutRoot, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: ActivityItemSpecBinding
    private var mCompose: AliyunVodCompose? = null
    private var mImageUploadHelper: ImageUploadHelper? = null

    var mPicPath: String? = null
    var mPicUrl: String? = null
    private var mName: String? = null
    private var mContent: String? = null
    private var mCostPrice: String? = null
    private var mSellPrice: String? = null
    private var mVipPrice: String? = null
    private var mUnit: String? = null
    /**
     * Stays null when the screen was opened without an "info" extra, until resetInfo creates a new
     * bean.
     */
    private var mBean: SpecBean? = null

    /**
     * Passed whole as the "data" extra to DataPickActivity. The picked string comes back in
     * onActivityResult under request code 3.
     */
    private var mUnits: ArrayList<String> = arrayListOf(
            "元/小时", "元/课时",
            "元/天", "元/周",
            "元/只", "元/袋", "元/个", "元/张",
            "元/公斤", "元/次")

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityItemSpecBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    /**
     * Only the title bar container is handed to the base class's margin handling.
     */
    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.barTitle.flTitle)
    }

    override fun afterCreate() {
        // A missing extra leaves mBean null. An extra of any other type makes the cast throw
        // ClassCastException.
        intent.getSerializableExtra("info")?.let {
            mBean = it as SpecBean
        }
        initView()

        // Initialised with the application context rather than the activity, and released in
        // onDestroy after the helper.
        mCompose = ComposeFactory.INSTANCE.aliyunVodCompose
        mCompose!!.init(applicationContext)
        // The callback receives the uploaded image's URL. Storing it in mPicUrl before resetInfo
        // means the returned bean carries the remote URL, not the local path.
        mImageUploadHelper = ImageUploadHelper(this, mCompose!!,
                {
                    mPicUrl = it
                    resetInfo()
                }
        )
    }

    override fun onResume() {
        super.onResume()
        mImageUploadHelper?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mImageUploadHelper?.onPause()
    }

    override fun onDestroy() {
        // Clears the picker's cache before tearing down the helper and the compose object.
        PictureFileUtils.deleteCacheDirFile(this)
        mImageUploadHelper?.onDestroy()
        mCompose?.release()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // CHOOSE_REQUEST matches the forResult code of the image picker, 3 the request code
            // used when opening DataPickActivity for the unit.
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // Only the first selection is used, which matches the single-select, max-one
                // configuration in initView. compressPath is read because the picker is opened
                // with compress(true).
                PictureSelector.obtainMultipleResult(data)?.let { selects ->
                    if (selects.isNotEmpty()) {
                        mPicPath = selects[0].compressPath
                        GlideEngine.loadImage(this, mPicPath!!, mViewBinding.ivCover, R.drawable.default_image)
                        mViewBinding.ivRemove.visibility = View.VISIBLE
                    }
                }
            } else if (requestCode === 3) {//单位
                // When data is null, the unit becomes null and the label is cleared.
                mUnit = data?.getStringExtra("data")
                mViewBinding.tvUnit.text = mUnit
            }
        }
    }

    private fun initView() {
        val barTitle = mViewBinding.barTitle
        barTitle.ivBack.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            finish()
        }
        barTitle.tvTitle.setText("设置规格")
        barTitle.tvOption.setText("完成")
        barTitle.tvOption.visibility = View.VISIBLE
        barTitle.tvOption.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            checkNext()
        }

        mViewBinding.ivCover.setRadius(5)

        // Applies the same money-input formatting to all three price fields.
        CommonHelper.fixEditTextForMoney(mViewBinding.etCost)
        CommonHelper.fixEditTextForMoney(mViewBinding.etSell)
        CommonHelper.fixEditTextForMoney(mViewBinding.etVip)

        mBean?.let {
            mViewBinding.etName.setText(it.name)
            mPicUrl = it.url
            if (!mPicUrl.isNullOrBlank()) {
                GlideEngine.loadImage(this, mPicUrl!!, mViewBinding.ivCover, R.drawable.default_image)
                mViewBinding.ivRemove.visibility = View.VISIBLE
            }
            mViewBinding.etContent.setText(it.content)
            mViewBinding.etCost.setText(it.costPrice)
            mViewBinding.etSell.setText(it.sellPrice)
            mViewBinding.etVip.setText(it.vipPrice)
            mUnit = it.unit
            // Falls back to the last entry of mUnits for an existing bean without a unit. A new
            // spec keeps mUnit null until one is picked.
            if (mUnit.isNullOrBlank())
                mUnit = "元/次"
            mViewBinding.tvUnit.setText(mUnit)
        }

        mViewBinding.ivCover.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            // The gallery opens only when neither a local path nor a URL is held. Otherwise the
            // current image is previewed.
            if (mPicPath.isNullOrBlank() && mPicUrl.isNullOrBlank()) {
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_white_style)
                        .maxSelectNum(1)// 可选择图片的数量
                        .minSelectNum(1)// 至少选择数量
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(false)// 是否可预览图片
                        .isGif(false)// 是否显示gif图片
                        .isCamera(true) // 是否显示拍照按钮
                        .enableCrop(false)// 是否裁剪
                        .compress(true)// 是否压缩
                        .forResult(PictureConfig.CHOOSE_REQUEST)
            } else {
                // A one-item list previewed at index 0. The local path wins over the URL when both
                // are set.
                val selectList = ArrayList<LocalMedia>()
                selectList.add(
                        if (mPicPath.isNullOrBlank()) LocalMedia(
                                mPicUrl,
                                0L,
                                PictureMimeType.ofImage(),
                                FileUtils.getFileExtension(mPicUrl)
                        )
                        else LocalMedia(
                                mPicPath,
                                0L,
                                PictureMimeType.ofImage(),
                                FileUtils.getFileExtension(mPicPath)
                        )
                )
                PictureSelector.create(this)
                        .themeStyle(R.style.picture_white_style)
                        .openExternalPreview(0, selectList)
            }
        }
        mViewBinding.ivRemove.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            // Clearing both fields means the next cover tap opens the gallery, and checkNext
            // rejects the form until a new image is chosen.
            mPicPath = null
            mPicUrl = null
            mViewBinding.ivCover.setImageBitmap(null)
            mViewBinding.ivRemove.visibility = View.INVISIBLE
        }
        mViewBinding.tvUnit.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            val intent = Intent()
            intent.setClass(this, DataPickActivity::class.java)
            intent.putExtra("data", mUnits)
            intent.putExtra("title", "单位")
            // Request code 3 is the value onActivityResult checks to read the chosen unit.
            startActivityForResult(intent, 3)
            overridePendingTransition(R.anim.push_bottom_in, 0)
        }
    }

    /**
     * Checks run in order: name, image, content, cost price, sell price. The first failure shows a
     * toast and stops. The member price is optional, so with every field filled but that one
     * blank, mVipPrice becomes "0" and the flow continues.
     */
    private fun checkNext() {
        mName = mViewBinding.etName.text.toString().trim()
        if (mName.isNullOrBlank()) {
            ToastUtils.showShort("请输入名称")
            return
        }
        if (mPicPath.isNullOrBlank() && mPicUrl.isNullOrBlank()) {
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
        if (mVipPrice.isNullOrBlank())
            mVipPrice = "0"

        // Uploads only when there is no URL yet. Editing a bean that kept its existing URL goes
        // straight to resetInfo. Removing the image and picking a new one leaves only mPicPath
        // set, so the upload runs and its callback finishes the screen.
        if (mPicUrl.isNullOrBlank())
            mImageUploadHelper?.startUpload(arrayListOf(mPicPath!!))
        else
            resetInfo()
    }

    /**
     * Reached either from checkNext or from the upload callback. It copies the fields that
     * checkNext has just trimmed and validated into the bean, so it depends on checkNext having
     * run first. It then sets the result and closes the activity.
     */
    private fun resetInfo() {
        if (mBean == null)
            mBean = SpecBean()
        mBean!!.name = mName
        mBean!!.url = mPicUrl
        mBean!!.content = mContent
        mBean!!.costPrice = mCostPrice
        mBean!!.sellPrice = mSellPrice
        mBean!!.vipPrice = mVipPrice
        mBean!!.unit = mUnit
        val intent = Intent()
        intent.putExtra("info", mBean)
        setResult(RESULT_OK, intent)
        finish()
    }

}
