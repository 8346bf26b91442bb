/*
 * Carries share text and link; the image and file URLs may be null.
 */
package com.pelretra.yuejianghu.bean

data class ShareBean(
    val shareTitle : String,
    val shareContent : String,
    val sharImageUrl : String?,
    val sharLink : String,
    val fileUrl : String?
)
