package com.pelretra.yuejianghu.module.video.bean

/**
 * Payload of VIDEO_UPLOADED: the uploaded video's id and its cover url.
 */
data class VideoUploadBean(
    val id: String = "",
    val cover: String = ""
)
