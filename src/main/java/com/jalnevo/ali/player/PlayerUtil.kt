package com.jalnevo.ali.player

import java.util.Locale

object PlayerUtil {
    /**
     * Milliseconds as "mm:ss", or "h:mm:ss" from one hour; 0, negative or a day and more give
     * "00:00".
     */
    fun stringForTime(timeMs: Long): String {
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, one day.
        if (timeMs <= 0 || timeMs >= 24 * 60 * 60 * 1000) {
            return "00:00"
        }
        val totalSeconds = timeMs / 1000
        val seconds = totalSeconds % 60
        // For example, 3,725,000 ms is 3725 s, which gives "1:02:05".
        val minutes = totalSeconds / 60 % 60
        // Not taken mod 24, because the check above keeps it at 23 at most.
        val hours = totalSeconds / 3600
        return if (hours > 0) {
            String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.US, "%02d:%02d", minutes, seconds)
        }
    }
}
