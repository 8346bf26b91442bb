/*
 * Groups an image URL with its upload address and upload auth strings.
 */
package com.pelretra.yuejianghu.module.video.bean

data class ImageAuthBean(
        val imageUrl: String,
        val uploadAddress: String,
        val uploadAuth: String
)
