/*
 * A lazily created singleton, reached through get(), owns one MediaSystem engine; prepare releases
 * the engine and zeroes the stored size before setting the new data source and preparing, so
 * callers need not release first.
 */
package com.jalnevo.ali.player

import android.os.Handler
import android.os.Looper

/**
 * Holds the one engine all player views share, and the size of the video it last reported.
 */
class MediaManager private constructor() {
    val mediaInterface: MediaInterface = MediaSystem()
    var currentVideoWidth = 0
    var currentVideoHeight = 0
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread, whichever
     * thread posts it.
     */
    private val mMainThreadHandler = Handler(Looper.getMainLooper())

    fun getMainThreadHandler(): Handler {
        return mMainThreadHandler
    }

    fun prepare(dataSource: DataSource) {
        releaseMediaPlayer()
        mediaInterface.dataSource = dataSource
        mediaInterface.prepare()
    }

    fun releaseMediaPlayer() {
        currentVideoWidth = 0
        currentVideoHeight = 0
        mediaInterface.release()
    }

    companion object {
        private val instance: MediaManager by lazy { MediaManager() }

        fun get(): MediaManager {
            return instance
        }
    }
}
