/*
 * Lets a merchant create a new store or edit an existing one, depending on whether a "store"
 * parcelable came in the intent. The name, address and phone come from text fields, the place from
 * a location event, the video from an upload event, and the logo and gallery images from the
 * picture selector. On submit, checkNext validates the form and then runs a chain of steps: upload
 * the logo if it has no URL yet, upload any gallery images that lack URLs, convert all image URLs
 * to JSON, then call storeAdd or storeEdit. ImageUploadHelper reports both uploads through one
 * callback, and mUploadType tells that callback which step just finished.
 */
package com.pelretra.yuejianghu.module.admin.store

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
import com.pelretra.yuejianghu.module.buy.store.StoreBean
import com.pelretra.yuejianghu.module.client.LocationPickActivity
import com.pelretra.yuejianghu.module.client.bean.LocationBean
import com.pelretra.yuejianghu.module.client.bean.UserBean
import com.pelretra.yuejianghu.module.video.VideoRecordActivity
import com.pelretra.yuejianghu.module.video.bean.VideoUploadBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.SimpleResponse
import com.jalnevo.ali.player.JzStd
import com.jalnevo.ali.player.JzVd
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.LinkedList

/**
 * Registers with EventBus in afterCreate and unregisters in onDestroy, so onMessageEvent only
 * receives events while the activity exists.
 */
class StoreEditActivity : BaseActivity() {
    private lateinit var mViewBinding: ActivityShopEditBinding
    /**
     * Created by ComposeFactory and shared with ImageUploadHelper; it is released in onDestroy.
     */
    private var mCompose: AliyunVodCompose? = null
    private var mImageUploadHelper: ImageUploadHelper? = null
    /**
     * Gallery images: path is set for a locally picked image, and url is set once the image is
     * uploaded or loaded from the existing store; the adapter shows this same list.
     */
    private val mPics = arrayListOf<PicBean>()
    private var mAdapter: ShopEditPicAdapter? = null
    /**
     * Records which picker was opened last so that onActivityResult sends the result to the right
     * place: 1 means the logo, 2 means the gallery.
     */
    private var mClick = 1
    private var mCity: String? = null
    private var mDistrict: String? = null
    private var mName: String? = null
    private var mAddress: String? = null
    private var mPhone: String? = null
    private var mVideoId: String? = null
    /**
     * Compressed local path of a newly picked logo; mLogoUrl holds the uploaded or existing URL,
     * and a logo counts as present when either one is set.
     */
    private var mLogoPath: String? = null
    /**
     * Tags the current ImageUploadHelper job: 1 means the logo upload, 2 means the batch of
     * gallery images.
     */
    private var mUploadType = 1
    private var mLogoUrl: String? = null
    private var mPicJson: String? = null
    private var mProvince: String? = null
    private var mVideoCover: String? = null
    /**
     * Non-null only in edit mode; picParse2Json uses it to choose between storeEditTask and
     * storeAddTask.
     */
    private var mStore: StoreBean? = null
    /**
     * Filled from the store in edit mode, and otherwise read from SPUtils when the form is
     * submitted.
     */
    private var mLng: String? = null
    private var mLat: String? = null

    override fun getLayoutRoot(): View = ActivityShopEditBinding.inflate(layoutInflater).let {
        mViewBinding = it
        it.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.barTitle.flTitle)
    }

    override fun afterCreate() {
        initView()
        // initView has to run first because it creates the adapter over mPics, which initUI then
        // fills with the store's existing image URLs.
        mStore = intent.getParcelableExtra("store")
        if (mStore != null) {
            initUI()
        }
        mCompose = ComposeFactory.INSTANCE.aliyunVodCompose
        mCompose!!.init(applicationContext)
        // A single callback handles both upload kinds; `it` is the uploaded URL, or several URLs
        // joined by commas in the case of a batch.
        mImageUploadHelper = ImageUploadHelper(this, mCompose!!, {
            // Once the logo has uploaded, the chain moves on to the gallery images, matching the
            // order used in checkNext.
            if (mUploadType == 1) {
                //logo 上传完毕
                mLogoUrl = it
                checkPicNeedUpload()
            } else if (mUploadType == 2) {
                // URLs are handed out in order to the pics that still have a blank url, which is
                // the same order checkPicNeedUpload used to collect their paths. For example, with
                // pics [A(url), B(path), C(path)] and the result "u1,u2", B gets u1 and C gets u2.
                val info = LinkedList(it.split(","))
                val iterator = mPics.iterator()
                while (iterator.hasNext()){
                    val next = iterator.next()
                    if(next.url.isNullOrBlank()){
                        next.url = info.removeFirst()
                    }else{
                        continue
                    }
                }
                // Every PicBean now has a url, which is what picParse2Json's url!! needs.
                picParse2Json()
            }
        })
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        mImageUploadHelper?.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Stops the fullscreen player that the video thumbnail may have started.
        JzVd.releaseAllVideos()
        mImageUploadHelper?.onPause()
    }

    override fun onDestroy() {
        // Clears the picture selector's cache directory when the screen goes away.
        PictureFileUtils.deleteCacheDirFile(this)
        mImageUploadHelper?.onDestroy()
        mCompose?.release()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onBackPressed() {
        // When the player reports that it handled the back press, for example by leaving
        // fullscreen, the activity stays open.
        if (JzVd.backPress()) {
            return
        }
        super.onBackPressed()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both pickers use CHOOSE_REQUEST, so only mClick tells a logo pick apart from a gallery
        // pick.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            val list = PictureSelector.obtainMultipleResult(data)
            if (!list.isNullOrEmpty()) {
                when (mClick) {
                    1 -> {
                        // Only the first result is used because the logo picker runs in SINGLE
                        // mode; the remove button is shown so the logo can be cleared again.
                        mLogoPath = list[0].compressPath
                        GlideEngine.loadImage(
                            this, mLogoPath!!, mViewBinding.ivLogo,
                            R.drawable.default_image
                        )
                        mViewBinding.ivLogoRemove.visibility = View.VISIBLE
                    }
                    2 -> {
                        for (media in list) {
                            val path = media.compressPath
                            // A new PicBean has a path but no url, which marks it for upload in
                            // checkPicNeedUpload.
                            mPics.add(PicBean(path, null))
                            mAdapter!!.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(entity: EventEntity) {
        // VIDEO_UPLOADED holds a VideoUploadBean; its id is what gets submitted, and its cover is
        // shown as the thumbnail.
        if (entity.type == EventType.VIDEO_UPLOADED) {
            val uploadBean: VideoUploadBean = entity.obj as VideoUploadBean
            mVideoId = uploadBean.id
            mVideoCover = uploadBean.cover
            GlideEngine.loadImage(
                this,
                mVideoCover!!,
                mViewBinding.ivVideo,
                R.drawable.default_image
            )
            mViewBinding.ivVideoRemove.visibility = View.VISIBLE
        } else if (entity.type == EventType.LOCATION_SELECTED) {
            val locationBean: LocationBean = entity.obj as LocationBean
            mProvince = locationBean.province
            mCity = locationBean.city
            mDistrict = locationBean.district
            // City and district are joined with no separator, for example "CityDistrict".
            mViewBinding.tvPlace.text = "$mCity$mDistrict"
            mViewBinding.etAddress.setText(locationBean.name)
        }
    }

    private fun initView() {
        with(mViewBinding.barTitle) {
            ivBack.setOnClickListener {
                KeyboardUtils.hideSoftInput(it)
                finish()
            }
            tvTitle.text = "商家资料编辑"
        }
        mViewBinding.etName.hint = "输入商家名称"
        mViewBinding.ivLogo.setRadius(5)
        mViewBinding.ivVideo.setRadius(5)
        // Three thumbnail widths across the screen after a 50dp allowance. For example, a 1080px
        // screen at density 3 gives (1080-150)/3 = 310, so each thumbnail is 295px wide and
        // 310*4/5-15 = 233px tall.
        val screenWidth = ScreenUtils.getScreenWidth()
        val viewWidth = (screenWidth - SizeUtils.dp2px(50f)) / 3
        val margin = SizeUtils.dp2px(5f)
        mViewBinding.ivLogo.layoutParams.width = viewWidth - margin
        mViewBinding.ivLogo.layoutParams.height = viewWidth * 4 / 5 - margin
        mViewBinding.ivVideo.layoutParams.width = viewWidth - margin
        mViewBinding.ivVideo.layoutParams.height = viewWidth * 4 / 5 - margin
        // The callback opens a multi-select gallery capped at nine images in total; with 4 pics
        // already in the list, up to 5 more can be picked.
        mAdapter = ShopEditPicAdapter(this, {
            mClick = 2
            PictureSelector.create(this@StoreEditActivity)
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
        mViewBinding.gv.adapter = mAdapter
        mViewBinding.tvPlace.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            ActivityUtils.startActivity(LocationPickActivity::class.java)
        }
        mViewBinding.ivLogo.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            // With no logo the tap opens the single picker; otherwise it previews the logo,
            // preferring the local path over the URL.
            if (mLogoPath.isNullOrBlank() && mLogoUrl.isNullOrBlank()) {
                mClick = 1
                PictureSelector.create(this@StoreEditActivity)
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
            } else {
                val mediaList = arrayListOf(
                    if (mLogoPath.isNullOrBlank()) LocalMedia(
                        mLogoUrl, 0, PictureMimeType.ofImage(),
                        FileUtils.getFileExtension(mLogoUrl)
                    ) else LocalMedia(
                        mLogoPath, 0, PictureMimeType.ofImage(),
                        FileUtils.getFileExtension(mLogoPath)
                    )
                )
                PictureSelector.create(this@StoreEditActivity)
                    .themeStyle(R.style.picture_white_style)
                    .openExternalPreview(0, mediaList)
            }
        }
        // Clears both the path and the URL, so the next submit requires a new logo and the next
        // tap opens the picker again.
        mViewBinding.ivLogoRemove.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            mLogoPath = null
            mLogoUrl = null
            mViewBinding.ivLogo.setImageBitmap(null)
            mViewBinding.ivLogoRemove.visibility = View.INVISIBLE
        }
        // With no video the tap opens recording, and the result comes back through the
        // VIDEO_UPLOADED event; otherwise it plays the video by its id in fullscreen.
        mViewBinding.ivVideo.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            if (mVideoId.isNullOrBlank()) {
                ActivityUtils.startActivity(VideoRecordActivity::class.java)
            } else {
                JzVd.startFullscreen(this, JzStd::class.java, mVideoId, "")
            }
        }
        mViewBinding.ivVideoRemove.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            mVideoId = null
            mVideoCover = null
            mViewBinding.ivVideo.setImageBitmap(null)
            mViewBinding.ivVideoRemove.visibility = View.INVISIBLE
        }
        mViewBinding.tvNext.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            checkNext()
        }
    }

    /**
     * Prefills the form from mStore. The existing logo, video and images count as already uploaded
     * because their URLs are set, so a submit without changes uploads nothing.
     */
    private fun initUI() {
        mViewBinding.etName.setText(mStore!!.name)
        mProvince = mStore!!.province
        mCity = mStore!!.city
        mDistrict = mStore!!.district
        mViewBinding.tvPlace.text = "$mCity$mDistrict"
        mViewBinding.etAddress.setText(mStore!!.address)
        mLng = mStore!!.lng
        mLat = mStore!!.lat
        mViewBinding.etPhone.setText(mStore!!.phone)
        mLogoUrl = mStore!!.logo
        GlideEngine.loadImage(
            this, mLogoUrl!!,
            mViewBinding.ivLogo, R.drawable.default_image
        )
        mViewBinding.ivLogoRemove.visibility = View.VISIBLE
        mVideoId = mStore!!.aliVideoId
        mVideoCover = mStore!!.videoCover
        // The video thumbnail is loaded only when there is a video id, and mVideoCover!! assumes
        // that a cover comes with it.
        if(!(mVideoId.isNullOrBlank())){
            GlideEngine.loadImage(
                this, mVideoCover!!,
                mViewBinding.ivVideo, R.drawable.default_image
            )
            mViewBinding.ivVideoRemove.visibility = View.VISIBLE
        }
        val images = mStore!!.imageList
        images?.let {
            for (value in images) {
                mPics.add(PicBean(null,value))
            }
        }
    }

    /**
     * Checks the fields in the order name, place, address, phone, logo, images, and stops at the
     * first one that is missing with a toast. It then starts the upload chain.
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
        // A logo that already has a URL skips the upload and goes straight to the gallery step;
        // the step runs on a local path only.
        if(mLogoUrl.isNullOrBlank()){
            mUploadType = 1
            mImageUploadHelper?.startUpload(arrayListOf(mLogoPath!!))
        }else{
            checkPicNeedUpload()
        }
    }

    /**
     * Collects the local paths of the pics that have no URL. If there are none, it submits at
     * once; otherwise it starts a batch upload whose callback continues the chain.
     */
    private fun checkPicNeedUpload(){
        val info = arrayListOf<String>()
        for(pic in mPics){
            if(pic.url.isNullOrBlank()){
                info.add(pic.path!!)
            }else{
                continue
            }
        }
        if(info.isEmpty()){
            picParse2Json()
        }else{
            mUploadType = 2
            mImageUploadHelper?.startUpload(info)
        }
    }

    /**
     * Serializes the URLs of all pics in list order, so the submitted order matches what the grid
     * shows.
     */
    private fun picParse2Json(){
        val info = arrayListOf<String>()
        for (bean in mPics){
            info.add(bean.url!!)
        }
        mPicJson = JsonHelper.toJson(info)
        if(mStore == null){
            storeAddTask()
        }else{
            storeEditTask()
        }
    }

    /**
     * The add path always uses the coordinates saved in SPUtils, even when mLng or mLat is already
     * set.
     */
    private fun storeAddTask() {
        mLng = SPUtils.getInstance().getString("lng")
        mLat = SPUtils.getInstance().getString("lat")
        // The progress bar stays up on success, because clientGetTask dismisses it when the
        // profile refresh finishes; onFail dismisses it here.
        netSubscriber?.storeAdd("0",mName!!,mPhone!!,mAddress!!,
            mVideoId,mCity!!,mDistrict!!,mPicJson!!,mLat!!,mLng!!, mLogoUrl!!, mProvince!!,mVideoCover,object: NetStateCallback<SimpleResponse>{
                override fun onStart() {
                    super.onStart()
                    progressBar?.show()
                }

                override fun onSuccess(t: SimpleResponse) {
                    clientGetTask()
                }

                override fun onFail(e: Throwable) {
                    super.onFail(e)
                    progressBar?.dismiss()
                }

                override fun onFinish() {
                    super.onFinish()
                }
            })
    }

    /**
     * Reloads the user profile after a store is added and keeps it on BaseApplication, so the
     * screens reached after this one see the updated user.
     */
    private fun clientGetTask() {
        netSubscriber?.userInfoGet(object : NetStateCallback<UserBean> {
            override fun onSuccess(t: UserBean) {
                ToastUtils.showShort("已提交，等待审核")
                BaseApplication.baseApplication.userBean = t
                // The one-second delay lets the toast show before every activity above
                // MainActivity is finished; MainActivity itself stays because of the false flag.
                mViewBinding.tvNext.postDelayed({
                    ActivityUtils.finishToActivity(MainActivity::class.java, false)
                }, 1000L)
            }

            override fun onFinish() {
                super.onFinish()
                progressBar?.dismiss()
            }
        })
    }

    /**
     * The edit path keeps the store's own coordinates and falls back to the SPUtils values only
     * when they are blank.
     */
    private fun storeEditTask() {
        if(mLng.isNullOrBlank()){
            mLng = SPUtils.getInstance().getString("lng")
        }
        if(mLat.isNullOrBlank()){
            mLat = SPUtils.getInstance().getString("lat")
        }
        netSubscriber?.storeEdit(mStore!!.id,"0",mName!!,mPhone!!,mAddress!!,
            mVideoId,mCity!!,mDistrict!!,mPicJson!!,mLat!!,mLng!!, mLogoUrl!!, mProvince!!,mVideoCover,object: NetStateCallback<SimpleResponse>{
                // Closes the screen one second after the success toast; on failure the form stays
                // open so it can be submitted again.
                override fun onSuccess(t: SimpleResponse) {
                    ToastUtils.showShort("更新成功")
                    mViewBinding.tvNext.postDelayed({
                        finish()
                    },1000L)
                }

                override fun onFail(e: Throwable) {
                    super.onFail(e)
                }

                override fun onStart() {
                    super.onStart()
                    progressBar?.show()
                }

                override fun onFinish() {
                    super.onFinish()
                    progressBar?.dismiss()
                }
            })
    }



}
