package com.jalnevo.ali.video.common.util

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager

object ScreenUtils {
    /** The usable width in px. */
    fun getWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    /** The usable height in px, without the bars the system takes. */
    fun getHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }

    /** The whole height of the screen in px. */
    @Suppress("DEPRECATION")
    fun getRealHeight(context: Context): Int {
        val metrics = DisplayMetrics()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealMetrics(metrics)
        return metrics.heightPixels
    }

    /** The height of the navigation bar in px, 0 when the system has none. */
    fun getNavigationHeight(context: Context): Int {
        // The platform dimen is looked up by name, and 0 means it is not defined. A defined height
        // does not prove the bar is shown.
        val id = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
