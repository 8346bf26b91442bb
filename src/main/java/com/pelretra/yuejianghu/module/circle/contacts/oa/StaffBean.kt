/*
 * One staff row; isAdd 1 marks a current group member.
 */
package com.pelretra.yuejianghu.module.circle.contacts.oa

data class StaffBean(
    var avatar: String,
    var id: Int,
    var isAdd: Int,
    var nickname: String,
    var staffLevel: Int
)
