/*
 * Immutable record for one goods line of an order, holding prices, quantity, identifiers, SKU text
 * and integer status fields.
 */
package com.pelretra.yuejianghu.module.buy.shop.order

data class OrderGoodsBean (
    val allPrice: Number,
    val buyNum: Int,
    val buyPrice: Number,
    val commentId: Int,
    val couponPrice: Number,
    val freightPrice: Number,
    val goodsId: Int,
    val isComment: Int,
    val isRefund: Int,
    val isShelf: Int,
    val orderId: Int,
    val skuId: Int,
    val skuImageUrl: String,
    val skuNumber: String,
    val skuTitle: String,
    val spuContent: String
)
