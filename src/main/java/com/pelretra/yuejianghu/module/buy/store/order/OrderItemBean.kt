/*
 * Carries one order line's prices, counts, flags, SKU and service details as a record; only
 * serviceDate and serviceTime are var and can change after construction.
 */
package com.pelretra.yuejianghu.module.buy.store.order

/**
 * As a data class, equality, hashCode and copy use every field listed here.
 */
data class OrderItemBean (
        val allPrice: Number,
        val buyNum: Int,
        val buyPrice: Number,
        val commentId: Int,
        val couponPrice: Number,
        val itemId: Int,
        val isComment: Int,
        val isRefund: Int,
        val isShelf: Int,
        val orderId: Int,
        val skuId: Int,
        val skuImageUrl: String,
        val skuNumber: String,
        val skuTitle: String,
        val spuContent: String,
        var serviceDate: String,
        val serviceDateDesc : String,
        val servicePrice: Number,
        var serviceTime: String,
        val serviceTimeDesc: String,
        val serviceType: Int)
