package com.pelretra.yuejianghu.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

/**
 * GridView that measures all its rows, so it can sit inside a scrolling parent without scrolling
 * itself.
 */
class NoScrollGridView : GridView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The largest size a MeasureSpec can carry, with AT_MOST, lets the grid report its full
        // height.
        val expandSpec = MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, expandSpec)
    }
}
