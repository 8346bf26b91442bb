/*
 * Publishes a recorded or edited video in a chain of steps. First the thumbnail is uploaded as the
 * cover through ImageUploadHelper. Then a VOD upload auth is fetched and the video file is
 * uploaded through the shared Aliyun compose. Finally, depending on the entry mode, either the
 * server is told about the video or a VIDEO_UPLOADED event is posted. mCover and mVideoId are
 * filled in as the chain advances and are read by its later steps, and mUploadCallBack serves both
 * the image and the video uploads. Temporary media files are deleted when the activity is
 * destroyed.
 */
package com.pelretra.yuejianghu.module.video

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.support.v4.content.ContextCompat
import com.aliyun.qupai.editor.AliyunIVodCompose
import com.aliyun.qupai.editor.impl.AliyunVodCompose
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivityVideoPublishBinding
import com.pelretra.yuejianghu.helper.ComposeFactory
import com.pelretra.yuejianghu.helper.EventEntity
import com.pelretra.yuejianghu.helper.EventType
import com.pelretra.yuejianghu.helper.ImageUploadHelper
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.client.LocationPickActivity
import com.pelretra.yuejianghu.module.client.bean.LocationBean
import com.pelretra.yuejianghu.module.video.bean.VideoAuthBean
import com.pelretra.yuejianghu.module.video.bean.VideoTypeBean
import com.pelretra.yuejianghu.module.video.bean.VideoUploadBean
import com.pelretra.yuejianghu.module.video.widget.SecretPopup
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.SimpleResponse
import com.jalnevo.ali.svideo.base.Constants
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 发布视频
 */
class VideoPublishActivity : BaseActivity() {

    companion object {

        /**
         * Intent extra key under which afterCreate reads the local thumbnail image path.
         */
        const val KEY_PARAM_THUMBNAIL = "video_thumbnail"
    }

    /**
     * Local path of the video file to upload, taken from the "output" extra and deleted in
     * onDestroy.
     */
    private var mOutputPath: String? = null
    /**
     * Starts as the thumbnail from the intent and is replaced when the cover picker returns a new
     * one.
     */
    private var mThumbnailPath: String? = null
    /**
     * Entry mode. 0 skips content and channel checks; 1 shows the channel and content rows; 2 also
     * shows place and privacy, loads channels and calls videoAdd after upload.
     */
    private var mFrom: Int = 0
    /**
     * Divided by 1000 twice in addVideoTask, so 15,000,000 becomes 15.
     */
    private var mDuration: Long = 0
    /**
     * File name of the "music" extra without extension, so a path ending "abc.mp3" gives "abc".
     */
    private var mMusicId: String? = null
    /**
     * Does both the cover image upload and the video upload; it is initialised in afterCreate and
     * released in onDestroy.
     */
    var mCompose: AliyunVodCompose? = null
    /**
     * VOD id from the upload auth response, needed by the success event and by videoAdd.
     */
    var mVideoId: String? = null

    //封面
    var mCover: String? = null
    /**
     * Assigned in getLayoutRoot, so any access before that call throws because it is lateinit.
     */
    lateinit var mViewBinding: ActivityVideoPublishBinding
    //视频类型
    var mType: VideoTypeBean? = null
    /**
     * Channel list from the server; its indices line up with mTvs.
     */
    private var mTypes: List<VideoTypeBean>? = null
    /**
     * Privacy value sent to videoAdd; the first string from SecretPopup replaces it.
     */
    var mSecret: String = "1"
    var mSecretPopup: SecretPopup? = null
    /**
     * Set only by a LOCATION_SELECTED event; while null, addVideoTask falls back to stored
     * province and city.
     */
    private var mLocation: LocationBean? = null
    /**
     * Trimmed text of the input, only read when mFrom is not 0.
     */
    var mContent: String? = null
    var mImageUploadHelper: ImageUploadHelper? = null
    override fun getLayoutRoot(): View {
        mViewBinding = ActivityVideoPublishBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.barTitle.flTitle)
    }

    /**
     * Extras are read before initView because initView uses mFrom and mThumbnailPath. The compose
     * is initialised before the helper that is built with it.
     */
    override fun afterCreate() {
        mFrom = intent.getIntExtra("from", 0)
        val music = intent.getStringExtra("music")
        if (!music.isNullOrBlank()) {
            mMusicId = FileUtils.getFileNameNoExtension(music)
        }
        mThumbnailPath = intent.getStringExtra(KEY_PARAM_THUMBNAIL)
        mDuration = intent.getLongExtra("duration", 0)
        mOutputPath = intent.getStringExtra("output")
        initView()
        // Channels are fetched only in mode 2.
        if (mFrom == 2)
            getVideoTypeTask()
        mCompose = ComposeFactory.INSTANCE.aliyunVodCompose
        mCompose!!.init(applicationContext)
        // The helper hands back the uploaded cover value; storing it and asking for video auth
        // starts the second phase.
        mImageUploadHelper = ImageUploadHelper(this, mCompose!!, {
            mCover = it
            getVideoAuthTask()
        }, mUploadCallBack)
        // Registers for location results, which arrive as events rather than activity results.
        EventBus.getDefault().register(this)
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
     * Temporary video and thumbnail files are removed whether or not the upload succeeded.
     */
    override fun onDestroy() {
        mImageUploadHelper?.onDestroy()
        mCompose?.release()
        FileUtils.delete(mOutputPath)
        FileUtils.delete(mThumbnailPath)
        FileUtils.delete(Constants.SDCardConstants.OUTPUT_PATH_DIR + "thumbnail.jpg")
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Request code 0 matches the cover picker started from ivCover.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            mThumbnailPath = data!!.getStringExtra("thumbnail")
            mViewBinding.ivCover.setImageBitmap(ImageUtils.getBitmap(mThumbnailPath))
        }
    }

    /**
     * Delivered on the main thread so the place label can be updated directly; other event types
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(entity: EventEntity) {
        when (entity.type) {
            EventType.LOCATION_SELECTED -> {
                mLocation = entity.obj as LocationBean
                mViewBinding.tvPlace.text = mLocation!!.name
            }
            else -> {}
        }
    }

    private fun initView() {
        val viewTitle = mViewBinding.barTitle
        viewTitle.ivBack.setOnClickListener { v: View ->
            KeyboardUtils.hideSoftInput(v)
            finish()
        }
        viewTitle.tvTitle.text = "发布视频"
        viewTitle.tvOption.text = "发布"
        viewTitle.tvOption.visibility = View.VISIBLE
        // Content and channel are checked only when mFrom is not 0. The single thumbnail is then
        // uploaded, and mThumbnailPath must be non-null here.
        viewTitle.tvOption.setOnClickListener { v: View? ->
            KeyboardUtils.hideSoftInput(v)
            if (mFrom != 0) {
                mContent = mViewBinding.et.text.toString().trim()
                if (mContent.isNullOrBlank()) {
                    ToastUtils.showShort("输入内容")
                    return@setOnClickListener
                }
                if (mType == null) {
                    ToastUtils.showShort("选择频道")
                    return@setOnClickListener
                }
            }
            val thumbnails = arrayListOf(mThumbnailPath!!)
            mImageUploadHelper?.startUpload(thumbnails)
        }
        if (mFrom == 1) {
            mViewBinding.llChannel.visibility = View.VISIBLE
            mViewBinding.llContent.visibility = View.VISIBLE
        } else if (mFrom == 2) {
            mViewBinding.llChannel.visibility = View.VISIBLE
            mViewBinding.llContent.visibility = View.VISIBLE
            mViewBinding.flPlace.visibility = View.VISIBLE
            mViewBinding.flSecret.visibility = View.VISIBLE
        }
        mViewBinding.ivCover.setRadius(5)
        mViewBinding.ivCover.setImageBitmap(ImageUtils.getBitmap(mThumbnailPath))
        mViewBinding.ivCover.setOnClickListener { v: View? ->
            KeyboardUtils.hideSoftInput(v)
            val intent = Intent(this, VideoCoverActivity::class.java)
            intent.putExtra("video_path", mOutputPath)
            startActivityForResult(intent, 0)
        }
        mViewBinding.flPlace.setOnClickListener { v: View? ->
            KeyboardUtils.hideSoftInput(v)
            ActivityUtils.startActivity(LocationPickActivity::class.java)
        }
        mViewBinding.flSecret.setOnClickListener { v: View? ->
            KeyboardUtils.hideSoftInput(v)
            // The popup is built once and reused. The callback stores the value to send and shows
            // the label.
            if (mSecretPopup == null) {
                mSecretPopup = SecretPopup(this) { p1: String, p2: String ->
                    mSecret = p1
                    mViewBinding.tvSecret.text = p2
                }
            }
            mSecretPopup!!.showPopup()
        }
    }

    /**
     * Shared by the image and video uploads; the compose state tells which one finished.
     */
    private val mUploadCallBack: AliyunIVodCompose.AliyunIVodUploadCallBack = object : AliyunIVodCompose.AliyunIVodUploadCallBack {
        override fun onUploadSucceed() {
            // While images are uploading, a success means the cover is done, so the helper
            // advances to its next step instead of finishing.
            if (mCompose!!.state == AliyunIVodCompose.AliyunComposeState.STATE_IMAGE_UPLOADING) {
                mImageUploadHelper!!.toNext()
            } else {
                // In mode 2 the server must still record the video, so that call dismisses the
                // progress bar instead.
                if (mFrom == 2) {
                    addVideoTask()
                } else {
                    progressBar?.dismiss()
                    ToastUtils.showShort("上传成功")
                    ActivityUtils.finishActivity(VideoEditActivity::class.java)
                    ActivityUtils.finishActivity(MediaActivity::class.java)
                    ActivityUtils.finishActivity(VideoRecordActivity::class.java)
                    // Carries the VOD id and cover to listeners.
                    EventBus.getDefault().post(EventEntity(EventType.VIDEO_UPLOADED, VideoUploadBean(mVideoId!!, mCover!!)))
                    // Closes the screen after one second.
                    mViewBinding.ivCover.postDelayed({ finish() }, 1000)
                }
            }
        }

        // A failure in either phase stops the progress and shows the message.
        override fun onUploadFailed(code: String?, msg: String?) {
            progressBar?.dismiss()
            ToastUtils.showShort(msg)
        }

        // Progress, token expiry and retry events are ignored.
        override fun onUploadProgress(uploadedSize: Long, totalSize: Long) {}
        override fun onUploadTokenExpired() {}
        override fun onUploadRetry(code: String?, msg: String?) {}
        override fun onUploadRetryResume() {}
    }
    //region 数据请求
    private val mTvs = ArrayList<TextView>()
    /**
     * Rebuilds one chip per channel, so index i in mTvs matches index i in mTypes.
     */
    private fun setChannel() {
        mViewBinding.fl.removeAllViews()
        mTvs.clear()
        // With a null or empty list, mType stays null and mode 2 publishing stops at the channel
        // check.
        if (mTypes.isNullOrEmpty()) return
        for (i in mTypes!!.indices) {
            val viewSpecOption = LayoutInflater.from(this).inflate(R.layout.item_pop_spec, null)
            val tv = viewSpecOption.findViewById<TextView>(R.id.tv)
            tv.setTextColor(ContextCompat.getColor(this, R.color.txt_gray))
            tv.setBackgroundResource(R.drawable.gray_20)
            tv.text = mTypes!![i].name
            tv.setOnClickListener { v: View? -> refreshSelected(i) }
            mTvs.add(tv)
            mViewBinding.fl.addView(viewSpecOption)
        }
    }

    /**
     * Resets every chip to gray, then marks the chosen one red and records its channel as mType.
     */
    private fun refreshSelected(position: Int) {
        for (view in mTvs) {
            view.setTextColor(ContextCompat.getColor(this, R.color.txt_gray))
            view.setBackgroundResource(R.drawable.gray_20)
        }
        mTvs[position]!!.setTextColor(ContextCompat.getColor(this, R.color.txt_red))
        mTvs[position]!!.setBackgroundResource(R.drawable.red_stroke_20)
        mType = mTypes!![position]
    }

    /**
     * Sends the uploaded video's metadata to the server after the VOD upload succeeds in mode 2.
     */
    fun addVideoTask() {
        val longs = mDuration / 1000 / 1000
        val netSubscriber = this.netSubscriber
        // Without a subscriber nothing is sent.
        if (netSubscriber == null)
            return
        var province = SPUtils.getInstance().getString("loc_province")
        var city = SPUtils.getInstance().getString("loc_city")
        var district: String? = null
        var address: String? = null
        // A picked location overrides the stored province and city and adds district and address;
        // otherwise those two stay null.
        if (mLocation != null) {
            province = mLocation!!.province
            city = mLocation!!.city
            district = mLocation!!.district
            address = mLocation!!.name
        }
        val lat = SPUtils.getInstance().getString("lat")
        val lng = SPUtils.getInstance().getString("lng")
        // Every value asserted here was set earlier in the chain: mVideoId by auth, mCover by the
        // image upload, and mContent and mType by the publish checks.
        netSubscriber.videoAdd(mVideoId!!, city, mCover!!, longs.toString(), mContent!!, lat, lng, province, mType!!.id.toString(), mSecret, address, null, district, mMusicId, object : NetStateCallback<SimpleResponse> {
            override fun onSuccess(t: SimpleResponse) {
                ToastUtils.showShort("上传成功")
                ActivityUtils.finishActivity(VideoEditActivity::class.java)
                ActivityUtils.finishActivity(MediaActivity::class.java)
                ActivityUtils.finishActivity(VideoRecordActivity::class.java)
                mViewBinding.ivCover.postDelayed(Runnable { finish() }, 1000)
            }

            // The progress bar is dismissed on both success and failure.
            override fun onFinish() {
                super.onFinish()
                progressBar?.dismiss()
            }
        })
    }

    /**
     * Loads the channel list with a progress bar shown while the request runs.
     */
    private fun getVideoTypeTask() {
        val netSubscriber = this.netSubscriber
        if (netSubscriber == null)
            return
        netSubscriber.videoTypeList(object : NetStateCallback<List<VideoTypeBean>> {
            override fun onSuccess(t: List<VideoTypeBean>) {
                mTypes = t
                setChannel()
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

    /**
     * Requests VOD upload credentials, passing the output path for both arguments, then uploads
     * the video with mUploadCallBack. Only a failure dismisses progress here; on success the
     * upload callbacks end it.
     */
    private fun getVideoAuthTask() {
        val netSubscriber = this.netSubscriber
                ?: return
        netSubscriber.videoUploadAuthGet(mOutputPath!!, mOutputPath!!, object : NetStateCallback<VideoAuthBean> {
            override fun onSuccess(t: VideoAuthBean) {
                mVideoId = t.aliVideoId
                mCompose!!.uploadVideoWithVod(mOutputPath, t.uploadAddress, t.uploadAuth, mUploadCallBack)
            }

            override fun onFinish() {
                super.onFinish()
            }

            override fun onStart() {
                super.onStart()
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
                progressBar?.dismiss()
            }
        })
    }
    //endregion
}
