/*
 * Holds a location as plain strings: address, name and place, plus the province, city and
 * district.
 */
package com.pelretra.yuejianghu.module.client.bean

data class LocationBean(
        val address: String,
        val city: String,
        val district: String,
        val name: String,
        val place: String,
        val province: String
)
