/*
 * Holds one shop refund record: contact details, order and refund numbers, amounts, and state and
 * type codes paired with their description text.
 */
package com.pelretra.yuejianghu.module.buy.shop.order

import com.pelretra.yuejianghu.bean.RefundSkuBean

/**
 * Only the two lists may be null; prices use Number, so they accept whole or decimal values.
 */
data class ShopRefundBean (
    val address: String,
    val addressLinkman: String,
    val addressPhone: String,
    val createTime: String,
    val goodsList: List<RefundSkuBean>?,
    val id: Int,
    val number: String,
    val orderNumber: String,
    val refundNum: Int,
    val refundPrice: Number,
    val state: Int,
    val imageUrlList: List<String>?,
    val checkReason: String,
    val payPrice: Number,
    val reason: String,
    val serialNumber: String,
    val stateDesc: String,
    val totalPrice: Number,
    val type: Int,
    val typeDesc: String
)
