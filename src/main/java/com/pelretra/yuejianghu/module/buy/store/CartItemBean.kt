/*
 * Holds one cart entry as parsed data plus a local selection flag.
 */
package com.pelretra.yuejianghu.module.buy.store

data class CartItemBean(
        var buyNum: Int,
        var buyPrice: Number,
        var costPrice: Number,
        var id: Int,
        var imageUrl: String,
        var isShelf: Int,
        var spuContent: String,
        var title: String,
        var skuList: List<ItemSkuBean>?
) {
    /**
     * Outside the constructor, so equals, hashCode and copy ignore it.
     */
    var checked = false
}
