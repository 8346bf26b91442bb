package com.pelretra.yuejianghu.module.buy.shop.order

/**
 * <pre>
 *     desc  : 订单
 * </pre>
 */
data class OrderShopBean(
    val buyNum: Int,
    val createTime: String,
    val isComment: Int,
    val address: String,
    val addressLinkman: String,
    val addressPhone: String,
    val buyerRemark: String,
    val couponPrice: Number,
    val deliveryCompany: String,
    val deliveryNo: String,
    val deliveryType: String,
    val freightPrice: String,
    val id: Int,
    val isRefund: Int,
    val number: String,
    val payNo: String,
    val payPrice: Number,
    val payTime: String,
    val payType: Int,
    val payTypeDesc: String,
    val receiveTime: String,
    val sellerRemark: String,
    val shopId: Int,
    val shopName: String,
    val shopPhone: String,
    val shopUserAvatar: String,
    val shopUserId: Int,
    val shopUserNickname: String,
    val state: Int,
    val stateDesc: String,
    val stateTime: String,
    val totalPrice: Number,
    val userAvatar: String,
    val userId: Int,
    val userNickname: String,
    val goodsList: List<OrderGoodsBean>?
)
