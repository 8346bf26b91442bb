/*
 * Builds an Aliyun video editing screen from settings and a media list passed as intent extras,
 * then composes the edited result into an MP4 file. startEdit writes the extras. initData reads
 * them back into an AlivcEditInputParam and a video param. initView turns the media list into a
 * project configuration file and hands it to the vEdit editor view. When the editor finishes,
 * startCompose runs mCompose with a progress overlay and, on success, opens VideoPublishActivity.
 * mComposeDoing is shared by the lifecycle callbacks, back handling and the compose callbacks so
 * that a running compose is paused, resumed and protected from leaving the screen.
 */
package com.pelretra.yuejianghu.module.video

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.WindowManager
import com.aliyun.qupai.editor.AliyunIComposeCallBack
import com.aliyun.qupai.editor.AliyunIVodCompose
import com.aliyun.qupai.import_core.AliyunImportCreator
import com.aliyun.svideo.sdk.external.struct.common.AliyunImageClip
import com.aliyun.svideo.sdk.external.struct.common.AliyunVideoClip
import com.aliyun.svideo.sdk.external.struct.common.AliyunVideoParam
import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.databinding.ActivityVideoEditBinding
import com.pelretra.yuejianghu.helper.BangsHelper
import com.pelretra.yuejianghu.helper.ComposeFactory
import com.pelretra.yuejianghu.helper.EventEntity
import com.pelretra.yuejianghu.helper.EventType
import com.pelretra.yuejianghu.module.BaseActivity
import com.jalnevo.ali.editor.bean.AlivcEditInputParam
import com.jalnevo.ali.editor.bean.AlivcEditOutputParam
import com.jalnevo.ali.editor.effects.control.EffectInfo
import com.jalnevo.ali.editor.effects.control.UIEditorPage
import com.jalnevo.ali.media.MediaInfo
import com.jalnevo.ali.svideo.base.Constants
import com.jalnevo.ali.video.common.util.DateTimeUtils
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VideoEditActivity : BaseActivity() {
    private lateinit var mViewBinding: ActivityVideoEditBinding
    private lateinit var mInputParam: AlivcEditInputParam
    /**
     * Read from the "from" extra (default 0) and passed unchanged to VideoPublishActivity.
     */
    private var mFrom = 0
    private var mVideoParam: AliyunVideoParam? = null
    /**
     * True from the start of startCompose until the compose callback reports completion or an
     * error.
     */
    private var mComposeDoing = false
    /**
     * Set in afterCreate and released and nulled in onDestroy, so the !! uses assume they run
     * between those two points.
     */
    private var mCompose: AliyunIVodCompose? = null
    /**
     * Starts as the "music" extra, is replaced by each MUSIC_SELECTED event, and is forwarded to
     * the publish screen.
     */
    private var mMusicPath: String? = null
    override fun beforeCreate() {
        // Fullscreen is requested only when BangsHelper.isBangs is false, but keep-screen-on is
        // added in every case.
        if (!BangsHelper.isBangs) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityVideoEditBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun afterCreate() {
        mFrom = intent.getIntExtra("from", 0)
        mMusicPath = intent.getStringExtra("music")
        // initData must run before initView, because initView reads the lateinit mInputParam and
        // mVideoParam that initData assigns.
        initData()
        initView()
        // Registration is paired with the unregister call in onDestroy, so MUSIC_SELECTED events
        // reach onMessageEvent only while this activity exists.
        EventBus.getDefault().register(this)
        mCompose = ComposeFactory.INSTANCE.aliyunVodCompose
        mCompose!!.init(applicationContext)
    }

    override fun onResume() {
        super.onResume()
        mViewBinding.vEdit.onResume()
        // Resumes only a compose that startCompose began and whose callbacks have not yet cleared
        // the flag.
        if (mComposeDoing) {
            mCompose!!.resumeCompose()
        }
    }

    override fun onPause() {
        super.onPause()
        mViewBinding.vEdit.onPause()
        if (mComposeDoing) {
            mCompose!!.pauseCompose()
        }
    }

    override fun onStart() {
        super.onStart()
        mViewBinding.vEdit.onStart()
    }

    override fun onStop() {
        super.onStop()
        mViewBinding.vEdit.onStop()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        mViewBinding.vEdit.onDestroy()
        mCompose?.release()
        mCompose = null
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mViewBinding.vEdit.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // The editor view handles back first; only when it does not consume the press does a
        // running compose block leaving, with a toast.
        if (!mViewBinding.vEdit.onBackPressed()) {
            if (mComposeDoing) {
                ToastUtils.showShort("正在合成视频")
            } else {
                super.onBackPressed()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(entity: EventEntity) {
        // Other event types are ignored, and obj must be a String or the cast throws.
        if (entity.type == EventType.MUSIC_SELECTED) {
            mMusicPath = entity.obj as String
            val info = EffectInfo()
            info.path = mMusicPath
            // The music becomes an audio-mix effect at weight 50 that covers the whole stream.
            info.musicWeight = 50
            info.startTime = 0
            info.type = UIEditorPage.AUDIO_MIX
            // Both end times are the editor's stream duration divided by 1000, so a streamDuration
            // of 15000000 gives 15000.
            info.endTime = mViewBinding.vEdit.editor.streamDuration / 1000
            info.streamStartTime = 0
            info.streamEndTime = mViewBinding.vEdit.editor.streamDuration / 1000
            mViewBinding.vEdit.onEffectChange(info)
        }
    }

    private fun initData() {
        val intent = getIntent()
        // Each missing extra falls back to a default: 30 frames, gop 250, ratio 3, resolution mode
        // 3, crf 23 and scale rate 1.0.
        val frame = intent.getIntExtra("mFrame", 30)
        val gop = intent.getIntExtra("mGop", 250)
        val ratio = intent.getIntExtra("mRatioMode", 3)
        // setVideoQuality 需要序列化
        var videoQuality = VideoQuality.SSD
        // getSerializableExtra returns null when the extra is absent, and the elvis operator then
        // keeps the SSD default; the same pattern applies to the codec and the display mode.
        videoQuality = intent.getSerializableExtra("mVideoQuality") as VideoQuality? ?: videoQuality
        val resolutionMode = intent.getIntExtra("mResolutionMode", 3)
        var videoCodecs = VideoCodecs.H264_HARDWARE
        videoCodecs = intent.getSerializableExtra("mVideoCodec") as VideoCodecs? ?: videoCodecs
        val crf = intent.getIntExtra("mCrf", 23)
        val scaleRate = intent.getFloatExtra("mScaleRate", 1.0f)

        // 序列化
        var videoDisplayMode = VideoDisplayMode.FILL
        videoDisplayMode = intent.getSerializableExtra("mScaleMode") as VideoDisplayMode? ?: videoDisplayMode
        val hasTailAnimation = intent.getBooleanExtra("mHasTailAnimation", false)
        val canReplaceMusic = intent.getBooleanExtra("canReplaceMusic", true)
        // This list can be null if the extra is missing, but startEdit refuses to launch with a
        // null or empty list.
        val mediaInfos = intent.getParcelableArrayListExtra<MediaInfo>("mediaInfos")
        val hasWaterMark = intent.getBooleanExtra("hasWaterMark", false)
        val isMixRecord = intent.getBooleanExtra("isMixRecord", false)
        mInputParam = AlivcEditInputParam.Builder()
            .setFrameRate(frame)
            .setGop(gop)
            .setRatio(ratio)
            .setVideoQuality(videoQuality)
            .setResolutionMode(resolutionMode)
            .setVideoCodec(videoCodecs)
            .setCrf(crf)
            .setScaleRate(scaleRate)
            .setScaleMode(videoDisplayMode)
            .setHasTailAnimation(hasTailAnimation)
            .setCanReplaceMusic(canReplaceMusic)
            .addMediaInfos(mediaInfos)
            .setHasWaterMark(hasWaterMark)
            .setIsMixRecorder(isMixRecord)
            .build()
        // Mix-record input chooses generateMixVideoParam; every other input chooses
        // generateVideoParam.
        mVideoParam = if (isMixRecord) mInputParam.generateMixVideoParam() else mInputParam.generateVideoParam()
    }

    private fun initView() {
        // Consumes clicks so they don't reach the views below the progress overlay
        mViewBinding.llInfo.setOnClickListener { v: View? -> }
        // The project file is generated synchronously here, using mVideoParam, before the editor
        // view receives its URI.
        val projectJsonPath = getProjectJsonPath(mInputParam.mediaInfos)
        val uri = Uri.fromFile(File(projectJsonPath))
        mViewBinding.vEdit.setParam(
            mVideoParam,
            uri,
            mInputParam.isHasTailAnimation,
            mInputParam.isHasWaterMark
        )
        mViewBinding.vEdit.setReplaceMusic(mInputParam.isCanReplaceMusic)
        mViewBinding.vEdit.setHasRecordMusic(mInputParam.isCanReplaceMusic)
        mViewBinding.vEdit.setIsMixRecord(mInputParam.isMixRecorder)
        // The chosen music path is applied when a MUSIC_SELECTED event reaches onMessageEvent.
        mViewBinding.vEdit.setMusicJump {
            ActivityUtils.startActivity(
                MusicMainActivity::class.java
            )
        }
        // Finishing in the editor is the only path into startCompose.
        mViewBinding.vEdit.setOnFinishListener { outputParam -> startCompose(outputParam) }
    }

    /**
     * Videos become clips that run from startTime to startTime + duration, so a start of 2 and a
     * duration of 5 gives 2 to 7. Images get only a duration. Any other MIME type is skipped, and
     * a null mimeType throws.
     */
    private fun getProjectJsonPath(mediaInfos: List<MediaInfo>): String {
        val creator =
            AliyunImportCreator.getImportInstance(this)
        creator.setVideoParam(mVideoParam)
        val len = mediaInfos.size
        for (i in 0 until len) {
            val info = mediaInfos[i]
            val mimeType = info.mimeType!!
            if (mimeType.startsWith("video")) {
                val clip = AliyunVideoClip.Builder().source(info.filePath)
                    .startTime(info.startTime)
                    .endTime(info.startTime + info.duration).build()
                creator.addMediaClip(clip)
            } else if (mimeType.startsWith("image")) {
                val clip = AliyunImageClip.Builder()
                    .source(info.filePath)
                    .duration(info.duration).build()
                creator.addMediaClip(clip)
            }
        }
        val path = creator.generateProjectConfigure()
        // The creator is released only after the configuration path has been produced; the
        // returned string stays valid for the caller.
        creator.release()
        return path
    }

    /**
     * 开始合成视频
     */
    private fun startCompose(outputParam: AlivcEditOutputParam) {
        // The flag is set before compose starts, so onPause, onResume and back handling see the
        // running state at once.
        mComposeDoing = true
        val time = DateTimeUtils.getDateTimeFromMillisecond(System.currentTimeMillis())
        // The file name is the output directory string followed by the timestamp and
        // "-compose.mp4", so a time of T gives OUTPUT_PATH_DIR + "T-compose.mp4".
        val output =
            Constants.SDCardConstants.OUTPUT_PATH_DIR.toString() + time + "-compose" + ".mp4"
        // The overlay stays visible until the completed or error callback hides it, and llInfo's
        // empty click listener absorbs taps meanwhile.
        mViewBinding.llInfo.visibility = View.VISIBLE
        mCompose!!.compose(
            outputParam.configPath,
            output,
            object : AliyunIComposeCallBack {
                override fun onComposeProgress(progress: Int) {
                    // Progress is shown as an integer with a percent sign, for example "42%".
                    runOnUiThread { mViewBinding.tvPercent.text = "$progress%" }
                }

                override fun onComposeCompleted() {
                    // 这里需要注意UI在主线程更新，合成回调结果并非在主线程，需要更新的话 切换到主线程
                    runOnUiThread { mViewBinding.llInfo.visibility = View.GONE }
                    // The flag is cleared before launching the publish screen, so back works again
                    // when the user returns here.
                    mComposeDoing = false
                    val intent = Intent()
                    intent.setClass(
                        this@VideoEditActivity,
                        VideoPublishActivity::class.java
                    )
                    intent.putExtra("video_thumbnail", outputParam.thumbnailPath)
                    // The edited duration is read from the editor, and the thumbnail path comes
                    // from the editor's output param.
                    intent.putExtra("duration", mViewBinding.vEdit.editor.duration)
                    intent.putExtra("from", mFrom)
                    intent.putExtra("music", mMusicPath)
                    intent.putExtra("output", output)
                    startActivity(intent)
                }

                // The error code is not shown to the user, who sees only the generic failure
                // toast.
                override fun onComposeError(errorCode: Int) {
                    //合成失败
                    // 这里需要注意UI在主线程更新，合成回调结果并非在主线程，需要更新的话 切换到主线程
                    runOnUiThread {
                        mViewBinding.llInfo.visibility = View.GONE
                        ToastUtils.showShort("合成失败")
                    }
                    // Clearing the flag lets the user leave with back or finish the editor again
                    // to retry.
                    mComposeDoing = false
                }
            })
    }

    companion object {
        /**
         * The method returns silently for null input or an empty media list. Every extra key must
         * match what initData and afterCreate read, or those readers fall back to their defaults.
         */
        fun startEdit(context: Context, inputParam: AlivcEditInputParam?, from: Int, music: String?) {
            if (inputParam == null || inputParam.mediaInfos.isNullOrEmpty()) {
                return
            }
            val intent = Intent()
            intent.setClass(context, VideoEditActivity::class.java)
            intent.putExtra("mFrame", inputParam.frameRate)
            intent.putExtra("mGop", inputParam.gop)
            intent.putExtra("mRatioMode", inputParam.ratio)
            // Quality, codec and scale mode travel as Serializable values and are read back with
            // getSerializableExtra.
            intent.putExtra("mVideoQuality", inputParam.videoQuality)
            intent.putExtra("mResolutionMode", inputParam.resolutionMode)
            intent.putExtra("mVideoCodec", inputParam.videoCodec)
            intent.putExtra("mCrf", inputParam.crf)
            intent.putExtra("mScaleRate", inputParam.scaleRate)
            intent.putExtra("mScaleMode", inputParam.scaleMode)
            intent.putExtra("mHasTailAnimation", inputParam.isHasTailAnimation)
            intent.putExtra("canReplaceMusic", inputParam.isCanReplaceMusic)
            intent.putExtra("hasWaterMark", inputParam.isHasWaterMark)
            intent.putExtra("isMixRecord", inputParam.isMixRecorder)
            // Media infos travel as a Parcelable list and are read back with
            // getParcelableArrayListExtra in initData.
            intent.putParcelableArrayListExtra("mediaInfos", inputParam.mediaInfos)
            intent.putExtra("from", from)
            intent.putExtra("music", music)
            context.startActivity(intent)
        }
    }
}
