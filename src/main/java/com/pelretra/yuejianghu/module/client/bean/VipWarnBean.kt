/*
 * Immutable pair of an explain string and a list of detail strings.
 */
package com.pelretra.yuejianghu.module.client.bean

data class VipWarnBean(
    val detailList: List<String>,
    val explain: String
)
