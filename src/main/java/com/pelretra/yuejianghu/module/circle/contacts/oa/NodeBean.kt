/*
 * One list entry: a content text and its follow-up info text.
 */
package com.pelretra.yuejianghu.module.circle.contacts.oa

data class NodeBean(var content: String, var followInfo: String)
