package com.pelretra.yuejianghu.module.video.bean

/**
 * Temporary Aliyun credentials for the player; expiration is a UTC time in
 * "yyyy-MM-dd'T'HH:mm:ss'Z'" form.
 */
data class StsBean(
    val accessKeyId: String = "",
    val accessKeySecret: String = "",
    val expiration: String = "",
    val securityToken: String = ""
)
