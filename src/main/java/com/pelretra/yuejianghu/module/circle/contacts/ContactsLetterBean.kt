/*
 * Groups the contacts sharing one first letter, and the list may be null.
 */
package com.pelretra.yuejianghu.module.circle.contacts

data class ContactsLetterBean(
    val firstLetter: String,
    var addressBookList: List<ContactsInfoBean>?,
)
