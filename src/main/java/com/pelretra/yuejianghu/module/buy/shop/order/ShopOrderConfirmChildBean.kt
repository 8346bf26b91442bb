/*
 * One shop's part of an order confirmation, with freight, prices as Number, nullable coupons, and
 * the goods list.
 */
package com.pelretra.yuejianghu.module.buy.shop.order

import com.pelretra.yuejianghu.module.buy.CouponBean

data class ShopOrderConfirmChildBean(
    val freightDesc: String,
    val freightPrice: Number,
    val payPrice: Number,
    val shopId: Int,
    val shopName: String,
    val totalPrice: Number,
    val couponList: List<CouponBean>?,
    val goodsList: List<OrderGoodsBean>
)
