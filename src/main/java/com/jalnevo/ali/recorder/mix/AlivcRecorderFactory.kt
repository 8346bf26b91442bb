/*
 * Returns the recorder that AliyunRecorderCreator gives for the context; the type argument does
 * not affect the result.
 */
package com.jalnevo.ali.recorder.mix

import android.content.Context
import com.aliyun.recorder.AliyunRecorderCreator
import com.aliyun.recorder.supply.AliyunIRecorder

object AlivcRecorderFactory {
    enum class RecorderType {
        GENERAL
    }

    fun createAlivcRecorderFactory(type: RecorderType, context: Context): AliyunIRecorder {
        return AliyunRecorderCreator.getRecorderInstance(context)
    }
}
