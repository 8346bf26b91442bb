/*
 * Callback that receives the index of the selected item.
 */
package com.pelretra.yuejianghu.widget

fun interface OnWheelSelectedListener {
    fun onItemSelected(index: Int)
}
