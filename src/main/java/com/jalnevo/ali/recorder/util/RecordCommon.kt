package com.jalnevo.ali.recorder.util

import android.content.Context
import com.aliyun.common.utils.StorageUtils
import java.io.File

/**
 * Copies the recorder's resources from the APK's assets into the cache folder, where the SDK reads
 * them: QU_NAME (filters, face-track model) by copyAll, RACE_NAME (beauty) by copyRace. A folder
 * the APK doesn't ship copies nothing.
 */
object RecordCommon {
    const val QU_NAME = "AliyunDemo"
    const val RACE_NAME = "race"

    fun copyAll(context: Context?) {
        // A null context copies nothing.
        context ?: return
        copyAssets(context, QU_NAME, File(StorageUtils.getCacheDirectory(context), QU_NAME))
    }

    fun copyRace(context: Context?) {
        context ?: return
        copyAssets(context, RACE_NAME, File(StorageUtils.getCacheDirectory(context), RACE_NAME))
    }

    private fun copyAssets(context: Context, assetPath: String, target: File) {
        // orEmpty turns a null listing into no entries.
        for (name in context.assets.list(assetPath).orEmpty()) {
            val path = "$assetPath/$name"
            val file = File(target, name)
            // An entry that lists no children is copied as a file; one that does is walked into
            // recursively.
            if (context.assets.list(path).isNullOrEmpty()) {
                file.parentFile?.mkdirs()
                // Existing files are overwritten. use closes both streams even when the copy
                // throws.
                context.assets.open(path).use { input -> file.outputStream().use { input.copyTo(it) } }
            } else {
                copyAssets(context, path, file)
            }
        }
    }
}
