/*
 * Carries one customer record for the list rows. The adapter reads id, name, rank, followInfo,
 * followTime, createTime and mobile, and the nullable fields may be null.
 */
package com.pelretra.yuejianghu.module.circle.contacts.oa

data class CustomerBean(
    var address: String?,
    var content: String,
    var followId: Int,
    var followInfo: String,
    var followTime: String,
    var followWay: String,
    var id: Int,
    var idNumber: String?,
    var mobile: String,
    var name: String,
    var remark: String?,
    var sex: Int,
    var birthday: String?,
    var project: String?,
    var rank: String,
    var createTime: String
)
