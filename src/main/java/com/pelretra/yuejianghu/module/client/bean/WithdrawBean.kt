/*
 * One selectable withdrawal amount, with checked marking whether it is chosen.
 */
package com.pelretra.yuejianghu.module.client.bean

class WithdrawBean(val amount:String) {
    var checked = false//是否选择
}
