/*
 * Groups city entries under a single first-letter string; the city list itself may be null.
 */
package com.pelretra.yuejianghu.module.client.bean

data class CityIndexBean(
        val firstLetter: String,
        val cityList: List<CityBean>?
)
