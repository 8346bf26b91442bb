/*
 * Immutable coupon record; as a data class it gets equals, hashCode, toString and copy.
 */
package com.pelretra.yuejianghu.module.buy

data class CouponBean(
    val endDate: String,
    val fullPrice: Int,
    val id: Int,
    val isExpire: Int,
    val name: String,
    val price: Int,
    val shopId: Int,
    val startDate: String,
    val storeId: Int
)
