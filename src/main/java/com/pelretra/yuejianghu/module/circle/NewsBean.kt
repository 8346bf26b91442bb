/*
 * Holds one notice record from the newsList call. NewsAdapter shows only title, createTime,
 * content and fromContent.
 */
package com.pelretra.yuejianghu.module.circle

import com.pelretra.yuejianghu.module.video.bean.VideoBean

data class NewsBean(
    val content: String,
    val createTime: String,
    val fromContent: String,
    val id: Int,
    val imageUrl: String?,
    val keyId: Int,
    val keyType: Int,
    val title: String,
    val video: VideoBean?
)
