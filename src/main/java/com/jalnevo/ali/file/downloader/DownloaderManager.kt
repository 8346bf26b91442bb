package com.jalnevo.ali.file.downloader

import android.content.Context

/**
 * The downloader of the short-video modules; init keeps the application context it works in.
 */
class DownloaderManager private constructor() {
    var context: Context? = null
        /**
         * This stays null until init is called.
         */
        private set

    fun init(context: Context) {
        // Only the application context is kept, so no activity is held by this singleton.
        this.context = context.applicationContext
    }

    companion object {
        /**
         * by lazy synchronizes by default, so there is one instance even across threads.
         */
        private val sInstance: DownloaderManager by lazy { DownloaderManager() }

        fun getInstance(): DownloaderManager {
            return sInstance
        }
    }
}
