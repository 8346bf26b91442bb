package com.pelretra.yuejianghu.bean

/**
 * One goods or item row of a refund; buyPrice is a Number, as in the order beans.
 */
data class RefundSkuBean(
    val buyNum: Int = 0,
    val buyPrice: Number = 0,
    val skuId: Int = 0,
    val skuImageUrl: String = "",
    val skuTitle: String = ""
)
