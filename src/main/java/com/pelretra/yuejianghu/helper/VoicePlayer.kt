/*
 * Plays audio from a URL with a single shared MediaPlayer, so starting a new clip stops the one
 * already playing. The player is released and cleared when playback completes or when stopPlay is
 * called.
 */
package com.pelretra.yuejianghu.helper

import android.media.AudioManager
import android.media.MediaPlayer

object VoicePlayer {

    private var mPlayer: MediaPlayer? = null

    private var mPlaying = false

    fun stopPlay() {
        mPlayer?.apply {
            stop()
            release()
        }
        mPlaying = false
        mPlayer = null
    }

    fun startPlay(url: String) {
        if (mPlaying) stopPlay()
        val player = MediaPlayer()
        player.setAudioStreamType(AudioManager.STREAM_MUSIC)
        player.setOnCompletionListener {
            player.release()
            mPlaying = false
            mPlayer = null
        }
        mPlayer = player
        try {
            player.setDataSource(url)
            // prepare blocks until the source is ready. Any error from it or from setDataSource is
            // swallowed, which leaves mPlaying false.
            mPlayer!!.prepare()
            mPlaying = true
            mPlayer!!.start()
        } catch (e: Exception) {
        }
    }

}
