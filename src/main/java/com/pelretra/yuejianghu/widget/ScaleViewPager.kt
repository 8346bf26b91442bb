package com.pelretra.yuejianghu.widget

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet

import com.blankj.utilcode.util.SizeUtils

/**
 * Banner pager that shows the edges of the neighbouring pages, drawn smaller than the current one.
 */
class ScaleViewPager : ViewPager {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        val side = SizeUtils.dp2px(24f)
        setPadding(side, 0, side, 0)
        clipToPadding = false
        pageMargin = SizeUtils.dp2px(8f)
        // Position is 0 for the current page and +-1 for its neighbours; the padding shifts it by
        // side / page width, which only changes the scale a little.
        setPageTransformer(false) { page, position ->
            val scale = 1f - MIN_SCALE_GAP * Math.min(1f, Math.abs(position))
            page.scaleX = scale
            page.scaleY = scale
        }
    }

    companion object {
        private const val MIN_SCALE_GAP = 0.1f
    }
}
