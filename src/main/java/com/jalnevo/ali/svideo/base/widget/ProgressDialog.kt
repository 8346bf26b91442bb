package com.jalnevo.ali.svideo.base.widget

import android.content.Context

/**
 * A progress dialog that shows a horizontal bar unless setProgressStyle asks for the spinner (0).
 */
@Suppress("DEPRECATION")
class ProgressDialog(context: Context?) : android.app.ProgressDialog(context) {
    init {
        // Set in init, so the bar is the default; a later setProgressStyle call replaces it.
        setProgressStyle(STYLE_HORIZONTAL)
    }
}
