/*
 * Holds one balance record entry: its text content, creation time and an amount typed as a generic
 * Number.
 */
package com.pelretra.yuejianghu.module.client.bean

data class BalanceRecordBean(
        val content: String,
        val createTime: String,
        val amount: Number
)
