package com.pelretra.yuejianghu.module.video.widget

import com.pelretra.yuejianghu.module.video.bean.VideoBean

/**
 * Taps on the parts of a video's info overlay; each passes the video shown.
 */
interface OnInfoItemClickListener {
    fun clickFocus(video: VideoBean)
    fun clickLike(video: VideoBean)
    fun clickPresent(video: VideoBean)
    fun clickMusic(video: VideoBean)
    fun clickComment(video: VideoBean)
    fun clickShare(video: VideoBean)
    fun clickShop(video: VideoBean)
    fun clickStore(video: VideoBean)
    fun clickAvatar(video: VideoBean)
    fun clickRoot(video: VideoBean)
}
