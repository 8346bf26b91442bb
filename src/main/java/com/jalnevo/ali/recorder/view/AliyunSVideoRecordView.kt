/*
 * Builds its two bars in code and talks to the recorder in both directions: taps call into the
 * recorder, and mRecordCallback reports progress, clip ends, the final file and errors back. Three
 * fields carry the session state: mRecording drives the record button, mRecordedDuration sums the
 * valid clips, and mFinishAfterClip remembers a finish tapped mid-clip. Gop, quality and codec
 * reach the recorder only inside setRecorder, so their setters must run before it. Recorder calls
 * made while no recorder is set do nothing.
 */
package com.jalnevo.ali.recorder.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.aliyun.common.utils.StorageUtils
import com.aliyun.recorder.supply.AliyunIRecorder
import com.aliyun.recorder.supply.RecordCallback
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs
import com.jalnevo.ali.player.PlayerUtil
import com.jalnevo.ali.recorder.bean.RenderingMode
import com.jalnevo.ali.recorder.util.RecordCommon
import com.jalnevo.ali.svideo.base.Constants
import com.jalnevo.ali.video.common.util.DateTimeUtils
import java.io.File

/**
 * The recording screen: the camera preview (drawn by the recorder) with back and music at the top,
 * and local import, record/stop, the recorded time and finish at the bottom. Clips add up until
 * maxRecordTime; finish needs at least minRecordTime and hands the recorder's output file to the
 * complete listener.
 */
class AliyunSVideoRecordView : FrameLayout {
    private val mBackView = TextView(context)
    private val mMusicView = TextView(context)
    private val mLocalView = TextView(context)
    private val mRecordView = TextView(context)
    private val mTimeView = TextView(context)
    private val mFinishView = TextView(context)
    private var mActivity: Activity? = null
    private var mRecorder: AliyunIRecorder? = null
    private var mBackClickListener: OnBackClickListener? = null
    private var mCompleteListener: OnFinishListener? = null
    private var mOuterClickListener: OnOuterClickListener? = null
    private var mResolutionMode = 0
    private var mRatioMode = 0
    private var mMaxRecordTime = 0
    private var mMinRecordTime = 0
    private var mGop = 0
    private var mVideoQuality: VideoQuality? = null
    private var mVideoCodec: VideoCodecs? = null
    private var mRenderingMode: RenderingMode? = null
    private var mUseFlip = false
    private var mSvideoRace = false
    private var mRecording = false
    /**
     * Sum in ms of the clips the recorder reported valid; the clip in progress joins it only in
     * onComplete.
     */
    private var mRecordedDuration = 0L
    /**
     * Set when finish is tapped during a clip, so the finish waits for that clip's onComplete and
     * the stopped clip's length counts toward the minimum check.
     */
    private var mFinishAfterClip = false

    interface OnBackClickListener {
        fun onClick()
    }

    interface OnFinishListener {
        fun onComplete(outputPath: String?, duration: Int, ratioMode: Int)
    }

    interface OnOuterClickListener {
        fun onMusicClick()
        fun onLocalClick()
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        setBackgroundColor(Color.BLACK)
        // 12dp converted to px: at density 3.0 this is 36 px on each side.
        val padding = (12 * resources.displayMetrics.density).toInt()
        for ((view, text) in listOf(mBackView to "返回", mMusicView to "音乐", mLocalView to "本地上传",
            mRecordView to "录制", mTimeView to PlayerUtil.stringForTime(0), mFinishView to "完成")) {
            view.text = text
            view.setTextColor(Color.WHITE)
            view.setPadding(padding, padding, padding, padding)
        }
        val topBar = LinearLayout(context)
        topBar.addView(mBackView)
        // A zero-width view with weight 1 takes the spare width and pushes the music label to the
        // right edge.
        topBar.addView(View(context), LinearLayout.LayoutParams(0, 0, 1f))
        topBar.addView(mMusicView)
        addView(topBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP))
        val bottomBar = LinearLayout(context)
        bottomBar.gravity = Gravity.CENTER
        bottomBar.addView(mLocalView)
        bottomBar.addView(mRecordView)
        bottomBar.addView(mTimeView)
        bottomBar.addView(mFinishView)
        addView(bottomBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        mBackView.setOnClickListener { mBackClickListener?.onClick() }
        mMusicView.setOnClickListener { mOuterClickListener?.onMusicClick() }
        mLocalView.setOnClickListener { mOuterClickListener?.onLocalClick() }
        mRecordView.setOnClickListener { if (mRecording) stopRecording() else startRecording() }
        mFinishView.setOnClickListener { finishRecording() }
    }

    fun setActivity(activity: Activity) {
        mActivity = activity
    }

    /**
     * Takes the recorder and gives it the settings made so far, this view as its callback and a new
     * output file.
     */
    fun setRecorder(recorder: AliyunIRecorder) {
        mRecorder = recorder
        recorder.setRecordCallback(mRecordCallback)
        recorder.setGop(mGop)
        recorder.setVideoQuality(mVideoQuality)
        recorder.setVideoCodec(mVideoCodec)
        // A new file for each call, named from the current local time to the second and followed
        // by -record.mp4.
        recorder.setOutputPath(Constants.SDCardConstants.OUTPUT_PATH_DIR +
                DateTimeUtils.getDateTimeFromMillisecond(System.currentTimeMillis()) + "-record.mp4")
    }

    fun setResolutionMode(resolutionMode: Int) {
        mResolutionMode = resolutionMode
    }

    fun setRatioMode(ratioMode: Int) {
        mRatioMode = ratioMode
    }

    fun setMaxRecordTime(maxRecordTime: Int) {
        mMaxRecordTime = maxRecordTime
    }

    fun setMinRecordTime(minRecordTime: Int) {
        mMinRecordTime = minRecordTime
    }

    fun setGop(gop: Int) {
        mGop = gop
    }

    fun setVideoQuality(videoQuality: VideoQuality?) {
        mVideoQuality = videoQuality
    }

    fun setVideoCodec(videoCodec: VideoCodecs?) {
        mVideoCodec = videoCodec
    }

    fun setRenderingMode(renderingMode: RenderingMode?) {
        mRenderingMode = renderingMode
    }

    fun isUseFlip(useFlip: Boolean) {
        mUseFlip = useFlip
    }

    fun setSvideoRace(svideoRace: Boolean) {
        mSvideoRace = svideoRace
    }

    fun setBackClickListener(listener: OnBackClickListener?) {
        mBackClickListener = listener
    }

    fun setCompleteListener(listener: OnFinishListener?) {
        mCompleteListener = listener
    }

    fun setOnOuterClickListener(listener: OnOuterClickListener?) {
        mOuterClickListener = listener
    }

    fun startPreview() {
        mRecorder?.startPreview()
    }

    fun stopPreview() {
        mRecorder?.stopPreview()
    }

    fun onResume() {
        keepScreenOn = true
    }

    /**
     * A recording in progress stops when the screen goes away.
     */
    fun onPause() {
        if (mRecording) stopRecording()
        keepScreenOn = false
    }

    fun onStop() {
        stopPreview()
    }

    fun destroyRecorder() {
        // Nulled after destroy, so later mRecorder?. calls do nothing instead of reaching the
        // destroyed recorder.
        mRecorder?.destroy()
        mRecorder = null
    }

    /**
     * The music plays under the whole recording, from its start.
     */
    fun musicSelected(path: String?) {
        // The arguments are start 0 and length mMaxRecordTime, so the max record time must be set
        // before music is chosen.
        mRecorder?.setMusic(path, 0, mMaxRecordTime.toLong())
    }

    fun setRecordMute(mute: Boolean) {
        mRecorder?.setMute(mute)
    }

    fun setFaceTrackModePath() {
        // Points at the model folder that RecordCommon.copyAll puts under the cache dir, so
        // copyAll must have run first.
        val model = File(StorageUtils.getCacheDirectory(context), RecordCommon.QU_NAME + File.separator + "model")
        mRecorder?.setFaceTrackInternalModelPath(model.absolutePath)
    }

    private fun startRecording() {
        // Once the summed clips reach the maximum, taps on record do nothing; for example, max
        // 15000 with 15000 recorded stays stopped.
        if (mRecordedDuration >= mMaxRecordTime) return
        // The flag and label change before the recorder starts, and onError puts them back if
        // recording fails.
        mRecording = true
        mRecordView.text = "停止"
        mRecorder?.startRecording()
    }

    private fun stopRecording() {
        mRecording = false
        mRecordView.text = "录制"
        mRecorder?.stopRecording()
    }

    private fun finishRecording() {
        // Cleared on each call so a deferred finish fires only once: the call coming from
        // onComplete resets the flag before its checks.
        mFinishAfterClip = false
        // Mid-clip: stop first, then retry from onComplete once the clip's length is known.
        if (mRecording) {
            mFinishAfterClip = true
            stopRecording()
            return
        }
        // For example, with min 3000 and 2500 recorded, the toast shows 3 seconds (3000 / 1000)
        // and nothing is finished.
        if (mRecordedDuration < mMinRecordTime) {
            Toast.makeText(context, "录制时间不足${mMinRecordTime / 1000}秒", Toast.LENGTH_SHORT).show()
            return
        }
        mRecorder?.finishRecording()
    }

    private val mRecordCallback = object : RecordCallback {
        override fun onProgress(duration: Long) {
            // Shows the saved total plus the running clip: 4000 saved and 1500 into the clip gives
            // 5500 ms, shown as 00:05.
            mTimeView.text = PlayerUtil.stringForTime(mRecordedDuration + duration)
            // Stops at the cap: with max 15000 and 12000 saved, the clip stops once it reports
            // 3000.
            if (mRecordedDuration + duration >= mMaxRecordTime) stopRecording()
        }

        override fun onComplete(validClip: Boolean, clipDuration: Long) {
            // An invalid clip adds nothing to the total.
            if (validClip) {
                mRecordedDuration += clipDuration
                mTimeView.text = PlayerUtil.stringForTime(mRecordedDuration)
                // Reaching the cap asks for the final file without a finish tap.
                if (mRecordedDuration >= mMaxRecordTime) finishRecording()
            }
            // May follow a finishRecording call from the cap branch above; that call already
            // cleared the flag, so this one is skipped.
            if (mFinishAfterClip) finishRecording()
        }

        override fun onFinish(outputPath: String?) {
            // The duration is the ms sum of valid clips as an Int, and the ratio is the one set by
            // setRatioMode.
            mCompleteListener?.onComplete(outputPath, mRecordedDuration.toInt(), mRatioMode)
        }

        override fun onError(errorCode: Int) {
            // Clears the recording state and any pending finish so the next tap on record starts
            // again; mRecordedDuration is kept.
            mRecording = false
            mFinishAfterClip = false
            mRecordView.text = "录制"
            Toast.makeText(context, "录制失败", Toast.LENGTH_SHORT).show()
        }
    }
}
