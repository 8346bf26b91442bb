package com.jalnevo.ali.video.common.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateTimeUtils {
    /**
     * The local date and time, usable in a file name, e.g. "2026-12-12-17-30-05".
     */
    fun getDateTimeFromMillisecond(millisecond: Long): String {
        // A new SimpleDateFormat on each call, so no instance is shared between threads. Locale.US
        // keeps the digits ASCII.
        return SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US).format(Date(millisecond))
    }
}
