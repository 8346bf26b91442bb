/*
 * Carries one SKU, with each price held both as a Number and as display text; ItemSkuAdapter reads
 * only imageUrl, title and vipPriceDesc.
 */
package com.pelretra.yuejianghu.module.buy.store

data class ItemSkuBean(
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
        var spuContent: String,
        var title: String,
        var vipPrice: Number,
        var vipPriceDesc: String,
        var isShelf: Int,
        var itemId: Int,
        var itemNumber: String,
        var unit: String
){
    /**
     * Declared outside the constructor, so it starts false and is left out of equals, hashCode,
     * copy and toString.
     */
    var checked: Boolean = false
}
