/*
 * Result of adding an order: its number, the amount to pay and the creation time.
 */
package com.pelretra.yuejianghu.module.buy

data class OrderAddBean(
    val number: String,
    val payPrice: Number,
    val createTime: String
)
