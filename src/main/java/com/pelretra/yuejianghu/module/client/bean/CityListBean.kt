/*
 * Combines a hot-city list with letter-indexed city groups; either mutable list may be null.
 */
package com.pelretra.yuejianghu.module.client.bean

data class CityListBean(
        val hotList: MutableList<CityBean>?,
        val groupList: MutableList<CityIndexBean>?
)
