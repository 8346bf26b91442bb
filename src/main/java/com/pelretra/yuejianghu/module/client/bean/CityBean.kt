/*
 * Holds one city entry, pairing the city name with a first-letter string.
 */
package com.pelretra.yuejianghu.module.client.bean

data class CityBean(
        val firstLetter: String,
        val name: String
)
