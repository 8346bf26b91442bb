/*
 * Holds one immutable record of content text, creation time, an Int point value and an Int isRed
 * field.
 */
package com.pelretra.yuejianghu.module.client.bean

data class PointBean(
    val content: String,
    val createTime: String,
    val isRed: Int,
    val point: Int
)
