package com.pelretra.yuejianghu.bean

/**
 * One picture of a gallery; isVideo marks the video cover, whose tap plays the video instead.
 */
data class ImageBean(
    val url: String = "",
    val isVideo: Boolean = false
)
