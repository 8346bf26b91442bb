/*
 * Holds one reply record with sender details, text and an optional image URL. The video and
 * article fields are both nullable, so either may be absent.
 */
package com.pelretra.yuejianghu.module.client.bean

import com.pelretra.yuejianghu.module.circle.blog.BlogBean
import com.pelretra.yuejianghu.module.video.bean.VideoBean

data class MyReplyBean(
    val video: VideoBean?,
    val content: String,
    val createTime: String,
    val fromAvatar: String,
    val fromNickname: String,
    val fromUserId: Int,
    val id: String,
    val imageUrl: String?,
    val keyType: Int,
    val key_id: String,
    val article: BlogBean?
)
