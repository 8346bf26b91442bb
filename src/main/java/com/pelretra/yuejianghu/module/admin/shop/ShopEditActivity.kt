/*
 * Lets the user create a shop profile or edit an existing one: name, region, address, phone, logo,
 * a grid of pictures and an optional video. A non-null "shop" extra switches the screen to edit
 * mode and fills it in. Gallery picks come back through onActivityResult, routed by mClick, while
 * location and video results come back as EventBus events from other screens. Submitting runs a
 * chain: validation, then a logo upload if the logo has no URL yet, then an upload of pictures
 * still lacking URLs, then a JSON list of picture URLs sent with shopAdd or shopEdit. One
 * ImageUploadHelper callback drives the uploads and branches on mUploadType.
 */
package com.pelretra.yuejianghu.module.admin.shop

import android.app.Activity
import android.content.Intent
import android.view.View
import com.aliyun.qupai.editor.impl.AliyunVodCompose
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.PictureFileUtils
import com.pelretra.yuejianghu.BaseApplication
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivityShopEditBinding
import com.pelretra.yuejianghu.helper.ComposeFactory
import com.pelretra.yuejianghu.helper.EventEntity
import com.pelretra.yuejianghu.helper.EventType
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.helper.ImageUploadHelper
import com.pelretra.yuejianghu.helper.JsonHelper
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.MainActivity
import com.pelretra.yuejianghu.module.admin.PicBean
import com.pelretra.yuejianghu.module.admin.ShopEditPicAdapter
import com.pelretra.yuejianghu.module.buy.shop.ShopBean
import com.pelretra.yuejianghu.module.client.LocationPickActivity
import com.pelretra.yuejianghu.module.client.bean.LocationBean
import com.pelretra.yuejianghu.module.client.bean.UserBean
import com.pelretra.yuejianghu.module.video.VideoRecordActivity
import com.pelretra.yuejianghu.module.video.bean.VideoUploadBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.SimpleResponse
import com.jalnevo.ali.player.JzStd
import com.jalnevo.ali.player.JzVd
import java.util.LinkedList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShopEditActivity : BaseActivity() {


    /**
     * Grid contents, kept in display order for the JSON list. Freshly picked entries carry a
     * compressed local path and no URL until their upload fills the URL in. Entries loaded from an
     * existing shop carry only a URL.
     */
    private val mPics = arrayListOf<PicBean>()
    private var mAdapter: ShopEditPicAdapter? = null
    /**
     * JSON array of the picture URLs in mPics order, built by picParse2Json just before the
     * request is sent.
     */
    private var mPicJson: String? = null
    private lateinit var mViewBinding: ActivityShopEditBinding
    private var mName: String? = null
    private var mProvince: String? = null
    private var mCity: String? = null
    private var mDistrict: String? = null
    private var mAddress: String? = null
    private var mPhone: String? = null
    /**
     * Set from the edited shop or from the "lng"/"lat" preferences. They are never taken from the
     * location event.
     */
    private var mLng: String? = null
    private var mLat: String? = null

    /**
     * Created in afterCreate, shared with ImageUploadHelper, and released in onDestroy.
     */
    private var mCompose: AliyunVodCompose? = null
    private var mImageUploadHelper: ImageUploadHelper? = null

    // 1 = picking the logo, 2 = picking shop pictures
    private var mClick = 1

    /**
     * Non-null means edit mode. It decides whether initUI runs and whether shopEdit or shopAdd is
     * sent.
     */
    private var mShop: ShopBean? = null

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityShopEditBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(
                mViewBinding.barTitle.flTitle
        )
    }

    /**
     * initView runs first so the adapter already wraps mPics when initUI appends the shop's
     * pictures to that same list.
     */
    override fun afterCreate() {
        initView()
        mShop = intent.getParcelableExtra("shop")
        if (mShop != null) initUI()
        mCompose = ComposeFactory.INSTANCE.aliyunVodCompose
        mCompose!!.init(applicationContext)
        // For type 1, the callback receives the logo URL and continues to the pictures. For type
        // 2, it receives comma-separated URLs and hands them out in order to entries whose URL is
        // blank. For example, with three pictures where only the second already has a URL, "a,b"
        // gives a to the first and b to the third. If there are fewer URLs than blank entries,
        // removeFirst throws NoSuchElementException.
        mImageUploadHelper = ImageUploadHelper(this, mCompose!!, {
            if (mUploadType == 1) {
                mLogoUrl = it
                checkPicNeedUpload()
            } else if (mUploadType == 2) {
                val picList = LinkedList(it.split(","))
                for (pic in mPics) {
                    if (pic.url.isNullOrBlank()) pic.url = picList.removeFirst()
                }
                picParse2Json()
            }
        })

        // Needed for onMessageEvent to receive location and video results. The matching unregister
        // is in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        mImageUploadHelper?.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Stops any fullscreen playback started from the video tile before the screen leaves the
        // foreground.
        JzVd.releaseAllVideos()
        mImageUploadHelper?.onPause()
    }

    override fun onDestroy() {
        // Clears the picker's cache directory, where the compressed copies referenced by mLogoPath
        // and mPics live.
        PictureFileUtils.deleteCacheDirFile(this)
        mImageUploadHelper?.onDestroy()
        mCompose?.release()
        EventBus.getDefault().unregister(this);
        super.onDestroy()
    }

    override fun onBackPressed() {
        // The player consumes back first, for example to leave fullscreen. Only otherwise does the
        // screen close.
        if (JzVd.backPress()) return
        super.onBackPressed()
    }

    /**
     * The logo picker and the picture picker both use CHOOSE_REQUEST, so mClick, set just before
     * launching, decides where the result goes. compressPath is read because both pickers enable
     * compression.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                val list = PictureSelector.obtainMultipleResult(data)
                if (list != null && list.isNotEmpty()) {
                    if (mClick == 1) {
                        mLogoPath = list[0].compressPath
                        GlideEngine.loadImage(this, mLogoPath!!, mViewBinding.ivLogo, R.drawable.default_image)
                        mViewBinding.ivLogoRemove.visibility = View.VISIBLE
                    } else if (mClick == 2) {
                        for (l in list) {
                            mPics.add(PicBean(l.compressPath, null))
                            mAdapter!!.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on the main thread because both branches touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(entity: EventEntity) {
        if (entity.type == EventType.LOCATION_SELECTED) {
            val locationBean = entity.obj as LocationBean
            mProvince = locationBean.province
            mCity = locationBean.city
            mDistrict = locationBean.district
            // The place label joins city and district with no separator. For example, city "X" and
            // district "Y" show as "XY".
            mViewBinding.tvPlace.text = "${mCity}${mDistrict}"
            mViewBinding.etAddress.setText(locationBean.name)
        }
        if (entity.type == EventType.VIDEO_UPLOADED) {
            val bean = entity.obj as VideoUploadBean
            // This id is later passed to JzVd.startFullscreen as the playback source and sent with
            // the shop request.
            mVideoId = bean.id
            mVideoCover = bean.cover
            GlideEngine.loadImage(this, mVideoCover!!, mViewBinding.ivVideo, R.drawable.default_image)
            mViewBinding.ivVideoRemove.visibility = View.VISIBLE
        }
    }


    private fun initView() {
        mViewBinding.apply {
            barTitle.apply {
                ivBack.setOnClickListener {
                    KeyboardUtils.hideSoftInput(it)
                    finish()
                }
                tvTitle.text = "店铺资料编辑"
            }
            etName.hint = "输入店铺名称"

            ivLogo.setRadius(5)
            ivVideo.setRadius(5)

            // Sizes the logo and video tiles: w is a third of the screen width minus 50dp, and
            // each tile loses 5dp. At 1080px wide with density 3, w = (1080-150)/3 = 310. Each
            // tile is then 295px wide and 310*4/5-15 = 233px tall.
            val w = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(50f)) / 3
            val p = SizeUtils.dp2px(5f)
            ivLogo.layoutParams.width = w - p
            ivLogo.layoutParams.height = w * 4 / 5 - p
            ivVideo.layoutParams.width = w - p
            ivVideo.layoutParams.height = w * 4 / 5 - p

            // The adapter's add action opens a multi-select picker limited to what fills the grid
            // up to 9. For example, with 6 pictures already present it allows 3 more.
            mAdapter = ShopEditPicAdapter(this@ShopEditActivity, {
                mClick = 2
                PictureSelector.create(this@ShopEditActivity)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_white_style)
                        .maxSelectNum(9 - mPics.size)
                        .minSelectNum(1)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .previewImage(false)
                        .isGif(false)
                        .isCamera(true)
                        .enableCrop(false)
                        .compress(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST)
            }, mPics)
            gv.adapter = mAdapter



            tvPlace.setOnClickListener {
                KeyboardUtils.hideSoftInput(it)
                ActivityUtils.startActivity(LocationPickActivity::class.java)
            }
            ivLogo.setOnClickListener {
                KeyboardUtils.hideSoftInput(it)
                // With no logo at all, a tap picks one. Otherwise the same tap previews the
                // current logo.
                if (mLogoPath.isNullOrBlank() && mLogoUrl.isNullOrBlank()) {
                    mClick = 1
                    PictureSelector.create(this@ShopEditActivity)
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
                val medias = arrayListOf<LocalMedia>().apply {
                    // The local path is preferred. After a logo upload both fields are set, and
                    // the local file is what gets previewed.
                    val media =
                            if (mLogoPath.isNullOrBlank()) LocalMedia(mLogoUrl, 0, PictureMimeType.ofImage(), FileUtils.getFileExtension(mLogoUrl))
                            else LocalMedia(mLogoPath, 0, PictureMimeType.ofImage(), FileUtils.getFileExtension(mLogoPath))
                    add(media)
                }
                PictureSelector.create(this@ShopEditActivity)
                        .themeStyle(R.style.picture_white_style)
                        .openExternalPreview(0, medias)
            }
            // Clearing both fields makes the next tap open the picker, and makes checkNext demand
            // a logo again.
            ivLogoRemove.setOnClickListener {
                KeyboardUtils.hideSoftInput(it)
                mLogoPath = null
                mLogoUrl = null
                ivLogo.setImageBitmap(null)
                ivLogoRemove.visibility = View.INVISIBLE
            }
            ivVideo.setOnClickListener {
                KeyboardUtils.hideSoftInput(it)
                // Without a video this opens the recording screen, whose upload result comes back
                // as a VIDEO_UPLOADED event.
                if (mVideoId.isNullOrBlank()) {
                    ActivityUtils.startActivity(VideoRecordActivity::class.java)
                } else {
                    JzVd.startFullscreen(this@ShopEditActivity, JzStd::class.java, mVideoId, "")
                }
            }
            // After removal, a null video id and cover are sent with the shop request.
            ivVideoRemove.setOnClickListener {
                KeyboardUtils.hideSoftInput(it)
                mVideoId = null
                mVideoCover = null
                ivVideo.setImageBitmap(null)
                ivVideoRemove.visibility = View.INVISIBLE
            }


            tvNext.setOnClickListener {
                KeyboardUtils.hideSoftInput(it)
                checkNext()
            }
        }
    }



    /**
     * Edit-mode fill. The logo is treated as already uploaded, so only newly picked images get
     * uploaded later. mLogoUrl!! requires the shop to have a logo. The video cover is loaded only
     * when a video id exists.
     */
    private fun initUI() {
        val shop = mShop!!
        mViewBinding.apply {
            etName.setText(shop.name)
            mProvince = shop.province
            mCity = shop.city
            mDistrict = shop.district
            tvPlace.text = "${mCity}${mDistrict}"
            etAddress.setText(shop.address)
            mLng = shop.lng
            mLat = shop.lat
            etPhone.setText(shop.phone)

            mLogoUrl = shop.logo
            GlideEngine.loadImage(this@ShopEditActivity, mLogoUrl!!, ivLogo, R.drawable.default_image)
            ivLogoRemove.visibility = View.VISIBLE
            mVideoId = shop.aliVideoId
            mVideoCover = shop.videoCover
            if (!mVideoId.isNullOrBlank()) {
                GlideEngine.loadImage(this@ShopEditActivity, mVideoCover!!, ivVideo, R.drawable.default_image)
                ivVideoRemove.visibility = View.VISIBLE
            }

            // Existing pictures enter the grid as URL-only entries, so checkPicNeedUpload skips
            // them.
            shop.imageList?.forEach {
                mPics.add(PicBean(null, it))
            }
        }
    }

    /**
     * Checks fields in order and stops at the first failure with a toast. The trimmed values are
     * stored in fields that the add and edit requests read later. A blank province means no
     * location was chosen. A logo and at least one picture are required before any upload starts.
     */
    private fun checkNext() {
        mName = mViewBinding.etName.text.toString().trim()
        if (mName.isNullOrBlank()) {
            ToastUtils.showShort("请输入名称")
            return
        }
        if (mProvince.isNullOrBlank()) {
            ToastUtils.showShort("请添加位置")
            return
        }
        mAddress = mViewBinding.etAddress.text.toString().trim()
        if (mAddress.isNullOrBlank()) {
            ToastUtils.showShort("请输入地址")
            return
        }
        mPhone = mViewBinding.etPhone.text.toString().trim()
        if (mPhone.isNullOrBlank()) {
            ToastUtils.showShort("请输入电话")
            return
        }
        if (mLogoPath.isNullOrBlank() && mLogoUrl.isNullOrBlank()) {
            ToastUtils.showShort("请选择logo")
            return
        }
        if (mPics.isEmpty()) {
            ToastUtils.showShort("请选择图片")
            return
        }

        // A logo without a remote URL is uploaded first, and its callback continues to
        // checkPicNeedUpload. Otherwise the chain skips straight to the pictures.
        if (mLogoUrl.isNullOrBlank()) {
            mUploadType = 1
            mImageUploadHelper?.startUpload(arrayListOf(mLogoPath!!))
        } else {
            checkPicNeedUpload()
        }




    }

    /**
     * Compressed local file of a newly picked logo. mLogoUrl holds the remote URL, either from the
     * edited shop or from the upload.
     */
    private var mLogoPath: String? = null
    private var mLogoUrl: String? = null

    /**
     * Collects local paths of entries still lacking a URL. If none are found the request goes out
     * directly. Otherwise a type 2 upload starts, and its callback fills the URLs and then calls
     * picParse2Json.
     */
    private fun checkPicNeedUpload() {
        val pics = arrayListOf<String>()
        for (pic in mPics) {
            if (pic.url.isNullOrBlank()) {
                pics.add(pic.path!!)
            }
        }
        if (pics.isEmpty()) {
            picParse2Json()
        } else {
            mUploadType = 2
            mImageUploadHelper?.startUpload(pics)
        }
    }

    /**
     * By this point every entry must have a URL; url!! throws for any entry that does not. Two
     * pictures give a list like ["u1","u2"].
     */
    private fun picParse2Json() {
        val info = arrayListOf<String>()
        for (picBean in mPics) {
            info.add(picBean.url!!)
        }
        mPicJson = JsonHelper.toJson(info)

        if (mShop == null) shopAddTask() else shopEditTask()
    }

    private var mVideoId: String? = null
    private var mVideoCover: String? = null

    // 1 = uploading the logo, 2 = uploading shop pictures
    private var mUploadType = 1
    /**
     * A new shop always takes its coordinates from the "lng"/"lat" preferences. The progress bar
     * shown on start is dismissed here only on failure. On success it stays up until clientGetTask
     * finishes, since the user info is refreshed before leaving.
     */
    private fun shopAddTask() {
        mLng = SPUtils.getInstance().getString("lng")
        mLat = SPUtils.getInstance().getString("lat")
        netSubscriber?.shopAdd("0", mName!!, mPhone!!,
                mAddress!!, mVideoId, mCity!!, mDistrict!!, mPicJson!!,
                mLat!!, mLng!!, mLogoUrl!!, mProvince!!, mVideoCover,
                object : NetStateCallback<SimpleResponse> {
                    override fun onStart() {
                        super.onStart()
                        progressBar?.show()
                    }

                    override fun onFail(e: Throwable) {
                        super.onFail(e)
                        progressBar?.dismiss()
                    }

                    override fun onSuccess(t: SimpleResponse) {
                        clientGetTask()
                    }

                    override fun onFinish() {
                        super.onFinish()
                    }
                })
    }

    /**
     * Reloads the user after a shop is created and stores it on the application. After one second,
     * every activity above MainActivity is finished, and MainActivity itself is kept because of
     * the false argument. The progress bar is dismissed in onFinish whether the call succeeds or
     * fails.
     */
    private fun clientGetTask() {
        netSubscriber?.userInfoGet(object : NetStateCallback<UserBean> {
            override fun onStart() {
                super.onStart()
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
            }

            override fun onSuccess(t: UserBean) {
                ToastUtils.showShort("已提交，等待审核")
                BaseApplication.baseApplication.userBean = t
                mViewBinding.tvNext.postDelayed({ ActivityUtils.finishToActivity(MainActivity::class.java, false) }, 1000)
            }

            override fun onFinish() {
                super.onFinish()
                progressBar?.dismiss()
            }
        })
    }

    /**
     * Editing keeps the shop's own coordinates and falls back to the preferences only when they
     * are blank. On success it shows a toast and closes after one second. The progress bar is
     * dismissed in onFinish either way.
     */
    private fun shopEditTask() {
        if (mLng.isNullOrBlank()) {
            mLng = SPUtils.getInstance().getString("lng")
        }
        if (mLat.isNullOrBlank()) {
            mLat = SPUtils.getInstance().getString("lat")
        }
        netSubscriber?.shopEdit(mShop!!.id, "0", mName!!, mPhone!!,
                mAddress!!, mVideoId, mCity!!, mDistrict!!, mPicJson!!,
                mLat!!, mLng!!, mLogoUrl!!, mProvince!!, mVideoCover,
                object : NetStateCallback<SimpleResponse> {
                    override fun onStart() {
                        super.onStart()
                        progressBar?.show()
                    }

                    override fun onFail(e: Throwable) {
                        super.onFail(e)
                    }

                    override fun onSuccess(t: SimpleResponse) {
                        ToastUtils.showShort("更新成功")
                        mViewBinding.tvNext.postDelayed({ finish() }, 1000)
                    }

                    override fun onFinish() {
                        super.onFinish()
                        progressBar?.dismiss()
                    }
                })
    }



}
