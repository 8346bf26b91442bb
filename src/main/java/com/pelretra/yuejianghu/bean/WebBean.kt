/*
 * Pairs a link with a title; neither value may be null.
 */
package com.pelretra.yuejianghu.bean

data class WebBean(val link: String, val title: String)
