/*
 * Holds invite data: a description, an optional list of image strings, a jhNo number and two QR
 * code strings.
 */
package com.pelretra.yuejianghu.module.client.bean

data class InviteBean(
    val description: String,
    val imageList: List<String>?,
    val jhNo: Int,
    val qrcode: String,
    val qrcodeLink: String
)
