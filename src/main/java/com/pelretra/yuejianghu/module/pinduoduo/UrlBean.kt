/*
 * Immutable value holder of five non-null URL strings, compared by value.
 */
package com.pelretra.yuejianghu.module.pinduoduo

data class UrlBean(
    val mobileShortUrl: String,
    val mobileUrl: String,
    val schemaUrl: String,
    val shortUrl: String,
    val url: String
)
