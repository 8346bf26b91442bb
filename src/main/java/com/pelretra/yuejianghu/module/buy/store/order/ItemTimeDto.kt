/*
 * Holds one time slot of a date with its selection state.
 */
package com.pelretra.yuejianghu.module.buy.store.order

class ItemTimeDto(val date: String, val desc: String, val time: String) {
    var state: Int = -1 //0-可选，1-选中，-1-不可选
}
