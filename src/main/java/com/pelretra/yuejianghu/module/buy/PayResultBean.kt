/*
 * The backend's payment reply: the Alipay order string, or the fields OrderPayActivity copies into
 * a WeChat PayReq.
 */
package com.pelretra.yuejianghu.module.buy

data class PayResultBean(
    val aliPayBody: String,
    val appId: String,
    val nonceStr: String,
    val packageInfo: String,
    val partnerId: String,
    val prepayId: String,
    val sign: String,
    val timestamp: String
)
