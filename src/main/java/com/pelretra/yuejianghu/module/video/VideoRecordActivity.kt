/*
 * Runs a short-video recording screen. It sets up a recorder view from one fixed set of record
 * parameters and runs the view's preview from onResume to onPause. When a clip is finished, it
 * passes the clip and the same encoding settings to VideoEditActivity. At startup, two background
 * tasks run: one reads filter paths from a cache directory, and the other copies assets behind a
 * blocking progress dialog, then sets the view's face-tracking path. Music can arrive through the
 * "music" extra or a later MUSIC_SELECTED event. A phone-state listener, held from onStart to
 * onStop, mutes recording during calls.
 */
package com.pelretra.yuejianghu.module.video

import android.os.AsyncTask
import android.view.View
import android.view.WindowManager
import com.aliyun.common.utils.MySystemParams
import com.aliyun.common.utils.StorageUtils
import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.databinding.ActivityVideoRecordBinding
import com.pelretra.yuejianghu.helper.BangsHelper
import com.pelretra.yuejianghu.helper.EventEntity
import com.pelretra.yuejianghu.helper.EventType
import com.pelretra.yuejianghu.module.BaseActivity
import com.jalnevo.ali.editor.bean.AlivcEditInputParam
import com.jalnevo.ali.media.MediaInfo
import com.jalnevo.ali.recorder.PhoneStateManager
import com.jalnevo.ali.recorder.bean.AlivcRecordInputParam
import com.jalnevo.ali.recorder.bean.RenderingMode
import com.jalnevo.ali.recorder.mix.AlivcRecorderFactory
import com.jalnevo.ali.recorder.util.RecordCommon
import com.jalnevo.ali.recorder.view.AliyunSVideoRecordView
import com.jalnevo.ali.svideo.base.Constants
import com.jalnevo.ali.svideo.base.widget.ProgressDialog
import java.io.File
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VideoRecordActivity : BaseActivity() {
    private lateinit var mViewBinding: ActivityVideoRecordBinding
    /**
     * Built in afterCreate and read with !! by initRecord and the completion listener, so it must
     * exist before either of them runs.
     */
    private var mInputParam: AlivcRecordInputParam? = null
    /**
     * Both task handles are kept only so that onDestroy can cancel them.
     */
    private var mInitAssetTask: AsyncTask<Void?, Void?, Int?>? = null
    private var mCopyAssetTask: CopyAssetTask? = null
    /**
     * 是否用了配乐
     */
    private var mUseMusic: Boolean = false
    /**
     * 从哪来
     */
    private var mFrom = 0
    /**
     * 配乐地址
     */
    private var mMusicPath: String? = null
    /**
     * 通话状态监听
     */
    private var mPhoneStateManager: PhoneStateManager? = null
    /**
     * Written by the phone-state listener and read in onRestart. The value seen there is the last
     * state reported before onStop unregistered the listener.
     */
    private var mCalling = false
    /**
     * 非刘海屏时全屏显示
     */
    override fun beforeCreate() {
        if (!BangsHelper.isBangs) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        // 应用运行时，保持屏幕高亮，不锁屏
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun getLayoutRoot(): View {
        mViewBinding =
            ActivityVideoRecordBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun afterCreate() {
        MySystemParams.getInstance().init(this)
        mInitAssetTask = AssetPathInitTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        // Empties the recorder output directory each time the screen is created, so clips from
        // earlier sessions are removed.
        FileUtils.deleteFilesInDir(Constants.SDCardConstants.OUTPUT_PATH_DIR)
        // With a GOP of 250 at 30 frames per second, a key frame falls every 250 frames, about
        // every 8.3 seconds of video.
        mInputParam = AlivcRecordInputParam.Builder().setResolutionMode(3)
            .setRatioMode(2)
            .setMaxDuration(300000) //最大时长
            .setMinDuration(5000) //最小时长
            .setGop(250).setFrame(30)
            .setVideoQuality(VideoQuality.SSD)
            .setVideoCodec(VideoCodecs.H264_HARDWARE)
            .setVideoRenderingMode(RenderingMode.Race).setIsUseFlip(false)
            .setSvideoRace(false).build()
        // Read before initRecord, which applies a music path passed in to the recorder.
        mMusicPath = intent.getStringExtra("music")
        initRecord()
        // postDelayed runs the Runnable on the main thread. That matters because
        // CopyAssetTask.onPreExecute shows a dialog on the thread that starts the task. The 700
        // delay holds the copy back after setup.
        mViewBinding.vVideo.postDelayed(object : Runnable {
            override fun run() {
                mCopyAssetTask = CopyAssetTask(this@VideoRecordActivity)
                mCopyAssetTask?.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            }
        }, 700)
        // Read after initRecord, but onLocalClick reads mFrom only when clicked, so this order
        // still gives it the intent value.
        mFrom = intent.getIntExtra("from", 0)
        // Needed for onMessageEvent; the matching unregister is the first step of onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onStart() {
        super.onStart()
        // The null check inside initPhoneStateManager keeps repeated onStart calls from
        // registering twice, as long as onStop has cleared the field.
        initPhoneStateManager()
    }

    override fun onResume() {
        super.onResume()
        mViewBinding.vVideo.apply {
            onResume()
            startPreview()
            // Both listeners are set again on each resume, and each new one replaces the one
            // before.
            setBackClickListener(object : AliyunSVideoRecordView.OnBackClickListener {
                override fun onClick() {
                    finish()
                }
            })
            setCompleteListener(object : AliyunSVideoRecordView.OnFinishListener {
                // Wraps the single recorded file as one MediaInfo that starts at 0. The ratio
                // comes from the recorder callback rather than mInputParam, while GOP, frame rate,
                // quality, codec and resolution are copied from mInputParam so the editor encodes
                // to match.
                override fun onComplete(outputPath: String?, duration: Int, ratioMode: Int) {
                    val mediaInfo = MediaInfo()
                    mediaInfo.filePath = outputPath
                    mediaInfo.startTime = 0
                    mediaInfo.mimeType = "video"
                    mediaInfo.duration = duration
                    val mediaInfos = arrayListOf<MediaInfo>(mediaInfo)
                    val editInputParam: AlivcEditInputParam =
                        AlivcEditInputParam.Builder().setHasTailAnimation(false).addMediaInfos(
                            mediaInfos
                        ).setCanReplaceMusic(mUseMusic).setGop(mInputParam!!.gop).setFrameRate(
                            mInputParam!!.frame
                        ).setVideoQuality(mInputParam!!.videoQuality).setVideoCodec(
                            mInputParam!!.videoCodec
                        ).setRatio(
                            ratioMode
                        ).setResolutionMode(mInputParam!!.resolutionMode)
                            .build()
                    // mMusicPath and mFrom travel on to the editor unchanged.
                    VideoEditActivity.startEdit(this@VideoRecordActivity, editInputParam, mFrom, mMusicPath)
                }
            })
        }
    }

    override fun onPause() {
        super.onPause()
        mViewBinding.vVideo.onPause()
        mViewBinding.vVideo.stopPreview()
    }

    override fun onStop() {
        super.onStop()
        // The listener is cleared before unregistering. The field is set to null so the next
        // onStart builds and registers a new manager.
        if (mPhoneStateManager != null) {
            mPhoneStateManager?.setOnPhoneStateChangeListener(null)
            mPhoneStateManager?.unRegisterPhoneStateListener()
        }
        mPhoneStateManager = null
        mViewBinding.vVideo.onStop()
    }

    override fun onDestroy() {
        // Unregistering first keeps a music event from reaching the view while its recorder is
        // being destroyed.
        EventBus.getDefault().unregister(this)
        mViewBinding.vVideo.destroyRecorder()
        // After cancel, AsyncTask does not call onPostExecute, so the face-track path is not set
        // for a task stopped here.
        mCopyAssetTask?.cancel(true)
        mCopyAssetTask = null
        mInitAssetTask?.cancel(true)
        mInitAssetTask = null
        super.onDestroy()
    }

    override fun onRestart() {
        super.onRestart()
        if (mCalling) {
            ToastUtils.showShort("通话中, 录制时静音")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(entity: EventEntity) {
        // Expects obj to be the chosen music path as a String. Setting mUseMusic lets the editor
        // replace the music.
        if (entity.type == EventType.MUSIC_SELECTED) {
            // 音乐选择
            mMusicPath = entity.obj as String
            mViewBinding.vVideo?.musicSelected(mMusicPath)
            mUseMusic = true
        }
    }

    //读取缓存目录中的过滤器资源路径
    private fun setAssetPath() {
        // Builds a list of filter paths whose slot 0 is left null, so each entry shifts up by one.
        // For example, three files a, b and c give [null, filter/a, filter/b, filter/c].
        val cacheDir: File =
            File(StorageUtils.getCacheDirectory(this).absolutePath + File.separator + "AliyunDemo" + File.separator)
        //过滤器资源设置
        val dir: File = File(cacheDir, "filter")
        // File.list returns null when the directory is missing or cannot be read, and an empty
        // array when it has no entries. In both cases nothing is built.
        var filterArray = dir.list()
        filterArray?.let {
            if (filterArray.isNotEmpty()) {
                val filterArrayPath = arrayOfNulls<String>(filterArray.size + 1)
                filterArrayPath[0] = null
                for (i in filterArray.indices) {
                    filterArrayPath[i + 1] = dir.path + File.separator + filterArray[i]
                }
            }
        }
    }


    /**
     * Copies each setting from mInputParam into the view and attaches the recorder. It depends on
     * afterCreate having built mInputParam and read mMusicPath first.
     */
    private fun initRecord() {
        mViewBinding.vVideo.apply {
            setActivity(this@VideoRecordActivity)
            setResolutionMode(mInputParam!!.resolutionMode)
            setRatioMode(mInputParam!!.ratioMode)
            setMaxRecordTime(mInputParam!!.maxDuration)
            setMinRecordTime(mInputParam!!.minDuration)
            setGop(mInputParam!!.gop)
            setVideoQuality(mInputParam!!.videoQuality)
            setVideoCodec(mInputParam!!.videoCodec)
            setRenderingMode(mInputParam!!.getmRenderingMode())
            isUseFlip(mInputParam!!.isUseFlip)
            setSvideoRace(mInputParam!!.isSvideoRace)
            setRecorder(
                AlivcRecorderFactory.createAlivcRecorderFactory(
                    AlivcRecorderFactory.RecorderType.GENERAL, this@VideoRecordActivity
                )
            )
            setOnOuterClickListener(object : AliyunSVideoRecordView.OnOuterClickListener {
                override fun onMusicClick() {
                    ActivityUtils.startActivity(MusicMainActivity::class.java)
                }

                override fun onLocalClick() {
                    // A source value of 2 gives ratio 2; any other value, including the default 0,
                    // gives ratio 3.
                    val ratioMode: Int =
                        if (mFrom == 2) 2 else 3
                    val editInputParam = AlivcEditInputParam.Builder().setRatio(
                        ratioMode
                    ).setResolutionMode(3).setVideoQuality(
                        VideoQuality.SSD
                    ).setVideoCodec(VideoCodecs.H264_HARDWARE).setHasTailAnimation(
                        false
                    ).setScaleMode(VideoDisplayMode.FILL).build()
                    MediaActivity.startImport(
                        this@VideoRecordActivity,
                        editInputParam,
                        mFrom
                    )
                }
            })

            // A missing "music" extra gives null, which isNullOrBlank skips, so mUseMusic stays
            // false unless an event sets it later.
            if (!mMusicPath.isNullOrBlank()) {
                mViewBinding.vVideo.musicSelected(mMusicPath)
                mUseMusic = true
            }
        }

    }

    /**
     * Does nothing if a manager already exists, so registration happens only once per start.
     */
    private fun initPhoneStateManager() {
        if (mPhoneStateManager == null) {
            mPhoneStateManager = PhoneStateManager(this@VideoRecordActivity)
            mPhoneStateManager?.registerPhoneStateListener()
            mPhoneStateManager?.setOnPhoneStateChangeListener(object :
                PhoneStateManager.OnPhoneStateChangeListener {
                // Ringing and the off state both mute recording and mark a call as active; only
                // the idle state lifts the mute.
                override fun stateRinging() {
                    mViewBinding.vVideo.setRecordMute(true)
                    mCalling = true
                }

                override fun stateIdle() {
                    mViewBinding.vVideo.setRecordMute(false)
                    mCalling = false
                }

                override fun stateOff() {
                    mViewBinding.vVideo.setRecordMute(true)
                    mCalling = true
                }
            })
        }
    }

    /**
     * Runs setAssetPath on a pool thread. The activity is held weakly so the task does not keep a
     * destroyed screen alive, and the result is always 1.
     */
    class AssetPathInitTask : AsyncTask<Void?, Void?, Int?> {
        private var reference: WeakReference<VideoRecordActivity>

        constructor(activity: VideoRecordActivity) : super() {
            //注意这里，将activity值，设置到弱引用中
            reference = WeakReference<VideoRecordActivity>(activity)
        }

        /**
         * 可变长的输入参数，与AsyncTask.execute()对应
         */
        override fun doInBackground(vararg params: Void?): Int? {
            // get() is called again on the next line, and the activity may be collected in
            // between; the safe call there then just skips the work.
            if (reference?.get() != null) {
                reference?.get()?.setAssetPath()
            }
            return 1
        }
    }

    /**
     * assets文件处理
     */
    class CopyAssetTask : AsyncTask<Void?, Void?, Int?> {
        private var reference: WeakReference<VideoRecordActivity>

        constructor(activity: VideoRecordActivity) : super() {
            //注意这里，将activity值，设置到弱引用中
            reference = WeakReference<VideoRecordActivity>(activity)
        }

        private var dialog: ProgressDialog? = null
        /**
         * Shows a modal dialog that cannot be cancelled, but only if the activity is still alive
         * and not finishing, so the user cannot interact while assets copy.
         */
        override fun onPreExecute() {
            super.onPreExecute()
            if (reference?.get() != null) {
                if (reference?.get()?.isFinishing() == false) {
                    dialog = ProgressDialog(reference?.get())
                    dialog?.setCanceledOnTouchOutside(false)
                    dialog?.setCancelable(false)
                    dialog?.setProgressStyle(0)
                    dialog!!.show()
                }
            }
        }

        override fun doInBackground(vararg params: Void?): Int {
            if (reference?.get() != null) {
                // Copies the recorder's assets on a pool thread while the dialog blocks the
                // screen.
                RecordCommon.copyAll(reference?.get())
            }
            return 1
        }

        override fun onPostExecute(result: Int?) {
            super.onPostExecute(result)
            if (reference?.get() != null) {
                if (reference?.get()?.isFinishing() == false) {
                    // Runs on the main thread after the copy, so the face-tracking path is applied
                    // only once the assets are in place.
                    dialog!!.dismiss()
                    reference?.get()?.mViewBinding?.vVideo?.setFaceTrackModePath()
                }
            }
        }
    }

}
