/*
 * Holds one received-present record with the sender's details, the present's identity and coin
 * value, and a send count, all immutable.
 */
package com.pelretra.yuejianghu.module.client.bean

data class MyPresentBean(
    val createTime: String,
    val fromUserAvatar: String,
    val fromUserId: Int,
    val fromUserNickname: String,
    val id: Int,
    val presentCoin: Int,
    val presentIcon: String,
    val presentId: Int,
    val presentName: String,
    val sendCount: Int
)
