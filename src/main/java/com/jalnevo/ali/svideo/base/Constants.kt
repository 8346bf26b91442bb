package com.jalnevo.ali.svideo.base

import android.os.Environment
import java.io.File

object Constants {
    /**
     * OUTPUT_PATH_DIR is built once, when this object is first used, from the external storage
     * root.
     */
    object SDCardConstants {
        /**
         * Where recordings and composed videos are written; ends with a separator.
         */
        val OUTPUT_PATH_DIR: String = Environment.getExternalStorageDirectory().absolutePath +
                File.separator + "YueJiangHu" + File.separator + "Video" + File.separator
    }
}
