/*
 * Mutable holder for a token, a sign key and two nullable hx credentials.
 */
package com.pelretra.yuejianghu.module.client.login

data class LoginBean(
        var token: String,
        var signKey: String,
        var hxUsername: String?,
        var hxPassword: String?
)
