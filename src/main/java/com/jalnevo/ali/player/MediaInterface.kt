package com.jalnevo.ali.player

import android.view.Surface

/**
 * The playback engine a player view drives through MediaManager; dataSource is what prepare plays.
 */
abstract class MediaInterface {
    /**
     * Set by MediaManager.prepare after the previous playback is released and before the engine's
     * prepare runs.
     */
    var dataSource: DataSource? = null

    abstract fun start()

    abstract fun prepare()

    abstract fun pause()

    abstract val isPlaying: Boolean

    abstract fun seekTo(time: Long)

    abstract fun release()

    abstract fun getCurrentPosition(): Long

    abstract fun getDuration(): Long

    abstract fun setSurface(surface: Surface)
}
