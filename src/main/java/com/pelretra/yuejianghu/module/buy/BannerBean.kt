/*
 * Holds one banner entry; BannerAdapter reads only its imageUrl.
 */
package com.pelretra.yuejianghu.module.buy

data class BannerBean(
    val content: String,
    val imageUrl: String,
    val title: String,
    val type: Int
)
