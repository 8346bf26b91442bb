/*
 * Holds one coin record entry: its text content, creation time and an integer coin count in
 * jhCoin.
 */
package com.pelretra.yuejianghu.module.client.bean

data class CoinRecordBean(
        val content: String,
        val createTime: String,
        val jhCoin: Int
)
