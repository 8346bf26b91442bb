/*
 * Holds one service date with its label, its time strings and its integer full flags.
 */
package com.pelretra.yuejianghu.module.buy.store

data class ServiceTimeBean(
        val date: String,
        val dateDesc: String,
        val isFullList: List<Int>,
        val timeList: List<String>
)
