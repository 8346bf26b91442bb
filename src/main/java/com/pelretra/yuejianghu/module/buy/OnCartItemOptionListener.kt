/*
 * Callbacks for cart item taps by position, and for rechecking the all-checked state.
 */
package com.pelretra.yuejianghu.module.buy

interface OnCartItemOptionListener {
    fun judgeParentAllCheck()
    fun clickPlus(position: Int)
    fun clickMinus(position: Int)
    fun clickSku(position: Int)
    fun clickWhole(position: Int)
}
