package com.pelretra.yuejianghu.network

import com.blankj.utilcode.util.SPUtils

/**
 * The backend's base URL (ending in "/"), a setting rather than a fixed address: the Java system
 * property `yuejianghu.base_url`, else the SPUtils key `base_url`. Endpoint paths are relative to it.
 */
object Url {

    val baseUrl: String
        get() = System.getProperty("yuejianghu.base_url") ?: SPUtils.getInstance().getString("base_url")
}
