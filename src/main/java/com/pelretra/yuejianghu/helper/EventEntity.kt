package com.pelretra.yuejianghu.helper

/**
 * 通用事件提交类
 */
class EventEntity(val type: EventType, val obj: Any? = null)
