/*
 * Holds one goods item's data with no behaviour of its own: each price has a matching text field,
 * alongside media, SKU lists, shop, coupons and the newest comment.
 */
package com.pelretra.yuejianghu.module.buy.shop

import com.pelretra.yuejianghu.bean.ImageBean
import com.pelretra.yuejianghu.module.buy.BuyCommentBean
import com.pelretra.yuejianghu.module.buy.CouponBean

data class GoodsBean(
    val address: AddressBean?,
    val aliVideoId: String,
    val buyPrice: Number,
    val buyPriceDesc: String,
    val commentCount: Int,
    val costPrice: Number,
    val costPriceDesc: String,
    val couponList: List<CouponBean>?,
    var currentSku: GoodsSkuBean?,
    val description: String,
    val detailImageList: List<ImageBean>?,
    val duration: Int,
    val imageList: List<String>?,
    var isLove: Int,
    var isVip: Int,
    val newComment: BuyCommentBean?,
    val playTime: String,
    val price: Number,
    val priceDesc: String,
    val sellCount: Int,
    val shop: ShopBean?,
    val shopSkuList: List<GoodsSkuBean>?,
    val skuList: List<GoodsSkuBean>?,
    val spuDesciption: String,
    val stockCount: Int,
    val title: String,
    val videoCover: String,
    val vipPrice: Number,
    val vipPriceDesc: String
)
