/*
 * Detects a notched screen and picks how much to shrink the video area so its height-to-width
 * ratio comes closest to 16:9. init must run before isBangs or videoLayoutForm are read. Until
 * then they stay false and FORM_NORMAL, and every call overwrites both.
 */
package com.pelretra.yuejianghu.helper

import android.content.Context

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.jalnevo.ali.video.common.util.ScreenUtils

object BangsHelper {
    const val FORM_NORMAL = 0
    const val FORM_MARGIN_TOP = 1
    const val FORM_MARGIN_TOP_BOTTOM = 2
    var isBangs = false
    var videoLayoutForm = 0

    fun init(context: Context) {
        val screenHeight = ScreenUtils.getHeight(context)
        val realScreenHeight = ScreenUtils.getRealHeight(context)
        val navigationBarHeight = BarUtils.getNavBarHeight()
        // A notch is assumed whenever the gap between the real and usable heights is not exactly
        // the navigation bar height.
        isBangs = realScreenHeight - screenHeight != navigationBarHeight
        val statusBarHeight = BarUtils.getStatusBarHeight()
        val screenWidth = ScreenUtils.getWidth(context)

        var best = 0
        if (isBangs) {
            val withStatusBar = screenHeight.toFloat() / screenWidth //带上状态栏的高宽比
            val withMargins = (screenHeight - SizeUtils.dp2px(50f)).toFloat() / screenWidth //带上状态栏和margintop的高宽比
            // On a notched screen only two candidates compete and FORM_NORMAL is never chosen. On
            // a tie, FORM_MARGIN_TOP wins because the comparison is strict.
            best = if (Math.abs(16f / 9 - withStatusBar) > Math.abs(16f / 9 - withMargins)) {
                FORM_MARGIN_TOP_BOTTOM
            } else {
                FORM_MARGIN_TOP
            }
        } else {
            val origin = screenHeight.toFloat() / screenWidth
            val withMargin = (screenHeight - statusBarHeight).toFloat() / screenWidth
            val withMargins = (screenHeight - statusBarHeight - SizeUtils.dp2px(50f)).toFloat() / screenWidth
            // Math.min returns one of its arguments, so the exact float comparisons below match
            // one of them. For example, take 1080x2040 with a 72px status bar and 50dp equal to
            // 150px. The ratios are 1.889, 1.822 and 1.683, whose distances from 16:9 are 0.111,
            // 0.044 and 0.094, so FORM_MARGIN_TOP is chosen. If origin is closest, best stays 0,
            // which is FORM_NORMAL.
            val min = Math.min(Math.abs(16f / 9 - origin), Math.min(Math.abs(16f / 9 - withMargin), Math.abs(16f / 9 - withMargins)))
            if (min == Math.abs(16f / 9 - withMargin)) {
                best = FORM_MARGIN_TOP
            } else if (min == Math.abs(16f / 9 - withMargins)) {
                best = FORM_MARGIN_TOP_BOTTOM
            }
        }
        videoLayoutForm = best
    }
}
