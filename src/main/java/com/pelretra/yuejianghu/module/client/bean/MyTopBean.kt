/*
 * Same shape as MyReplyBean, except that the sender's avatar and nickname are nullable here, so
 * any code that reads them must handle null.
 */
package com.pelretra.yuejianghu.module.client.bean

import com.pelretra.yuejianghu.module.circle.blog.BlogBean
import com.pelretra.yuejianghu.module.video.bean.VideoBean

data class MyTopBean(
    val video: VideoBean?,
    val content: String,
    val createTime: String,
    val fromAvatar: String?,
    val fromNickname: String?,
    val fromUserId: Int,
    val id: String,
    val imageUrl: String?,
    val keyType: Int,
    val key_id: String,
    val article: BlogBean?
)
