/*
 * Builds the standard control layer on top of JzVd and maps each playback state to one visibility
 * preset. Every onState* override lets JzVd record the state first and then calls the matching
 * changeUiTo* method, which subclasses can override. Control taps call back into JzVd to start,
 * pause, seek and switch fullscreen. JzVd feeds positions back through onProgress and
 * setBufferProgress.
 */
package com.jalnevo.ali.player

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView

/**
 * The standard player view: a cover (thumbImageView), a top bar with back and title, a centre
 * play/pause button, a bottom bar with times, a seek bar and the fullscreen switch, a loading spinner
 * and a retry text. Each changeUiTo* shows the controls of one state.
 */
open class JzStd : JzVd {
    val thumbImageView = ImageView(context)
    val topContainer = LinearLayout(context)
    val backButton = ImageView(context)
    val titleTextView = TextView(context)
    val startButton = ImageView(context)
    val bottomContainer = LinearLayout(context)
    val currentTimeTextView = TextView(context)
    val progressBar = SeekBar(context)
    val totalTimeTextView = TextView(context)
    val fullscreenButton = TextView(context)
    val loadingProgressBar = ProgressBar(context)
    val retryTextView = TextView(context)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * JzVd's init has already added the texture container, so the cover and every control added
     * here draw above the video.
     */
    init {
        // Sizes below are in dp turned into pixels; at density 2 a 40 dp button is 80 px.
        val dp = resources.displayMetrics.density
        thumbImageView.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(thumbImageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        topContainer.gravity = Gravity.CENTER_VERTICAL
        backButton.setImageResource(android.R.drawable.ic_menu_revert)
        topContainer.addView(backButton, LinearLayout.LayoutParams((40 * dp).toInt(), (40 * dp).toInt()))
        titleTextView.setTextColor(Color.WHITE)
        topContainer.addView(titleTextView)
        addView(topContainer, LayoutParams(LayoutParams.MATCH_PARENT, (48 * dp).toInt(), Gravity.TOP))

        addView(startButton, LayoutParams((56 * dp).toInt(), (56 * dp).toInt(), Gravity.CENTER))
        // Start, spinner and retry share the centre, and every preset below shows at most one of
        // them.
        addView(loadingProgressBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        retryTextView.text = "视频加载失败，点击重试"
        retryTextView.setTextColor(Color.WHITE)
        addView(retryTextView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))

        bottomContainer.gravity = Gravity.CENTER_VERTICAL
        currentTimeTextView.setTextColor(Color.WHITE)
        totalTimeTextView.setTextColor(Color.WHITE)
        fullscreenButton.setTextColor(Color.WHITE)
        bottomContainer.addView(currentTimeTextView)
        // The seek bar takes all the width between the two time labels.
        bottomContainer.addView(progressBar, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        bottomContainer.addView(totalTimeTextView)
        bottomContainer.addView(fullscreenButton)
        addView(bottomContainer, LayoutParams(LayoutParams.MATCH_PARENT, (40 * dp).toInt(), Gravity.BOTTOM))

        startButton.setOnClickListener { onClickStart() }
        // Tapping the cover starts playback only in the normal state.
        thumbImageView.setOnClickListener { if (currentState == CURRENT_STATE_NORMAL) onClickStart() }
        // Retry goes straight to startVideo and skips onClickStart's state switch.
        retryTextView.setOnClickListener { startVideo() }
        backButton.setOnClickListener { backPress() }
        fullscreenButton.setOnClickListener {
            // In fullscreen the button leaves through the static backPress; otherwise it moves
            // playback into a new fullscreen copy.
            if (currentScreen == SCREEN_WINDOW_FULLSCREEN) backPress() else startWindowFullscreen()
        }
        progressBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            // Seeks only when the finger lifts; the bar's 0..100 value is a percent that
            // JzVd.seekTo turns into a position.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                seekTo(seekBar.progress)
            }
        })
    }

    override fun setUp(dataSource: DataSource, screen: Int) {
        super.setUp(dataSource, screen)
        titleTextView.text = dataSource.title
        // Back shows only in fullscreen, where the switch label reads as exit-fullscreen instead
        // of fullscreen.
        backButton.visibility = if (screen == SCREEN_WINDOW_FULLSCREEN) View.VISIBLE else View.GONE
        fullscreenButton.text = if (screen == SCREEN_WINDOW_FULLSCREEN) "退出全屏" else "全屏"
    }

    override fun onStateNormal() {
        super.onStateNormal()
        changeUiToNormal()
    }

    override fun onStatePreparing() {
        super.onStatePreparing()
        changeUiToPreparing()
    }

    override fun onStatePlaying() {
        super.onStatePlaying()
        changeUiToPlayingShow()
    }

    override fun onStatePause() {
        super.onStatePause()
        changeUiToPauseShow()
    }

    override fun onStateAutoComplete() {
        super.onStateAutoComplete()
        changeUiToComplete()
    }

    override fun onStateError() {
        super.onStateError()
        changeUiToError()
    }

    /**
     * progress is the percent of duration; both times are formatted through
     * PlayerUtil.stringForTime.
     */
    override fun onProgress(progress: Int, position: Long, duration: Long) {
        progressBar.progress = progress
        currentTimeTextView.text = PlayerUtil.stringForTime(position)
        totalTimeTextView.text = PlayerUtil.stringForTime(duration)
    }

    /**
     * The buffered amount shows as the seek bar's secondary progress.
     */
    override fun setBufferProgress(bufferProgress: Int) {
        progressBar.secondaryProgress = bufferProgress
    }

    open fun changeUiToNormal() {
        // The argument order is top, bottom, start, loading, thumb, retry.
        setAllControlsVisibility(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE)
        startButton.setImageResource(android.R.drawable.ic_media_play)
    }

    /**
     * Preparing shows only the top bar, the spinner and the cover.
     */
    open fun changeUiToPreparing() {
        setAllControlsVisibility(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.GONE)
    }

    /**
     * Playing and paused differ only in the icon; the cover is hidden so the video shows.
     */
    open fun changeUiToPlayingShow() {
        setAllControlsVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE)
        startButton.setImageResource(android.R.drawable.ic_media_pause)
    }

    open fun changeUiToPauseShow() {
        setAllControlsVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE)
        startButton.setImageResource(android.R.drawable.ic_media_play)
    }

    open fun changeUiToComplete() {
        setAllControlsVisibility(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE)
        startButton.setImageResource(android.R.drawable.ic_media_play)
    }

    open fun changeUiToError() {
        // Error keeps the cover and hides start, so retry is the only restart control in this
        // state.
        setAllControlsVisibility(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.GONE, View.VISIBLE, View.VISIBLE)
    }

    private fun setAllControlsVisibility(top: Int, bottom: Int, start: Int, loading: Int, thumb: Int, retry: Int) {
        topContainer.visibility = top
        bottomContainer.visibility = bottom
        startButton.visibility = start
        loadingProgressBar.visibility = loading
        thumbImageView.visibility = thumb
        retryTextView.visibility = retry
    }

    companion object {
        /**
         * These forward to JzVd's companion, since Kotlin companion members cannot be called
         * through a subclass name.
         */
        fun startFullscreen(context: Context, cls: Class<*>, url: String?, title: String) {
            JzVd.startFullscreen(context, cls, url, title)
        }

        fun backPress(): Boolean {
            return JzVd.backPress()
        }
    }
}
