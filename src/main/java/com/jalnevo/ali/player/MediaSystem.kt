/*
 * Adapts a shared AliPlayer to the MediaInterface contract used by the video view. prepare
 * installs listeners that post player events to the current Jzvd through the main-thread handler,
 * then loads the data source's current url as a vid, using STS credentials from the shared refresh
 * listener. Play state and position are cached from the state-changed and info callbacks, so
 * isPlaying and getCurrentPosition report only what the player last sent. onRefreshListener must
 * be set before prepare or the !! throws, while a null mediaPlayer just turns the player calls
 * into no-ops.
 */
package com.jalnevo.ali.player

import android.view.Surface
import com.aliyun.player.AliPlayer
import com.aliyun.player.bean.InfoCode
import com.aliyun.player.source.StsInfo
import com.aliyun.player.source.VidSts

class MediaSystem : MediaInterface() {
    private var mCurrentState: Int = 0
    private var mPlayPosition: Long = 0

    interface OnStsRefreshListener {
        fun onRefresh(): StsInfo
    }

    override fun start() {
        mediaPlayer?.start()
    }

    override fun prepare() {
        mediaPlayer?.apply {
            isLoop = false
            isAutoPlay = false
            //准备完成触发
            setOnPreparedListener {
                // Selects the first track with nonzero width and height, so tracks without picture
                // dimensions are skipped, then starts playback.
                for (info in mediaInfo.trackInfos) {
                    if (info.videoWidth > 0 && info.videoHeight > 0) {
                        selectTrack(info.index)
                        break
                    }
                }
                // An explicit start is needed here because isAutoPlay was set to false above.
                this@MediaSystem.start()
            }
            //视频播放结束的回调
            setOnCompletionListener {
                MediaManager.get().getMainThreadHandler().post {
                    PlayerMgr.getCurrentJzvd()?.onAutoCompletion()
                }
            }
            //视频大小发生变化的回调
            setOnVideoSizeChangedListener { width, height ->
                MediaManager.get().currentVideoWidth = width
                MediaManager.get().currentVideoHeight = height
                MediaManager.get().getMainThreadHandler().post {
                    PlayerMgr.getCurrentJzvd()?.onVideoSizeChanged()
                }
            }
            setOnErrorListener { info ->
                MediaManager.get().getMainThreadHandler().post {
                    PlayerMgr.getCurrentJzvd()?.onError(info)
                }
            }
            setOnRenderingStartListener {
                MediaManager.get().getMainThreadHandler().post {
                    PlayerMgr.getCurrentJzvd()?.run {
                        // only while preparing (1) or preparing a changed url (2)
                        if (currentState == 1 || currentState == 2) {
                            onPrepared()
                        }
                    }
                }
            }
            setOnInfoListener { bean ->
                bean.code?.apply {
                    when (this) {
                        //当前播放位置
                        InfoCode.CurrentPosition -> {
                            // getCurrentPosition returns this cached value rather than querying
                            // the player, so it only moves as position events arrive.
                            mPlayPosition = bean.extraValue
                        }

                        InfoCode.BufferedPosition -> {
                            //视频预加载进度
                            val duration = this@MediaSystem.getDuration()
                            // For example, extraValue 30000 with duration 120000 gives 30000 * 100
                            // / 120000 = 25 percent; a duration of zero or less gives 0.
                            val percent: Int =
                                if (duration > 0) (bean.extraValue * 100 / duration).toInt() else 0
                            MediaManager.get().getMainThreadHandler().post { PlayerMgr.getCurrentJzvd()?.setBufferProgress(percent) }
                        }

                        else -> Unit
                    }
                }
            }
            setOnSeekCompleteListener {
                MediaManager.get().getMainThreadHandler().post { PlayerMgr.getCurrentJzvd()?.onSeekComplete() }
            }
            setOnStateChangedListener { newState ->
                mCurrentState = newState
            }
        }
        // Credentials are fetched again on every prepare, so each load uses whatever the listener
        // returns at that moment.
        val stsInfo = onRefreshListener!!.onRefresh()
        val source = VidSts().apply {
            accessKeyId = stsInfo.accessKeyId
            accessKeySecret = stsInfo.accessKeySecret
            securityToken = stsInfo.securityToken
            vid = dataSource?.getCurrentUrl()
        }
        mediaPlayer?.apply {
            setDataSource(source)
            prepare()
        }
    }

    /**
     * State value 3 counts as playing; the value comes from the state-changed listener and is set
     * to 0 by release.
     */
    override val isPlaying: Boolean
        get() = mCurrentState == 3

    override fun pause() {
        mediaPlayer?.pause()
    }

    override fun seekTo(time: Long) {
        mediaPlayer?.seekTo(time)
    }

    override fun release() {
        mediaPlayer?.apply {
            stop()
            // The surface is detached before reset, and the cached state is zeroed afterwards so
            // isPlaying reads false.
            setSurface(null)
            reset()
        }
        mCurrentState = 0
    }

    override fun getCurrentPosition(): Long {
        return mPlayPosition
    }

    override fun getDuration(): Long {
        // Returns 1 rather than 0 when there is no player.
        return mediaPlayer?.duration ?: 1L
    }

    override fun setSurface(surface: Surface) {
        mediaPlayer?.setSurface(surface)
    }


    companion object {
        /**
         * Shared by every MediaSystem instance, so all of them drive the same player and
         * credential source.
         */
        var mediaPlayer: AliPlayer? = null
        var onRefreshListener: OnStsRefreshListener? = null
    }

}
