/*
 * Edits the signed-in user's profile. setInfo fills the fields and labels from the cached user,
 * and each row then updates its own field, either through a dialog, a popup or a result from a
 * picker activity. Saving goes through a fixed chain: checkNext validates the fields, then uploads
 * a newly picked avatar through ImageUploadHelper if there is one. The helper's callback, or
 * checkNext directly, calls clientSaveTask, which calls clientGetTask on success. That last step
 * stores the refreshed user on BaseApplication and closes the screen.
 */
package com.pelretra.yuejianghu.module.client

import android.content.Intent
import android.view.View
import com.aliyun.qupai.editor.impl.AliyunVodCompose
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.tools.PictureFileUtils
import com.pelretra.yuejianghu.BaseApplication
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivitySelfInfoBinding
import com.pelretra.yuejianghu.helper.ComposeFactory
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.helper.ImageUploadHelper
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.admin.DataPickActivity
import com.pelretra.yuejianghu.module.client.bean.UserBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.SimpleResponse
import com.pelretra.yuejianghu.view.NicknameDialog
import com.pelretra.yuejianghu.view.SignDialog
import com.pelretra.yuejianghu.view.TimePopup
import java.io.Serializable

class SelfInfoActivity : BaseActivity() {
    /**
     * Assigned in getLayoutRoot, so every later method assumes it is initialised.
     */
    private lateinit var mViewBinding: ActivitySelfInfoBinding

    private var mSignDialog: SignDialog? = null
    /**
     * The m-fields, not the TextViews, are what clientSaveTask sends to the server, so every edit
     * path must update both.
     */
    private var mSex: String? = null
    private var mSign: String? = null
    private var mNickname: String? = null
    private var mBirthday: String? = null
    private var mConstellation: String? = null
    /**
     * Local compressed file picked in this session; while it stays null, saving skips the upload
     * and reuses mAvatarUrl.
     */
    private var mAvatarPath: String? = null
    /**
     * Starts as the stored avatar URL and is replaced by the upload callback's result before
     * clientSaveTask runs.
     */
    private var mAvatarUrl: String? = null
    private var mCity: String? = null
    /**
     * Holds the index picked from mInArray, so 0 means "关闭" and 1 means "打开"; it is sent as a
     * string in the save request.
     */
    private var mIsIn: Int = 0

    private var mImageUploadHelper: ImageUploadHelper? = null
    private var mNameDialog: NicknameDialog? = null
    private var mBirthPop: TimePopup? = null
    private var mCompose: AliyunVodCompose? = null
    /**
     * Sent to DataPickActivity as a Serializable list; the chosen entry's text comes back in the
     * "data" extra.
     */
    private val mConstellations = arrayListOf(
        "摩羯座", "水瓶座", "双鱼座", "白羊座",
        "金牛座", "双子座", "巨蟹座", "狮子座",
        "处女座", "天秤座", "天蝎座", "射手座"
    )
    private val mSexArray = arrayListOf("男", "女")

    /**
     * Order matters: setInfo and onActivityResult both treat index 0 as off and 1 as on.
     */
    private val mInArray = arrayListOf("关闭", "打开")


    override fun getLayoutRoot(): View {
        mViewBinding = ActivitySelfInfoBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin() = listOf(mViewBinding.barTitle.flTitle)

    /**
     * The compose instance must be initialised before it is handed to ImageUploadHelper, whose
     * callback completes the save after an upload.
     */
    override fun afterCreate() {
        initView()
        setInfo()

        mCompose = ComposeFactory.INSTANCE.aliyunVodCompose
        mCompose!!.init(applicationContext)
        mImageUploadHelper = ImageUploadHelper(this, mCompose!!, {
            mAvatarUrl = it
            clientSaveTask()
        })
    }

    override fun onResume() {
        super.onResume()
        mImageUploadHelper?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mImageUploadHelper?.onPause()
    }

    /**
     * Clears PictureSelector's cache of cropped and compressed files, then releases the helper
     * before the compose instance it was given.
     */
    override fun onDestroy() {
        PictureFileUtils.deleteCacheDirFile(this)
        mImageUploadHelper?.onDestroy()
        mCompose?.release()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled pickers leave the current values untouched.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            REQUEST_CODE_SEX -> {
                mSex = data?.getStringExtra("data")
                mViewBinding.tvSex.text = mSex
            }
            REQUEST_CODE_CONSTELLATION -> {
                mConstellation = data?.getStringExtra("data")
                mViewBinding.tvConstellation.text = mConstellation
            }
            REQUEST_CODE_CITY -> {
                mCity = data?.getStringExtra("city")
                mViewBinding.tvCity.text = mCity
            }
            REQUEST_CODE_IN -> {
                // Here the label takes the returned text while mIsIn takes the "index" extra,
                // defaulting to 0 if it is absent.
                mViewBinding.tvIn.text = data?.getStringExtra("data")
                mIsIn = data!!.getIntExtra("index", 0)
            }
            REQUEST_CODE_AVATAR -> {
                val localMedia = PictureSelector.obtainMultipleResult(data)
                if (!localMedia.isNullOrEmpty()) {
                    // compressPath is read because the selector in checkCamera is configured with
                    // compress(true).
                    mAvatarPath = localMedia[0].compressPath
                    GlideEngine.loadImage(this, mAvatarPath!!, mViewBinding.ivAvatar, R.drawable.default_avatar)
                }
            }
        }
    }

    private fun initView() {
        mViewBinding.barTitle.apply {
            ivBack.setOnClickListener { finish() }
            tvTitle.text = "个人资料"
            tvOption.text = "保存"
            tvOption.visibility = View.VISIBLE
            tvOption.setOnClickListener { checkNext() }
        }
        mViewBinding.ivAvatar.apply {
            setRadius(10)
            setOnClickListener { checkCamera() }
        }
        mViewBinding.ivEdit.setOnClickListener { showNicknameDialog() }
        mViewBinding.tvSign.setOnClickListener { showSignDialog() }
        mViewBinding.tvSex.setOnClickListener {
            val intent = Intent()
            intent.setClass(this, DataPickActivity::class.java)
            intent.putExtra("data", mSexArray as Serializable)
            intent.putExtra("title", "性别")
            startActivityForResult(intent, REQUEST_CODE_SEX)
            overridePendingTransition(R.anim.push_bottom_in, 0)
        }
        mViewBinding.tvBirthday.setOnClickListener { showBirthdayPop() }
        mViewBinding.tvConstellation.setOnClickListener {
            val intent = Intent()
            intent.setClass(this, DataPickActivity::class.java)
            intent.putExtra("data", mConstellations as Serializable)
            intent.putExtra("title", "星座")
            startActivityForResult(intent, REQUEST_CODE_CONSTELLATION)
            overridePendingTransition(R.anim.push_bottom_in, 0)
        }
        mViewBinding.tvCity.setOnClickListener {
            ActivityUtils.startActivityForResult(
                this,
                CityActivity::class.java,
                REQUEST_CODE_CITY
            )
        }
        mViewBinding.tvAddress.setOnClickListener {
            ActivityUtils.startActivity(AddressListActivity::class.java)
        }
        mViewBinding.tvIdentity.setOnClickListener {
            ActivityUtils.startActivity(IdentityActivity::class.java)
        }
        mViewBinding.tvIn.setOnClickListener {
            val intent = Intent()
            intent.setClass(this, DataPickActivity::class.java)
            intent.putExtra("data", mInArray as Serializable)
            intent.putExtra("title", "签到")
            startActivityForResult(intent, REQUEST_CODE_IN)
            overridePendingTransition(R.anim.push_bottom_in, 0)
        }
    }

    private fun setInfo() {
        // If there is no cached user, every field stays null, and checkNext will stop at the
        // nickname check.
        getUser_2()?.let {
            mAvatarUrl = it.avatar
            if (!mAvatarUrl.isNullOrBlank()) {
                GlideEngine.loadImage(this, mAvatarUrl!!, mViewBinding.ivAvatar, R.drawable.default_avatar)
            }
            mNickname = it.nickname
            mViewBinding.tvNickname.text = mNickname
            mViewBinding.tvNumber.text = "悦江湖账号: ${it.jhNo}"
            mSign = it.signature
            mViewBinding.tvSign.text = mSign
            mSex = it.sex
            mViewBinding.tvSex.text = mSex
            mBirthday = it.birthday
            mViewBinding.tvBirthday.text = mBirthday
            mConstellation = it.constellation
            mViewBinding.tvConstellation.text = mConstellation
            mCity = it.city
            mViewBinding.tvCity.text = mCity
            // Only 0 shows as unverified; any other value shows as verified.
            mViewBinding.tvIdentity.text = if (it.isRealname == 0) "未认证" else "已认证"
            mIsIn = it.isAgreeSign
            mViewBinding.tvIn.text = if (mIsIn == 0) "关闭" else "打开"
        }
    }

    private fun checkCamera() {
        // Opens the picker only after both permission groups are granted; onDenied does nothing,
        // so a refusal leaves the avatar unchanged.
        val permission = PermissionUtils.permission("CAMERA", "STORAGE")
        permission.callback(object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                // Single image with a fixed 1:1 crop and compression, so onActivityResult receives
                // at most one square, compressed file.
                PictureSelector.create(this@SelfInfoActivity)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_white_style)
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .selectionMode(1)
                    .isCamera(true)
                    .previewImage(false)
                    .isGif(false)
                    .enableCrop(true)
                    .compress(true)
                    .freeStyleCropEnabled(false)
                    .scaleEnabled(true)
                    .rotateEnabled(false)
                    .isDragFrame(false)
                    .withAspectRatio(1, 1)
                    .forResult(REQUEST_CODE_AVATAR)
            }

            override fun onDenied() {
             }
        })
        permission.request()
    }

    private fun showBirthdayPop() {
        // Created once and reused. "1990-05-12 00:00:00" is stored as "1990-05-12"; if the time is
        // not exactly midnight, the string is kept whole.
        if (mBirthPop == null) mBirthPop = TimePopup(this, { time ->
            mBirthday = time.replace(" 00:00:00", "")
            mViewBinding.tvBirthday.text = mBirthday
        }, birth = true)
        mBirthPop!!.showPopup()
    }

    private fun showNicknameDialog() {
            // Lazily created and reused on later taps; the callback writes both the field and the
            // label.
            if (mNameDialog == null) mNameDialog = NicknameDialog(this) {
            mNickname = it
            mViewBinding.tvNickname.text = mNickname
        }
        mNameDialog!!.show()
    }

    private fun showSignDialog() {
        if (mSignDialog == null) mSignDialog = SignDialog(this) {
            mSign = it
            mViewBinding.tvSign.text = mSign
        }
        mSignDialog!!.show()
    }

    /**
     * Checks run in this order, so an empty nickname is reported even when sex is also missing.
     * With a new avatar, the save is deferred until ImageUploadHelper returns a URL; otherwise it
     * happens at once with the existing mAvatarUrl.
     */
    private fun checkNext() {
        if (mNickname.isNullOrBlank()) {
            ToastUtils.showShort("请输入昵称")
            return
        }
        if (mSex.isNullOrBlank()) {
            ToastUtils.showShort("请选择性别")
            return
        }
        if (mAvatarPath.isNullOrBlank()) {
            clientSaveTask()
            return
        }
        mImageUploadHelper?.startUpload(arrayListOf(mAvatarPath!!))
    }

    /**
     * The !! on nickname and sex rely on checkNext having passed, which is the only route here,
     * directly or via the upload callback. Null optional fields are passed through as null.
     */
    private fun clientSaveTask() {
        netSubscriber?.userInfoEdit(
            mAvatarUrl,
            mBirthday,
            mCity,
            mIsIn.toString(),
            mNickname!!,
            mSex!!,
            mSign,
            mConstellation,
            object : NetStateCallback<SimpleResponse> {
                override fun onStart() {
                    super.onStart()
                    // The progress bar opened here is closed by this call's onFail or by
                    // clientGetTask's onFinish, so it covers both requests.
                    progressBar?.show()
                }

                override fun onSuccess(t: SimpleResponse) {
                    // A success is followed by re-fetching the user rather than patching the
                    // cached bean locally.
                    clientGetTask()
                }

                override fun onFail(e: Throwable) {
                    super.onFail(e)
                    progressBar?.dismiss()
                }
            })
    }

    private fun clientGetTask() {
        netSubscriber?.userInfoGet(object : NetStateCallback<UserBean> {
            override fun onSuccess(t: UserBean) {
                ToastUtils.showShort("保存成功")
                // Replacing the application-wide user keeps other screens in step with the saved
                // profile.
                BaseApplication.baseApplication.userBean = t
                // tvIn only serves as a handler here; the screen closes 1000 ms after the success
                // toast.
                mViewBinding.tvIn.postDelayed({
                    finish()
                }, 1000)
            }

            // Runs whether the fetch succeeds or fails, so the progress bar is always dismissed. A
            // failed fetch leaves the screen open, with the edit already saved.
            override fun onFinish() {
                super.onFinish()
                progressBar?.dismiss()
            }
        })
    }

    companion object {
        /**
         * Each picker's result is routed by these codes in onActivityResult, so they must stay
         * distinct from one another.
         */
        private const val REQUEST_CODE_SEX = 2
        private const val REQUEST_CODE_CONSTELLATION = 3
        private const val REQUEST_CODE_CITY = 4
        private const val REQUEST_CODE_IN = 5
        private const val REQUEST_CODE_AVATAR = 188
    }

}
