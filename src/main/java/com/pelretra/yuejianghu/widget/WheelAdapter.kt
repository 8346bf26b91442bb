package com.pelretra.yuejianghu.widget

/**
 * The strings a [WheelView] shows, one per row.
 */
class WheelAdapter {
    // The setter keeps another JVM name, so setData below can be called in Java form as well.
    var data: List<String>? = null
        @JvmName("assignData") set

    fun setData(list: List<String>?) {
        data = list
    }

    val itemsCount: Int
        get() = data?.size ?: 0

    fun getItem(index: Int): String = data?.get(index) ?: ""
}
