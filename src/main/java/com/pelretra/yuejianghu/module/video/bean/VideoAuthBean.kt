package com.pelretra.yuejianghu.module.video.bean

/**
 * Upload credentials for one video; aliVideoId is the id the video is published under.
 */
data class VideoAuthBean(
    val aliVideoId: String = "",
    val uploadAddress: String = "",
    val uploadAuth: String = ""
)
