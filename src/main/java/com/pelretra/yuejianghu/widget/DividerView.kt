/*
 * Draws one dashed line through the middle of the view, either horizontal or vertical. The
 * constructor reads the dash sizes, stroke width, color and orientation from XML once into a
 * stroke Paint with a DashPathEffect. onDraw only chooses the axis.
 */
package com.pelretra.yuejianghu.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.pelretra.yuejianghu.R

/**
 * @Description 虚线
 */
class DividerView : View {
    private val mPaint: Paint

    private val mOrientation: Int

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        val arr = context!!.theme.obtainStyledAttributes(attrs, R.styleable.DividerView, 0, 0)

        val dashGap: Int
        val dashWidth: Int
        val strokeWidth: Int
        val color: Int
        try {
            // Defaults are 5 and 5 px for the dash pattern and 3 px for the stroke, with black as
            // the color; recycle sits in finally, so the TypedArray is freed even if a read
            // throws.
            dashGap = arr.getDimensionPixelSize(0, 5)
            dashWidth = arr.getDimensionPixelSize(1, 5)
            strokeWidth = arr.getDimensionPixelSize(2, 3)
            color = arr.getColor(3, Color.BLACK)
            mOrientation = arr.getInt(4, 0)
        } finally {
            arr.recycle()
        }

        mPaint = Paint()
        mPaint.isAntiAlias = true
        mPaint.color = color
        mPaint.style = Paint.Style.STROKE
        mPaint.strokeWidth = strokeWidth.toFloat()
        mPaint.pathEffect = DashPathEffect(floatArrayOf(dashGap.toFloat(), dashWidth.toFloat()), 0f)
    }

    override fun onDraw(canvas: Canvas?) {
        // Any orientation value other than 0 draws the vertical line.
        if (mOrientation == 0) {    //horizontal
            val y = height * 0.5f
            canvas?.drawLine(0f, y, width.toFloat(), y, mPaint)
        } else {
            val x = width * 0.5f
            canvas?.drawLine(x, 0f, x, height.toFloat(), mPaint)
        }

    }

}
