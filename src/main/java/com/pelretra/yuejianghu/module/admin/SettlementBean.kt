package com.pelretra.yuejianghu.module.admin

/**
 * 结算详情
 */
data class SettlementBean(
    val aliAccount:String,//支付宝账号
    val aliRealname:String,//支付宝真实姓名
    val storeMoney:Number,
    val storeRate:Number,//佣金费率
    val storeRateDesc:String,
    val shopMoney:Number,
    val shopRate:Number,//佣金费率
    val shopRateDesc:String,
    val type:Int,//结算方式
    val wxAccount: String,//微信账号
    val wxOpenid: String,//微信openid
    val wxRealname: String,//微信名称
)
