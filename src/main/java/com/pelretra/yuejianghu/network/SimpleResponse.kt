package com.pelretra.yuejianghu.network

/**
 * The backend's answer without its data, for calls that only need to know it went through.
 */
data class SimpleResponse(var code: Int, var msg: String?)
