/*
 * Holds one blog post's author, location, counters, text and media as a data class, so equals,
 * hashCode, copy and toString are built from the constructor properties; only aliVideoId and the
 * two image lists may be null.
 */
package com.pelretra.yuejianghu.module.circle.blog

import com.pelretra.yuejianghu.bean.ImageBean

/**
 * All constructor properties are var, so changing one after an instance is stored in a hash-based
 * set or map changes its hash code.
 */
data class BlogBean(
        var aliVideoId: String?,
        var avatar: String,
        var city: String,
        var clickCount: Int,
        var content: String,
        var createTime: String,
        var duration: Int,
        var id: Int,
        var isFocus: Int,
        var isLove: Int,
        var jhNo: Int,
        var loveCount: Int,
        var nickname: String,
        var province: String,
        var replyCount: Int,
        var shareCount: Int,
        var summary: String,
        var typeId: Int,
        var typeName: String,
        var userId: Int,
        var videoCover: String,
        var detailImageList: List<ImageBean>?,
        var imageList: List<String>?) {
    // Selection state, kept out of equals/hashCode/copy
    var checked: Boolean = false
}
