/*
 * Holds one blog category as an id paired with its display name.
 */
package com.pelretra.yuejianghu.module.circle.blog

data class BlogTypeBean(
    val id: Int,
    val name: String)
