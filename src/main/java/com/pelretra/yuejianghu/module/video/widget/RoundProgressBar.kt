/*
 * Draws progress as a 2dp red ring arc that starts at 12 o'clock and sweeps clockwise in
 * proportion to progress over max. Setting progress posts a redraw, but setting max does not, so a
 * new max shows only on the next redraw.
 */
package com.pelretra.yuejianghu.module.video.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.blankj.utilcode.util.SizeUtils

class RoundProgressBar : View {

    private val mPaint: Paint

    var progress: Long = 0
        set(value) {
            field = value
            // postInvalidate lets progress be set from a background thread.
            postInvalidate()
        }
    var max: Long = 0

    constructor(context: Context?) : super(context) {
        mPaint = Paint()
        mPaint.strokeWidth = SizeUtils.dp2px(2F).toFloat()
        mPaint.color = 0xFFE0222F.toInt()
        mPaint.style = Paint.Style.STROKE
        mPaint.isAntiAlias = true
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        mPaint = Paint()
        mPaint.strokeWidth = SizeUtils.dp2px(2F).toFloat()
        mPaint.color = 0xFFE0222F.toInt()
        mPaint.style = Paint.Style.STROKE
        mPaint.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Inset by 1dp, half the stroke, so the stroke stays inside the view; with width 100px at
        // density 2, the radius is 48 and the arc box runs 2..98.
        val outerRadius = width / 2 - SizeUtils.dp2px(1F)
        val centerX = width / 2
        val left = centerX - outerRadius
        val right = centerX + outerRadius
        // No sweep until a max has been set, to avoid dividing by zero
        val sweep = if (max != 0L) 360 * progress / max else 0L
        // The box uses left and right for both axes, so it is square and sized from width alone;
        // Long division truncates, e.g. progress 1 of max 7 sweeps 51 degrees.
        canvas?.drawArc(RectF(left.toFloat(), left.toFloat(), right.toFloat(), right.toFloat()), -90F, sweep.toFloat(), false, mPaint)
    }
}
