/*
 * Subclasses the push SDK's PushService without adding behavior of its own.
 */
package com.pelretra.yuejianghu.getui

import com.igexin.sdk.PushService

class PushServiceImpl : PushService()
