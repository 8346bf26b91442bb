/*
 * One contact entry, grouped by first letter in ContactsLetterBean.
 */
package com.pelretra.yuejianghu.module.circle.contacts

data class ContactsInfoBean(
    var avatar: String,
    var firstLetter: String,
    var id: Int,
    var nickname: String,
    var state: Int,
)
