/*
 * Hosts the editor engine's preview on a SurfaceView, with a tip and a top bar stacked over it.
 * setParam creates and initializes the engine, and it must run before any call that touches
 * editor: the lifecycle forwards and onEffectChange both do. Button taps leave through the two
 * callbacks the host sets. finish packs the project path into an AlivcEditOutputParam. onResume,
 * onPause and onDestroy pass straight to the engine, so preview playback follows whatever
 * lifecycle calls the host forwards.
 */
package com.jalnevo.ali.editor

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.aliyun.qupai.editor.AliyunEditorFactory
import com.aliyun.qupai.editor.AliyunIEditor
import com.aliyun.svideo.sdk.external.struct.common.AliyunVideoParam
import com.jalnevo.ali.editor.bean.AlivcEditOutputParam
import com.jalnevo.ali.editor.effects.control.EffectInfo
import com.jalnevo.ali.editor.effects.control.UIEditorPage

/**
 * The editor screen: the preview of the project (drawn by the editor engine) with a top bar of back,
 * music and next. Next hands the project on to the finish listener; music calls the music jump.
 */
class AlivcEditView : FrameLayout {
    /**
     * Assigned only in setParam; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var editor: AliyunIEditor
    private val mSurfaceView = SurfaceView(context)
    /**
     * Hidden until an engine init reports failure.
     */
    private val mTipView = TextView(context)
    private val mBackView = TextView(context)
    private val mMusicView = TextView(context)
    private val mNextView = TextView(context)
    private var mVideoParam: AliyunVideoParam? = null
    private var mProjectUri: Uri? = null
    private var mHasTailAnimation = false
    private var mHasWaterMark = false
    private var mHasRecordMusic = false
    private var mIsMixRecord = false
    /**
     * Both callbacks stay null until set, so the matching button does nothing before that.
     */
    private var mMusicJump: (() -> Unit)? = null
    private var mOnFinishListener: ((AlivcEditOutputParam) -> Unit)? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Children are added bottom to top, so the tip and the top bar draw over the preview surface.
     */
    init {
        setBackgroundColor(Color.BLACK)
        addView(mSurfaceView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        mTipView.setTextColor(Color.WHITE)
        mTipView.text = "无法预览视频"
        mTipView.visibility = View.GONE
        addView(mTipView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // 12 dp in pixels; at density 3 this is 36.
        val padding = (12 * resources.displayMetrics.density).toInt()
        val topBar = LinearLayout(context)
        for ((view, text) in listOf(mBackView to "返回", mMusicView to "音乐", mNextView to "下一步")) {
            view.text = text
            view.setTextColor(Color.WHITE)
            view.setPadding(padding, padding, padding, padding)
        }
        topBar.addView(mBackView)
        // The zero-width view with weight 1 takes the spare width and pushes music and next to the
        // right edge.
        topBar.addView(View(context), LinearLayout.LayoutParams(0, 0, 1f))
        topBar.addView(mMusicView)
        topBar.addView(mNextView)
        addView(topBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP))
        // If the context chain holds no Activity, the tap does nothing.
        mBackView.setOnClickListener { findActivity(context)?.onBackPressed() }
        mMusicView.setOnClickListener { mMusicJump?.invoke() }
        mNextView.setOnClickListener { finish() }
    }

    /**
     * Opens the project at uri in the editor engine; when the engine can't show it, a tip says so.
     */
    fun setParam(param: AliyunVideoParam?, uri: Uri, hasTailAnimation: Boolean, hasWaterMark: Boolean) {
        mVideoParam = param
        mProjectUri = uri
        mHasTailAnimation = hasTailAnimation
        mHasWaterMark = hasWaterMark
        // A new engine is created on every call and replaces the reference held in editor.
        editor = AliyunEditorFactory.creatAliyunEditor(uri)
        // A zero result from init hides the tip and any other value shows it, so a later
        // successful call clears an earlier tip.
        mTipView.visibility = if (editor.init(mSurfaceView, context) != 0) View.VISIBLE else View.GONE
    }

    fun setReplaceMusic(replaceMusic: Boolean) {
        mMusicView.visibility = if (replaceMusic) View.VISIBLE else View.GONE
    }

    fun setHasRecordMusic(hasRecordMusic: Boolean) {
        mHasRecordMusic = hasRecordMusic
    }

    fun setIsMixRecord(isMixRecord: Boolean) {
        mIsMixRecord = isMixRecord
    }

    fun setMusicJump(musicJump: () -> Unit) {
        mMusicJump = musicJump
    }

    fun setOnFinishListener(listener: (AlivcEditOutputParam) -> Unit) {
        mOnFinishListener = listener
    }

    /**
     * Only AUDIO_MIX effects reach the engine, with the music's stream range and weight; startTime
     * and endTime are not passed, and other types are ignored.
     */
    fun onEffectChange(info: EffectInfo) {
        if (info.type == UIEditorPage.AUDIO_MIX) {
            editor.applyMusic(info.path, info.streamStartTime, info.streamEndTime, info.musicWeight)
        }
    }

    /**
     * The project file is what gets composed; no cover can be cut without a decoder.
     */
    private fun finish() {
        // thumbnailPath stays null; configPath is null when no project was set or its uri has no
        // path part.
        val outputParam = AlivcEditOutputParam()
        outputParam.configPath = mProjectUri?.path
        mOnFinishListener?.invoke(outputParam)
    }

    fun onStart() {}

    /**
     * Preview playback resumes and pauses with the host's calls; onStart and onStop do nothing.
     */
    fun onResume() {
        editor.play()
    }

    fun onPause() {
        editor.pause()
    }

    fun onStop() {}

    fun onDestroy() {
        editor.onDestroy()
    }

    /**
     * No panel of its own is open, so back is left to the activity.
     */
    fun onBackPressed(): Boolean {
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    /**
     * Unwraps ContextWrappers until it reaches an Activity; any other context ends the search with
     * null.
     */
    private fun findActivity(context: Context?): Activity? {
        return when (context) {
            is Activity -> context
            is ContextWrapper -> findActivity(context.baseContext)
            else -> null
        }
    }
}
