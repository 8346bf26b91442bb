/*
 * Holds an order confirmation: an address that may be null, plus per-store entries.
 */
package com.pelretra.yuejianghu.module.buy.store.order

import com.pelretra.yuejianghu.module.buy.shop.AddressBean

data class StoreOrderConfirmBean(val address: AddressBean?, val confirmList: List<StoreOrderConfirmChildBean>)
