/*
 * Immutable entry held in VipBean.detailList; all three fields are strings.
 */
package com.pelretra.yuejianghu.module.client.bean

data class VipLevelBean(
    val detail: String,
    val name: String,
    val vipCondition: String
)
