/*
 * An immutable data holder for sign-in fields, compared and copied field by field.
 */
package com.pelretra.yuejianghu.module.client.bean

data class SignBean(val avatar: String, val dateWeek: String, val isSign: Int, val jhPoint: Int, val nickname: String, val signCount: Int)
