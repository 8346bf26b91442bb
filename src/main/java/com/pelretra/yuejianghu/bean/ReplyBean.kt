/*
 * Holds one reply; the @ fields for content and nickname may be null.
 */
package com.pelretra.yuejianghu.bean

/**
 * Only isTop and topCount are var, so they can change on an existing instance.
 */
data class ReplyBean(
    val atContent: String?,
    val atNickname: String?,
    val atUserId: Int,
    val avatar: String,
    val commentId: Int,
    val content: String,
    val createTime: String,
    val id: Int,
    val isOwner: Int,
    var isTop: Int,
    val nickname: String,
    var topCount: Int,
    val userId: Int
)
