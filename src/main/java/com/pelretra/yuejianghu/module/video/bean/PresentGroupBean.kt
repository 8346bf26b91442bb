/*
 * A coin balance plus three present lists, each of which may be null.
 */
package com.pelretra.yuejianghu.module.video.bean

data class PresentGroupBean(
    val jhCoin: Int,
    val hotList: List<PresentBean>?,
    val nobleList: List<PresentBean>?,
    val richList: List<PresentBean>?
)
