/*
 * Holds one store refund record as an immutable value, combining amounts, state and type codes,
 * address details, refunded items and image links.
 */
package com.pelretra.yuejianghu.module.buy.store.order

import com.pelretra.yuejianghu.bean.RefundSkuBean

/**
 * As a data class, equality and copy() cover every field; itemList and imageUrlList may be null,
 * and the price fields accept any Number subtype.
 */
data class StoreRefundBean(
    val address: String,
    val addressLinkman: String,
    val addressPhone: String,
    val createTime: String,
    val itemList: List<RefundSkuBean>?,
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
