/*
 * Immutable VIP offer record that nests VipLevelBean entries.
 */
package com.pelretra.yuejianghu.module.client.bean

/**
 * Prices and expireTime are strings; only privilegeLevel is numeric.
 */
data class VipBean(
    val description: String,
    val detailList: List<VipLevelBean>,
    val expireTime: String,
    val name: String,
    val originPrice: String,
    val price: String,
    val privilegeDetail: String,
    val privilegeLevel: Int,
    val privilegePrice: String,
    val privilegeTitle: String,
    val summary: String
)
