/*
 * Fan row data; isDouble is 0 or 1, flipped by follow requests.
 */
package com.pelretra.yuejianghu.module.circle.contacts

data class FanBean(
        var avatar : String,
        var id : Int,
        var isDouble : Int,
        var nickname : String
)
