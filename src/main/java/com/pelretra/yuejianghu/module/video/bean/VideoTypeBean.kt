package com.pelretra.yuejianghu.module.video.bean

data class VideoTypeBean(
    val id: Int = 0,
    val name: String = ""
)
