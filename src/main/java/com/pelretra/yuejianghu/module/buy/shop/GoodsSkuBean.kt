/*
 * Holds one goods SKU's prices with their display strings, plus stock, sales, like counts and
 * owning shop and user, alongside a selection flag kept outside the constructor.
 */
package com.pelretra.yuejianghu.module.buy.shop

data class GoodsSkuBean(
        var buyPrice: Number,
        var buyPriceDesc: String,
        var costPrice: Number,
        var costPriceDesc: String,
        var id: Int,
        var imageUrl: String,
        var isCurrent: Int,
        var isLove: Int,
        var loveCount: Int,
        var number: String,
        var price: Number,
        var priceDesc: String,
        var sellCount: Int,
        var shopId: Int,
        var spuContent: String,
        var stockCount: Int,
        var title: String,
        var userId: Int,
        var vipPrice: Number,
        var vipPriceDesc: String) {

    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it; a copy always starts
     * unchecked.
     */
    var checked = false
}
