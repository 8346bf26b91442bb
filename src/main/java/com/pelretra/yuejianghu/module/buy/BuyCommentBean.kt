/*
 * Holds one purchase comment as the adapter reads it. Of its fields, only imageList may be null,
 * and the adapter hides the picture grid for both null and empty lists. The adapter clamps
 * starLevel to 1–5 when it displays the stars.
 */
package com.pelretra.yuejianghu.module.buy

data class BuyCommentBean(
    val content: String,
    val createTime: String,
    val id: Int,
    val imageList: List<String>?,
    val isImage: Int,
    val isReply: Int,
    val itemId: Int,
    val nickname: String,
    val orderId: Int,
    val orderNumber: String,
    val replyContent: String,
    val replyTime: String,
    val skuId: Int,
    val skuImageUrl: String,
    val skuNumber: String,
    val skuTitle: String,
    val spuContent: String,
    val starLevel: Int,
    val storeId: Int,
    val storeUserId: Int,
    val type: Int,
    val userAvatar: String,
    val userId: Int,
    val goodsId: Int,
    val shopId: Int,
    val shopUserId: Int
)
