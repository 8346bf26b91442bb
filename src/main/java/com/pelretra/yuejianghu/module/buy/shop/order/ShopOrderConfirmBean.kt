/*
 * Holds a nullable address and a list of per-shop confirmation entries.
 */
package com.pelretra.yuejianghu.module.buy.shop.order

import com.pelretra.yuejianghu.module.buy.shop.AddressBean

data class ShopOrderConfirmBean(
    val address: AddressBean?,
    val confirmList: List<ShopOrderConfirmChildBean>
)
