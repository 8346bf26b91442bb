/*
 * Store group in the cart with its items and selection flag.
 */
package com.pelretra.yuejianghu.module.buy.store

data class CartStoreBean(
    val storeId: Int,
    val storeName: String,
    val cartList: List<CartItemBean>?,
) {
    var checked = false
}
