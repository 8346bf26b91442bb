/*
 * Holds one shared AliyunVodCompose, created once when the INSTANCE constant is first initialized;
 * it may be null.
 */
package com.pelretra.yuejianghu.helper

import com.aliyun.qupai.editor.impl.AliyunComposeFactory
import com.aliyun.qupai.editor.impl.AliyunVodCompose

/**
 *
 * function:混合工厂
 */
enum class ComposeFactory {
    INSTANCE;

    val aliyunVodCompose: AliyunVodCompose? = AliyunComposeFactory.createAliyunVodCompose()
}
