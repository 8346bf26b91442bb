package com.pelretra.yuejianghu.module.buy.store.order

import com.pelretra.yuejianghu.module.buy.CouponBean

/**
 * Prices are typed as Number, so callers pick the numeric conversion; couponList may be null,
 * which differs from an empty list.
 */
data class StoreOrderConfirmChildBean(val serviceDesc: String, val servicePrice: Number,
                                      val serviceType: Int,
                                      val payPrice: Number,
                                      val storeId: Int,
                                      val storeName: String,
                                      val totalPrice: Number,
                                      val couponList: List<CouponBean>?,
                                      val itemList: List<OrderItemBean>)
