/*
 * Image view that clips its drawing to a rectangle with separately sized curved corners. setRadius
 * converts dp values to pixels and stores them; onDraw builds a path from those radii and the
 * current size, clips the canvas, and lets the image draw inside it. Radii start at 0, so until
 * setRadius is called the path is a plain rectangle. setRadius does not invalidate, so new radii
 * appear on the next draw.
 */
package com.pelretra.yuejianghu.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet
import com.blankj.utilcode.util.SizeUtils
import kotlin.math.max

class CornerImageView : AppCompatImageView {
    private var mLeftTopRadius: Int = 0
    private var mLeftBottomRadius: Int = 0
    private var mRightBottomRadius: Int = 0
    private var mRightTopRadius: Int = 0
    private var mWidth: Int = 0
    private var mHeight: Int = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        mWidth = width
        mHeight = height
    }

    override fun onDraw(canvas: Canvas?) {
        // Width needed for the larger left and the larger right corner side by side; for example,
        // 10 and 20 px on the left with 8 px on the right need 28 px.
        val mXMinWidth = max(mLeftTopRadius, mLeftBottomRadius) + max(mRightTopRadius,
            mRightBottomRadius)
        val mYMinWidth = max(mLeftTopRadius, mRightTopRadius) + max(mLeftBottomRadius,
            mRightBottomRadius)

        // If the view is too small for its corners, the clip is skipped and the image draws
        // unclipped.
        if (width >= mXMinWidth && height > mYMinWidth) {
            val path = Path()
            //左上角
            path.moveTo(mLeftTopRadius.toFloat(), 0f)
            //右上角
            path.lineTo(width - mRightTopRadius.toFloat(), 0f)
            // Each corner is a quadratic curve whose control point is the view's corner, which
            // gives a rounded but not exactly circular corner.
            path.quadTo(width.toFloat(), 0f, width.toFloat(), mRightTopRadius.toFloat())
            //右下角
            path.lineTo(width.toFloat(), height - mRightBottomRadius.toFloat())
            path.quadTo(width.toFloat(),
                height.toFloat(),
                width - mRightBottomRadius.toFloat(),
                height.toFloat())
            //左下角
            path.lineTo(mLeftBottomRadius.toFloat(), height.toFloat())
            path.quadTo(0f,
                height.toFloat(),
                0f,
                height - mLeftBottomRadius.toFloat())
            //左上角
            path.lineTo(0f, mLeftTopRadius.toFloat())
            path.quadTo(0f, 0f, mLeftTopRadius.toFloat(), 0f)

            canvas?.clipPath(path)
        }
        super.onDraw(canvas)
    }

    fun setRadius(radius: Int) {
        setRadius(radius, radius, radius, radius)
    }

    fun setRadius(lt: Int, rt: Int, rb: Int, lb: Int) {
        // Arguments are dp; the stored values are pixels for the current screen density.
        mLeftTopRadius = SizeUtils.dp2px(lt.toFloat())
        mRightTopRadius = SizeUtils.dp2px(rt.toFloat())
        mRightBottomRadius = SizeUtils.dp2px(rb.toFloat())
        mLeftBottomRadius = SizeUtils.dp2px(lb.toFloat())
    }
}
