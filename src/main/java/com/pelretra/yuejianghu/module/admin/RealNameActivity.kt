/*
 * Collects a name, an ID number and three photos (business license, card front, card back),
 * uploads the photos, then submits the returned URLs with the text for real-name verification.
 * Tapping a photo slot records its index in mIndex and opens a single-image picker once permission
 * is granted; onActivityResult stores the compressed path for that slot and previews it. The next
 * button validates all five inputs and hands the three paths to ImageUploadHelper, whose callback
 * splits the URLs and calls nameVerifyTask. mType selects the store or the shop endpoint, and a
 * success response finishes the screen with RESULT_OK after a delay. The helper is driven through
 * onResume, onPause and onDestroy, and the shared compose instance is released on destroy.
 */
package com.pelretra.yuejianghu.module.admin

import android.app.Activity
import android.content.Intent
import android.view.View
import com.aliyun.qupai.editor.impl.AliyunVodCompose
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.tools.PictureFileUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivityRealNameBinding
import com.pelretra.yuejianghu.helper.ComposeFactory
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.helper.ImageUploadHelper
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.SimpleResponse

class RealNameActivity : BaseActivity() {

    lateinit var mViewBinding: ActivityRealNameBinding
    /**
     * Shared with ImageUploadHelper: fetched and initialised in afterCreate before the helper is
     * built, and released in onDestroy.
     */
    private var mCompose: AliyunVodCompose? = null
    private var mName: String? = null
    private var mNumber: String? = null
    private var mLicenseUrl: String? = null
    private var mFrontUrl: String? = null
    private var mBackUrl: String? = null
    /**
     * Slot the next picker result fills: 1 license, 2 card front, 3 card back; it stays 0 until a
     * slot is tapped, and the when in onActivityResult has no branch for 0.
     */
    private var mIndex: Int = 0
    /**
     * Local compressed paths set in onActivityResult; checkNext requires all three to be non-blank
     * before uploading.
     */
    private var mFrontPath: String? = null
    private var mBackPath: String? = null
    private var mLicensePath: String? = null
    /**
     * Read from the "type" extra in afterCreate: 2 selects storeRealNameVerify, and any other
     * value, including the default 1, selects shopRealNameVerify.
     */
    private var mType: Int = 1

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityRealNameBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.barTitle.flTitle)
    }

    override fun afterCreate() {
        mType = intent.getIntExtra("type", 1)
        initView()
        mCompose = ComposeFactory.INSTANCE.aliyunVodCompose
        mCompose!!.init(applicationContext)
        mImageUploadHelper = ImageUploadHelper(this, mCompose!!, {
            // uploaded URLs arrive comma-separated: license, card front, card back
            val arr = it.split(",")
            // Index 0 to 2 follows the list order built in checkNext. nameVerifyTask also reads
            // mName and mNumber, which checkNext set before starting the upload.
            mLicenseUrl = arr[0]
            mFrontUrl = arr[1]
            mBackUrl = arr[2]
            nameVerifyTask()
        })
    }

    /**
     * Assigned only in afterCreate, so the lifecycle methods check it for null.
     */
    private var mImageUploadHelper: ImageUploadHelper? = null

    override fun onResume() {
        super.onResume()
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
        // The picker's cache files are deleted first, then the helper is destroyed before the
        // compose instance it was given is released.
        PictureFileUtils.deleteCacheDirFile(this)
        if (mImageUploadHelper != null) {
            mImageUploadHelper!!.onDestroy()
        }
        if (mCompose != null) {
            mCompose?.release()
        }
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful CHOOSE_REQUEST is handled, so a cancelled pick keeps whatever path the
        // slot already had.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                val selectList = PictureSelector.obtainMultipleResult(data)
                if (!selectList.isNullOrEmpty()) {
                    //图片地址
                    val filePath = selectList[0].compressPath
                    // For example, tapping ivCardFront calls checkCamera(2), so the result goes to
                    // mFrontPath and is previewed in ivCardFront.
                    when (mIndex) {
                        1 -> {
                            mLicensePath = filePath
                            GlideEngine.loadImage(this, filePath, mViewBinding.ivLicense)
                        }
                        2 -> {
                            mFrontPath = filePath
                            GlideEngine.loadImage(this, filePath, mViewBinding.ivCardFront)
                        }
                        3 -> {
                            mBackPath = filePath
                            GlideEngine.loadImage(this, filePath, mViewBinding.ivCardBack)
                        }
                    }
                }
            }
        }
    }

    private fun initView() {
        mViewBinding.barTitle.apply {
            ivBack.setOnClickListener {
                KeyboardUtils.hideSoftInput(it)
                finish()
            }
            tvTitle.text = "实名认证"
        }
        mViewBinding.ivLicense.setRadius(5)
        mViewBinding.ivCardFront.setRadius(5)
        mViewBinding.ivCardBack.setRadius(5)
        mViewBinding.ivLicense.setOnClickListener {
            checkCamera(1)
        }
        mViewBinding.ivCardFront.setOnClickListener {
            checkCamera(2)
        }
        mViewBinding.ivCardBack.setOnClickListener {
            checkCamera(3)
        }
        mViewBinding.tvAgreement.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            agreementGetTask()
        }
        mViewBinding.tvNext.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            checkNext()
        }
    }

    private fun checkCamera(index: Int) {
        // mIndex is set before the permission request, so it changes even if permission is denied.
        mIndex = index
        KeyboardUtils.hideSoftInput(this)
        // The picker opens only from onGranted; onDenied does nothing.
        val permission = PermissionUtils.permission("CAMERA", "STORAGE")
        permission.callback(object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                // Gallery of images only, exactly one selection, camera allowed, no crop,
                // compressed output.
                PictureSelector.create(this@RealNameActivity)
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
            }

            override fun onDenied() {
            }
        })
        permission.request()
    }

    /**
     * Inputs are checked in the order name, ID number, license, front, back; the first blank one
     * shows its toast and stops. For example, a filled name with a blank ID number toasts about
     * the ID number and starts no upload.
     */
    private fun checkNext() {
        mName = mViewBinding.etName.text.toString().trim()
        if (mName.isNullOrBlank()) {
            ToastUtils.showShort("请输入姓名")
            return
        }
        mNumber = mViewBinding.etCard.text.toString().trim()
        if (mNumber.isNullOrBlank()) {
            ToastUtils.showShort("请输入身份证号")
            return
        }
        if (mLicensePath.isNullOrBlank()) {
            ToastUtils.showShort("请上传营业执照")
            return
        }
        if (mFrontPath.isNullOrBlank()) {
            ToastUtils.showShort("请上传身份证正面")
            return
        }
        if (mBackPath.isNullOrBlank()) {
            ToastUtils.showShort("请上传身份证反面")
            return
        }
        // This order (license, front, back) is the order the upload callback in afterCreate reads
        // the URLs back.
        val list = arrayListOf(mLicensePath!!, mFrontPath!!, mBackPath!!)
        mImageUploadHelper?.startUpload(list)
    }

    /**
     * One callback is shared by both endpoints: the progress bar is shown in onStart and dismissed
     * in onFinish.
     */
    private val mCallback = object : NetStateCallback<SimpleResponse> {
        override fun onFail(throwable: Throwable) {
            super.onFail(throwable)
        }

        override fun onStart() {
            super.onStart()
            progressBar?.show()
        }

        override fun onSuccess(data: SimpleResponse) {
            ToastUtils.showShort("提交成功，请等待审核")
            // Waits 1000 ms, posted on tvNext, before setting RESULT_OK and finishing.
            mViewBinding.tvNext.postDelayed({
                setResult(Activity.RESULT_OK)
                finish()
            }, 1000)
        }

        override fun onFinish() {
            super.onFinish()
            progressBar?.dismiss()
        }
    }

    /**
     * Both calls take the same arguments in this order: back URL, license URL, front URL, ID
     * number, name. The non-null assertions depend on checkNext and the upload callback having run
     * first.
     */
    private fun nameVerifyTask() {
        if (mType == 2) {
            netSubscriber?.storeRealNameVerify(
                mBackUrl!!,
                mLicenseUrl!!,
                mFrontUrl!!,
                mNumber!!,
                mName!!,
                mCallback
            )
        } else
            netSubscriber?.shopRealNameVerify(
                mBackUrl!!,
                mLicenseUrl!!,
                mFrontUrl!!,
                mNumber!!,
                mName!!,
                mCallback
            )
    }

    private fun agreementGetTask() {

    }

}
