/*
 * One past withdrawal request, holding its amount, request time, id and an int type.
 */
package com.pelretra.yuejianghu.module.client.bean

data class WithdrawRecordBean(
    val amount:Number,//提现多少元
    val createTime:String,//申请时间
    val id:Int,//提现id
    val type:Int
)
