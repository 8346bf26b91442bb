/*
 * Lays out children left to right and wraps to a new row when the next child, margins included, no
 * longer fits the width. onMeasure walks the children to find the widest row and the sum of the
 * row heights, which it uses when a dimension is not EXACTLY. onLayout repeats the same wrapping
 * to group children into mAllViews, with each row's height in mLineHeight, then places each row
 * below the previous one. Children must carry MarginLayoutParams, which the generateLayoutParams
 * overrides supply.
 */
package com.pelretra.yuejianghu.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * @Description 流式布局
 */
class FlowLayout : ViewGroup {

    /**
     * 存放所有的view
     */
    private val mAllViews = ArrayList<ArrayList<View>>()
    /**
     * 每一行的高度
     */
    private val mLineHeight = ArrayList<Int>()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // If this size is 0, every child fails the fit test and gets its own row.
        var width = MeasureSpec.getSize(widthMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        //父中需要保存子类的计算测量结果，为后面的移动操作提供可能的条件
        val childCount = childCount
        var lineWidth = 0
        var lineHeight = 0

        var maxHeigh = 0
        var maxWidth = 0

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val lp = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val childHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin
            //如果fatherWidth当前的行的宽度，换行后需要清空一行的宽度记录
            if (lineWidth + childWidth > width) {
                // Both the finished row's width and the new child's width count, so a single child
                // wider than the layout still sets maxWidth.
                maxWidth = Math.max(maxWidth, Math.max(lineWidth, childWidth))
                lineWidth = childWidth

                //叠加当前高度
                maxHeigh += lineHeight
                lineHeight = childHeight
            } else {
                //否则叠加值lineWidth，lineHeight取最大高度
                lineWidth += childWidth
                lineHeight = Math.max(lineHeight, childHeight)
            }

            // The last row is never closed by a wrap, so its width and height are added here.
            if (i == childCount - 1) {
                maxWidth = Math.max(maxWidth, lineWidth)
                //叠加当前高度
                maxHeigh += lineHeight
            }

        }
        //计算高度
        setMeasuredDimension(if (widthMode == MeasureSpec.EXACTLY) width else maxWidth,
            if (heightMode == MeasureSpec.EXACTLY) height else maxHeigh)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The row lists are rebuilt on every layout pass, so no children are kept from an earlier
        // pass.
        mAllViews.clear()
        mLineHeight.clear()
        var width = width
        var lineWidth = 0
        var lineHeight = 0
        //存放每一行的view
        var lineView = ArrayList<View>()
        //获得子view的数量
        val childCount = childCount

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val lp = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth     //已经把它测量完毕了,拿出差值对其位置进行摆放
            val childHeight = child.measuredHeight

            // This is the same wrap test as in onMeasure, here checked against the final width.
            if (childWidth + lp.leftMargin + lp.rightMargin + lineWidth > width) {
                //记录当前行的高度
                mLineHeight.add(lineHeight)
                //记录需要换行的所有布局
                mAllViews.add(lineView)

                //换行后需要重新记录
                lineWidth = 0
                lineHeight = 0
                lineView = ArrayList()
            }
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin)
            lineView.add(child)
        }
        // The final row is added after the loop; with no children, this adds one empty row of
        // height 0.
        mLineHeight.add(lineHeight)
        mAllViews.add(lineView)

        //负责存放，后续进行的叠加
        var top = 0
        var left = 0

        for (i in 0 until mAllViews.size) {
            //获得每一行view的集合
            lineView = mAllViews[i]
            //获取行存放的高度
            lineHeight = mLineHeight[i]
            for (j in 0 until lineView.size) {
                val child = lineView[j]
                // A GONE child still took up width when the rows were split above, but it is not
                // positioned and does not advance left.
                if (child.visibility == View.GONE) {
                    continue
                }
                val lp = child.layoutParams as MarginLayoutParams

                val lc = left + lp.leftMargin
                val tc = top + lp.topMargin
                val rc = lc + child.measuredWidth
                val bc = tc + child.measuredHeight
                child.layout(lc, tc, rc, bc)
                //摆放完一个布局后left叠加为新的left,在放下一个模块的时候模块的左边布局+上一个模块的right以及right和left之间的间隔即为左边的间隔
                left += child.measuredWidth + lp.rightMargin + lp.leftMargin

            }
            //需要把前面的行数叠加上
            top += lineHeight
            // Each row starts back at the left edge, below the full height of the previous row.
            left = 0
        }

    }

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams {
        return MarginLayoutParams(p)
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        // Default params fill the parent in both directions.
        return MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

}
