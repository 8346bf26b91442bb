/*
 * Drives an identity-card verification screen: it fetches the user's existing verification record,
 * shows a progress view for its state, and lets the user pick front and back card photos and
 * submit them with a name and ID number. A pick starts in checkCamera, arrives in onActivityResult
 * as mFrontPath or mBackPath, and checkNext validates the fields before handing both paths to
 * mImageUploadHelper. The upload callback fills mFrontUrl and mBackUrl and calls checkTask to send
 * everything. The fetched record mBean is shared state: setUi renders it, and the button handler
 * reads and rewrites its checkState.
 */
package com.pelretra.yuejianghu.module.client

import android.content.Intent
import android.support.v4.content.ContextCompat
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
import com.pelretra.yuejianghu.databinding.ActivityIdentityBinding
import com.pelretra.yuejianghu.helper.ComposeFactory
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.helper.ImageUploadHelper
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.admin.RealNameBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.SimpleResponse

/**
 * 身份证认证页
 */

class IdentityActivity : BaseActivity() {

    /**
     * Set from ComposeFactory in afterCreate, initialised with the application context, handed to
     * the upload helper, and released in onDestroy.
     */
    private var mCompose: AliyunVodCompose? = null
    private lateinit var mViewBinding: ActivityIdentityBinding

    /**
     * mViewBinding is assigned only here, so any use of the binding before this runs throws
     * UninitializedPropertyAccessException.
     */
    override fun getLayoutRoot(): View {
        mViewBinding = ActivityIdentityBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.barTitle.flTitle)
    }

    /**
     * Wires the click handlers, builds the upload pipeline, then starts the record fetch. setUi
     * does nothing until that fetch succeeds, so the screen keeps its layout defaults until then.
     */
    override fun afterCreate() {
        mViewBinding.barTitle.ivBack.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            finish()
        }
        mViewBinding.barTitle.tvTitle.text = "身份认证"

        // Each card image records its side (2 front, 3 back) through checkCamera, so
        // onActivityResult knows which path and view to fill.
        mViewBinding.ivCardFront.setOnClickListener {
            checkCamera(2)
        }
        mViewBinding.ivCardBack.setOnClickListener {
            checkCamera(3)
        }
        mViewBinding.tvBtn.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            // Submission is only attempted while the fetched record is in state 0; before
            // infoGetTask succeeds mBean is null and the button does nothing, in state 1 a tap is
            // ignored, and in state 3 it brings the form back as state 0 for a new submission.
            if (mBean != null && mBean!!.checkState == 0) {
                //仅未提交时可提交审核
                checkNext()
            } else if (mBean?.checkState == 3) {
                // The state-3 record is copied with checkState 0 and re-rendered, which shows the
                // input form again. The card images still show the rejected photos, but mFrontPath
                // and mBackPath stay null until new ones are picked, so checkNext will ask for
                // both again.
                mBean = mBean!!.copy(checkState = 0)
                setUi()
            }
        }
        // The compose object is initialised before the helper is built, because the helper
        // receives it in its constructor.
        mCompose = ComposeFactory.INSTANCE.aliyunVodCompose
        mCompose!!.init(applicationContext)
        // 上传完成后返回以逗号分隔的正反面地址
        mImageUploadHelper = ImageUploadHelper(this, mCompose!!, {
            // The front URL is taken from the first element and the back URL from the second. This
            // matches the order of the paths that checkNext passes to startUpload.
            val str = it.split(",")
            mFrontUrl = str[0]
            mBackUrl = str[1]
            // mName and mNumber were set by checkNext before the upload began, so checkTask can
            // read them here.
            checkTask()
        })

        infoGetTask()
    }

    /**
     * The upload helper's lifecycle methods follow the activity's own resume, pause and destroy
     * calls.
     */
    override fun onResume() {
        super.onResume()
        mImageUploadHelper?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mImageUploadHelper?.onPause()
    }

    override fun onDestroy() {
        // Deletes the picker's cache directory, where the compressed photos may be stored, once
        // the screen is gone. The helper is destroyed before the compose object it was built with
        // is released.
        PictureFileUtils.deleteCacheDirFile(this)
        mImageUploadHelper?.onDestroy()
        mCompose?.release()
        super.onDestroy()
    }

    //选择图片结果回调
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed pick is ignored, so any previously chosen path and preview stay as
        // they were.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    // 图片选择结果回调
                    val images = PictureSelector.obtainMultipleResult(data)
                    // Only the first result is used, which fits maxSelectNum(1). compressPath is
                    // read because the picker is configured with compress(true).
                    if (images != null && images.isNotEmpty()) {
                        // Any mIndex other than 2 is treated as the back side, including the
                        // initial 0.
                        if (mIndex == 2) {
                            mFrontPath = images[0].compressPath
                            GlideEngine.loadImage(this, mFrontPath!!, mViewBinding.ivCardFront)
                        } else {
                            mBackPath = images[0].compressPath
                            GlideEngine.loadImage(this, mBackPath!!, mViewBinding.ivCardBack)
                        }
                    }
                }
            }
        }
    }

    /**
     * Set by checkCamera just before the picker opens, and read in onActivityResult.
     */
    private var mIndex: Int = 0//2 身份证正面 3 身份证反面
    /**
     * Renders a three-step progress bar (ivPre, ivIng, ivPost, with connectors vLeft and vRight)
     * from mBean.checkState. Each state sets every step view, so it can be called again after the
     * state changes.
     */
    private fun setUi() {
        if (mBean == null) {
            return
        }
        //0 未提交 1 审核中 2 已通过 3 未通过
        when (mBean!!.checkState) {
            // Under review: the first two steps are lit and the left connector is red. The form is
            // hidden, the server's card images are shown, and the button reads as a label, since
            // the click handler ignores taps in state 1.
            1 -> {//1, 1, 0
                mViewBinding.ivPre.visibility = View.VISIBLE
                mViewBinding.ivIng.visibility = View.VISIBLE
                mViewBinding.ivPost.visibility = View.INVISIBLE
                mViewBinding.vLeft.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.txt_red
                    )
                )
                mViewBinding.vRight.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.line_color
                    )
                )
                mViewBinding.tvPre.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.txt_black
                    )
                )
                mViewBinding.tvIng.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.txt_black
                    )
                )
                mViewBinding.tvPost.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.txt_gray
                    )
                )
                mViewBinding.llEt.visibility = View.GONE
                mViewBinding.llFail.visibility = View.GONE
                mViewBinding.ivCardFront.apply {
                    GlideEngine.loadImage(this@IdentityActivity, mBean!!.frontIdCard, this)
                }
                mViewBinding.ivCardBack.apply {
                    GlideEngine.loadImage(this@IdentityActivity, mBean!!.backIdCard, this)
                }
                mViewBinding.tvBtn.text = "审核中"
                mViewBinding.tvBtn.visibility = View.VISIBLE
            }
            // Approved: all steps and connectors are lit, and the button is removed, so no further
            // action is possible.
            2 -> {//1,1,1
                mViewBinding.ivPre.visibility = View.VISIBLE
                mViewBinding.ivIng.visibility = View.VISIBLE
                mViewBinding.ivPost.visibility = View.VISIBLE
                mViewBinding.vLeft.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.txt_red
                    )
                )
                mViewBinding.vRight.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.txt_red
                    )
                )
                mViewBinding.tvPre.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.txt_black
                    )
                )
                mViewBinding.tvIng.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.txt_black
                    )
                )
                mViewBinding.tvPost.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.txt_black
                    )
                )
                mViewBinding.llEt.visibility = View.GONE
                mViewBinding.llFail.visibility = View.GONE
                mViewBinding.ivCardFront.apply {
                    GlideEngine.loadImage(this@IdentityActivity, mBean!!.frontIdCard, this)
                }
                mViewBinding.ivCardBack.apply {
                    GlideEngine.loadImage(this@IdentityActivity, mBean!!.backIdCard, this)
                }
                mViewBinding.tvBtn.visibility = View.GONE
            }
            // Rejected: all steps are lit and the server's checkReason appears in llFail. The
            // button then leads back to the form through the state-3 branch of the click handler.
            3 -> {//1,1,1
                mViewBinding.ivPre.visibility = View.VISIBLE
                mViewBinding.ivIng.visibility = View.VISIBLE
                mViewBinding.ivPost.visibility = View.VISIBLE
                mViewBinding.vLeft.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.txt_red
                    )
                )
                mViewBinding.vRight.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.txt_red
                    )
                )
                mViewBinding.tvPre.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.txt_black
                    )
                )
                mViewBinding.tvIng.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.txt_black
                    )
                )
                mViewBinding.tvPost.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.txt_black
                    )
                )
                mViewBinding.llEt.visibility = View.GONE
                mViewBinding.llFail.visibility = View.VISIBLE
                mViewBinding.tvFail.text = mBean!!.checkReason
                mViewBinding.ivCardFront.apply {
                    GlideEngine.loadImage(this@IdentityActivity, mBean!!.frontIdCard, this)
                }
                mViewBinding.ivCardBack.apply {
                    GlideEngine.loadImage(this@IdentityActivity, mBean!!.backIdCard, this)
                }
                mViewBinding.tvBtn.visibility = View.VISIBLE
                mViewBinding.tvBtn.text = "重新上传"
            }
            else -> {//1,0,0
                mViewBinding.ivPre.visibility = View.VISIBLE
                mViewBinding.ivIng.visibility = View.INVISIBLE
                mViewBinding.ivPost.visibility = View.INVISIBLE
                mViewBinding.vLeft.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.line_color
                    )
                )
                mViewBinding.vRight.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.line_color
                    )
                )
                mViewBinding.tvPre.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.txt_black
                    )
                )
                mViewBinding.tvIng.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.txt_gray
                    )
                )
                mViewBinding.tvPost.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.txt_gray
                    )
                )
                mViewBinding.llEt.visibility = View.VISIBLE
                mViewBinding.llFail.visibility = View.GONE
                mViewBinding.tvBtn.text = "提交审核"
                mViewBinding.tvBtn.visibility = View.VISIBLE
            }
        }
    }

    /**
     * mIndex is stored before the permission request, so a denied request still changes it, but
     * onActivityResult is never reached in that case.
     */
    private fun checkCamera(index: Int) {
        KeyboardUtils.hideSoftInput(this)
        mIndex = index
        PermissionUtils.permission("CAMERA", "STORAGE")
            .callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    // Opens a single-image gallery with a camera button and compression on. The
                    // result comes back to onActivityResult under CHOOSE_REQUEST.
                    PictureSelector.create(this@IdentityActivity)
                        .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .theme(R.style.picture_white_style)
                        .maxSelectNum(1)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                        .previewImage(false)// 是否可预览图片
                        .isGif(false)// 是否显示gif图片
                        .isCamera(true)// 是否显示拍照按钮
                        .enableCrop(false)// 是否裁剪
                        .compress(true)// 是否压缩
                        .forResult(PictureConfig.CHOOSE_REQUEST)//结果回调onActivityResult code
                }

                // On denial nothing is shown, and the tap simply has no effect.
                override fun onDenied() {
                }
            })
            .request()
    }

    private var mName: String?=null
    private var mNumber: String?=null
    private var mFrontPath: String?=null
    private var mBackPath: String?=null
    /**
     * Validates in a fixed order (name, ID number, front photo, back photo) and stops at the first
     * failure with a toast. Only when all four pass does the upload start.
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
        if (mFrontPath.isNullOrBlank()) {
            ToastUtils.showShort("请上传身份证正面")
            return
        }
        if (mBackPath.isNullOrBlank()) {
            ToastUtils.showShort("请上传身份证反面")
            return
        }

        // The paths are passed front first and back second. The upload callback relies on that
        // order when it splits the returned string.
        mImageUploadHelper?.startUpload(arrayListOf(mFrontPath!!, mBackPath!!))
    }

    //--------------------------------我的网络请求---------------------------------------
    private var mBean: RealNameBean?=null
    /**
     * On success the record is stored and rendered. No failure handler is given here, so a failed
     * fetch leaves mBean null.
     */
    private fun infoGetTask() {
        netSubscriber?.identityInfoGet(object :
            NetStateCallback<RealNameBean> {
            override fun onStart() {
                progressBar?.show()
            }

            // Replaces any previous record, and setUi re-renders from it.
            override fun onSuccess(data: RealNameBean) {
                mBean = data
                setUi()
            }

            override fun onFinish() {
                progressBar?.dismiss()
            }
        })
    }

    private var mImageUploadHelper: ImageUploadHelper?=null

    private var mFrontUrl: String?=null
    private var mBackUrl: String?=null

    /**
     * The arguments go in the order back URL, front URL, number, name. The !! reads depend on
     * checkNext and the upload callback having run first in this sequence.
     */
    private fun checkTask() {
        netSubscriber?.identityCheck(mBackUrl!!, mFrontUrl!!, mNumber!!, mName!!, object :
            NetStateCallback<SimpleResponse> {
            override fun onStart() {
                progressBar?.show()
            }

            // After a successful submit, the screen closes one second later through a callback
            // posted on the button. A failed submit keeps the screen open, so another tap repeats
            // the upload and submit.
            override fun onSuccess(data: SimpleResponse) {
                ToastUtils.showShort("提交成功，请等待审核")
                mViewBinding.tvBtn.postDelayed({ finish() }, 1000)
            }

            override fun onFinish() {
                progressBar?.dismiss()
            }
        })
    }
}
