/*
 * Plays one DataSource through the single engine held by MediaManager, drawing on a TextureView
 * placed in textureViewContainer. PlayerMgr keeps firstFloor, the view that started playback, and
 * secondFloor, the fullscreen copy. Starting a video in one view completes whatever the other
 * views were playing. onPrepared, onAutoCompletion and onError move currentState forward through
 * the onState* hooks, which start or stop the 300 ms progress poll; the last two also release the
 * engine. Fullscreen moves the same TextureView into a new view of the same class over
 * android.R.id.content, and backPress moves it back or releases the engine.
 */
package com.jalnevo.ali.player

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.Gravity
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import com.aliyun.player.bean.ErrorInfo

/**
 * The player view: it plays its dataSource through the shared engine of MediaManager, on a
 * TextureView in textureViewContainer. currentScreen is SCREEN_WINDOW_NORMAL in a page or
 * SCREEN_WINDOW_FULLSCREEN over the activity's content; currentState follows the engine.
 */
open class JzVd : FrameLayout, TextureView.SurfaceTextureListener {
    /**
     * IDLE until setUp runs, which sets NORMAL.
     */
    var currentState = CURRENT_STATE_IDLE
    var currentScreen = SCREEN_WINDOW_NORMAL
    var dataSource: DataSource? = null
    /**
     * Public so the fullscreen hand-over can move a TextureView between two views.
     */
    val textureViewContainer = FrameLayout(context)
    private var mTextureView: TextureView? = null

    /**
     * Reposts itself every 300 ms while playing or paused and stops by itself in any other state.
     */
    private val mProgressRunnable = object : Runnable {
        override fun run() {
            if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE) {
                val position = MediaManager.get().mediaInterface.getCurrentPosition()
                val duration = MediaManager.get().mediaInterface.getDuration()
                // A duration of 0 or less is replaced by 1 as divisor; 30000 ms of 120000 gives
                // 25.
                onProgress((position * 100 / if (duration > 0) duration else 1).toInt(), position, duration)
                postDelayed(this, 300)
            }
        }
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        addView(textureViewContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setUp(url: String?, title: String, screen: Int) {
        // A null url becomes an empty string.
        setUp(DataSource(url.orEmpty(), title), screen)
    }

    /**
     * Resets the view to NORMAL, which also stops any progress poll.
     */
    open fun setUp(dataSource: DataSource, screen: Int) {
        this.dataSource = dataSource
        currentScreen = screen
        onStateNormal()
    }

    /**
     * What the start button does in each state.
     */
    fun onClickStart() {
        if (dataSource == null) return
        // Taps while idle or preparing are ignored.
        when (currentState) {
            CURRENT_STATE_NORMAL, CURRENT_STATE_AUTO_COMPLETE, CURRENT_STATE_ERROR -> startVideo()
            CURRENT_STATE_PLAYING -> {
                MediaManager.get().mediaInterface.pause()
                onStatePause()
            }
            CURRENT_STATE_PAUSE -> {
                MediaManager.get().mediaInterface.start()
                onStatePlaying()
            }
        }
    }

    /**
     * Stops whatever plays in another view, then prepares this view's source on a new TextureView.
     */
    open fun startVideo() {
        // Restarting in the same view only drops its old TextureView; a different view first
        // completes every player and becomes firstFloor.
        if (PlayerMgr.getCurrentJzvd() === this) {
            textureViewContainer.removeAllViews()
        } else {
            PlayerMgr.completeAll()
            PlayerMgr.firstFloor = this
        }
        // The new surface reaches the engine through onSurfaceTextureAvailable once the view has
        // one.
        addTextureView(TextureView(context).also { it.surfaceTextureListener = this })
        keepScreenOn = true
        onStatePreparing()
        // Requires setUp to have run, since dataSource!! throws otherwise.
        MediaManager.get().prepare(dataSource!!)
    }

    private fun addTextureView(textureView: TextureView?) {
        // A null view is ignored and leaves mTextureView unchanged.
        mTextureView = textureView ?: return
        textureViewContainer.addView(textureView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // Each new surface is wrapped and given to the shared engine, whichever view owns it.
        MediaManager.get().mediaInterface.setSurface(Surface(surface))
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

    /**
     * Returning true lets the TextureView release the SurfaceTexture itself.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = true

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

    /**
     * Replays a state through the onState* hooks so subclasses update their controls;
     * PREPARING_CHANGING_URL shows as preparing, and IDLE or unknown values change nothing.
     */
    fun setState(state: Int) {
        when (state) {
            CURRENT_STATE_NORMAL -> onStateNormal()
            CURRENT_STATE_PREPARING, CURRENT_STATE_PREPARING_CHANGING_URL -> onStatePreparing()
            CURRENT_STATE_PLAYING -> onStatePlaying()
            CURRENT_STATE_PAUSE -> onStatePause()
            CURRENT_STATE_AUTO_COMPLETE -> onStateAutoComplete()
            CURRENT_STATE_ERROR -> onStateError()
        }
    }

    open fun onStateNormal() {
        currentState = CURRENT_STATE_NORMAL
        removeCallbacks(mProgressRunnable)
    }

    open fun onStatePreparing() {
        currentState = CURRENT_STATE_PREPARING
    }

    open fun onStatePlaying() {
        currentState = CURRENT_STATE_PLAYING
        // Removing first keeps a single poll running if playing is entered twice.
        removeCallbacks(mProgressRunnable)
        post(mProgressRunnable)
    }

    /**
     * The poll keeps running while paused, so a seek still updates the position.
     */
    open fun onStatePause() {
        currentState = CURRENT_STATE_PAUSE
    }

    open fun onStateAutoComplete() {
        currentState = CURRENT_STATE_AUTO_COMPLETE
        removeCallbacks(mProgressRunnable)
    }

    open fun onStateError() {
        currentState = CURRENT_STATE_ERROR
        removeCallbacks(mProgressRunnable)
    }

    /**
     * Position updates while playing or paused, every 300 ms; progress is in percent.
     */
    open fun onProgress(progress: Int, position: Long, duration: Long) {}

    open fun setBufferProgress(bufferProgress: Int) {}

    /**
     * progress is a percent: 40 on a 90000 ms clip seeks to 36000 ms; calls outside playing or
     * paused are ignored.
     */
    fun seekTo(progress: Int) {
        if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE) {
            MediaManager.get().mediaInterface.seekTo(progress * MediaManager.get().mediaInterface.getDuration() / 100)
        }
    }

    fun onPrepared() {
        onStatePlaying()
    }

    fun onSeekComplete() {}

    fun onAutoCompletion() {
        onStateAutoComplete()
        // Fullscreen is left through backPress before the engine is released here.
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            backPress()
        }
        MediaManager.get().releaseMediaPlayer()
    }

    /**
     * The error state shows retry, and the engine is released so the next start prepares afresh.
     */
    fun onError(info: ErrorInfo) {
        onStateError()
        MediaManager.get().releaseMediaPlayer()
    }

    /**
     * Fits the TextureView to the video's aspect ratio inside the view.
     */
    fun onVideoSizeChanged() {
        // For a 1080x1920 view and a 1920x1080 video, scale is min(0.5625, 1.78) = 0.5625, giving
        // a centred 1080x607 texture.
        val videoWidth = MediaManager.get().currentVideoWidth
        val videoHeight = MediaManager.get().currentVideoHeight
        val textureView = mTextureView ?: return
        // Before layout, or before the video size is known, the texture keeps its current size.
        if (videoWidth <= 0 || videoHeight <= 0 || width <= 0 || height <= 0) return
        val scale = Math.min(width.toFloat() / videoWidth, height.toFloat() / videoHeight)
        textureView.layoutParams = LayoutParams((videoWidth * scale).toInt(), (videoHeight * scale).toInt(), Gravity.CENTER)
    }

    /**
     * Back to the normal state with no texture, leaving fullscreen if this view is the fullscreen one.
     */
    fun onCompletion() {
        onStateNormal()
        // Drops the TextureView, and keepScreenOn is cleared so the screen may sleep again.
        textureViewContainer.removeAllViews()
        mTextureView = null
        keepScreenOn = false
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            (parent as? ViewGroup)?.removeView(this)
            exitFullscreenWindow(context)
        }
    }

    /**
     * Shows this view's playback fullscreen: a new view of the same class over the activity's
     * content takes the TextureView and the state, and this one goes back to normal.
     */
    fun startWindowFullscreen() {
        // Nothing happens without an activity content view.
        val content = contentView(context) ?: return
        // Any earlier fullscreen view is removed first, so at most one carries FULLSCREEN_ID.
        content.findViewById<View>(FULLSCREEN_ID)?.let { content.removeView(it) }
        // The class needs a public constructor that takes only a Context, or reflection throws.
        val jzvd = javaClass.getConstructor(Context::class.java).newInstance(context)
        jzvd.id = FULLSCREEN_ID
        content.addView(jzvd, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Stamps the switch time so releaseAllVideos ignores calls made during the rotation that
        // follows.
        CLICK_QUIT_FULLSCREEN_TIME = System.currentTimeMillis()
        enterFullscreenWindow(context)
        // setUp resets the copy to NORMAL before it takes the TextureView; setState then gives it
        // this view's state.
        jzvd.setUp(dataSource!!, SCREEN_WINDOW_FULLSCREEN)
        textureViewContainer.removeView(mTextureView)
        jzvd.addTextureView(mTextureView)
        mTextureView = null
        // The copy runs its own onState* hook, so its controls match and, when playing, its
        // progress poll starts.
        jzvd.setState(currentState)
        PlayerMgr.secondFloor = jzvd
        // This view drops to NORMAL and stops its own poll.
        onStateNormal()
    }

    /**
     * Takes the playback back from the fullscreen copy.
     */
    private fun playOnThisJzvd(fullscreen: JzVd) {
        // The copy's TextureView and state move back here, so playback continues on the same
        // surface without a new prepare.
        val textureView = fullscreen.mTextureView
        fullscreen.textureViewContainer.removeView(textureView)
        fullscreen.mTextureView = null
        (fullscreen.parent as? ViewGroup)?.removeView(fullscreen)
        exitFullscreenWindow(context)
        PlayerMgr.secondFloor = null
        addTextureView(textureView)
        setState(fullscreen.currentState)
    }

    companion object {
        const val SCREEN_WINDOW_NORMAL = 0
        const val SCREEN_WINDOW_FULLSCREEN = 2

        const val CURRENT_STATE_IDLE = -1
        const val CURRENT_STATE_NORMAL = 0
        const val CURRENT_STATE_PREPARING = 1
        const val CURRENT_STATE_PREPARING_CHANGING_URL = 2
        const val CURRENT_STATE_PLAYING = 3
        const val CURRENT_STATE_PAUSE = 5
        const val CURRENT_STATE_AUTO_COMPLETE = 6
        const val CURRENT_STATE_ERROR = 7

        /** Leaving fullscreen turns the screen, which pauses the activity; no release right then. */
        private const val FULL_SCREEN_NORMAL_DELAY = 300
        /**
         * Time of the last fullscreen enter or exit, read by releaseAllVideos.
         */
        private var CLICK_QUIT_FULLSCREEN_TIME: Long = 0
        /**
         * Generated once per process, so every fullscreen view carries this same id.
         */
        private val FULLSCREEN_ID = View.generateViewId()

        /**
         * Opens a player of class cls straight into fullscreen and starts it; cls must be a JzVd
         * subclass with a Context-only constructor.
         */
        fun startFullscreen(context: Context, cls: Class<*>, url: String?, title: String) {
            val content = contentView(context) ?: return
            content.findViewById<View>(FULLSCREEN_ID)?.let { content.removeView(it) }
            enterFullscreenWindow(context)
            val jzvd = cls.getConstructor(Context::class.java).newInstance(context) as JzVd
            jzvd.id = FULLSCREEN_ID
            content.addView(jzvd, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            jzvd.setUp(url, title, SCREEN_WINDOW_FULLSCREEN)
            CLICK_QUIT_FULLSCREEN_TIME = System.currentTimeMillis()
            jzvd.startVideo()
        }

        /**
         * Leaves fullscreen if a player is fullscreen: true when it did, so the caller stays.
         */
        fun backPress(): Boolean {
            val first = PlayerMgr.firstFloor
            val second = PlayerMgr.secondFloor
            // With a fullscreen copy, playback returns to firstFloor only if firstFloor's source
            // contains the url the engine is playing; otherwise all players complete and the
            // engine is released.
            if (second != null) {
                CLICK_QUIT_FULLSCREEN_TIME = System.currentTimeMillis()
                val playing = MediaManager.get().mediaInterface.dataSource?.getCurrentUrl()
                if (first != null && first.dataSource?.containsTheUrl(playing) == true) {
                    first.playOnThisJzvd(second)
                } else {
                    quitFullscreen()
                }
                return true
            } else if (first != null && first.currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                CLICK_QUIT_FULLSCREEN_TIME = System.currentTimeMillis()
                quitFullscreen()
                return true
            }
            return false
        }

        fun releaseAllVideos() {
            // Skipped within 300 ms of a fullscreen enter or exit; a call 200 ms after backPress
            // releases nothing.
            if (System.currentTimeMillis() - CLICK_QUIT_FULLSCREEN_TIME > FULL_SCREEN_NORMAL_DELAY) {
                PlayerMgr.completeAll()
                MediaManager.get().releaseMediaPlayer()
            }
        }

        private fun quitFullscreen() {
            PlayerMgr.completeAll()
            MediaManager.get().releaseMediaPlayer()
        }

        /**
         * Unwraps ContextWrappers until it reaches an Activity, or returns null.
         */
        private fun scanForActivity(context: Context?): Activity? {
            return when (context) {
                is Activity -> context
                is ContextWrapper -> scanForActivity(context.baseContext)
                else -> null
            }
        }

        private fun contentView(context: Context): ViewGroup? {
            return scanForActivity(context)?.findViewById(android.R.id.content)
        }

        private fun enterFullscreenWindow(context: Context) {
            scanForActivity(context)?.apply {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                // Entering lets the sensor pick either landscape side; exiting forces portrait.
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }
        }

        private fun exitFullscreenWindow(context: Context) {
            scanForActivity(context)?.apply {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
    }
}
