/*
 * Holds one parsed push payload: its title, type and content text.
 */
package com.pelretra.yuejianghu.getui

data class PushBean(val title: String, val type: String, val content: String)
