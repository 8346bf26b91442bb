/*
 * Draws a vertical index of "#" and A–Z and turns touches on it into letter callbacks. The view's
 * height is split evenly among the 27 letters. onDraw paints the chosen slot red and bold.
 * dispatchTouchEvent maps the touch y to a slot, reports each newly entered letter and stores it
 * as mChoose. Lifting the finger clears the choice.
 */
package com.pelretra.yuejianghu.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.blankj.utilcode.util.ConvertUtils

class LetterListView : View {
    var onTouchingLetterChangedListener: OnTouchingLetterChangedListener? = null

    private val mLetters = arrayOf(
        "#", "A", "B", "C", "D", "E", "F",
        "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
        "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"
    )
    /**
     * Index into mLetters of the highlighted letter; -1 means none is highlighted.
     */
    private var mChoose = -1
    private val mPaint = Paint()
    private var mShowBkg: Boolean = false

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (mShowBkg) {
            // 设置背景透明
            canvas.drawColor(Color.parseColor("#00000000"))
        }

        // 选中的字母使用高亮颜色
        val height = height
        val width = width
        // Integer slot height, e.g. 540 px / 27 = 20, so letter i gets its baseline at 20 * (i +
        // 1), the bottom of its slot.
        val singleHeight = height / mLetters.size
        for (i in mLetters.indices) {
            mPaint.color = 0xff333333.toInt()
            mPaint.textSize = ConvertUtils.sp2px(12f).toFloat()
            mPaint.typeface = Typeface.DEFAULT_BOLD
            // 抗锯齿
            mPaint.isAntiAlias = true
            if (i == mChoose) {
                mPaint.color = Color.parseColor("#ffE0222F")
                mPaint.isFakeBoldText = true
            }
            val xPos = width / 2 - mPaint.measureText(mLetters[i]) / 2
            val yPos = (singleHeight * i + singleHeight).toFloat()
            canvas.drawText(mLetters[i], xPos, yPos, mPaint)
            // Resetting stops the red color and fake bold of a chosen letter from carrying over to
            // the next letter.
            mPaint.reset()
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        val y = event.y
        val oldChoose = mChoose
        val listener = onTouchingLetterChangedListener
        // Slot under the finger: y = 105 on a 540 px view gives 105 / 540 * 27 = 5.25, so index 5,
        // "E". Touches above or below the view give indices outside mLetters, which are ignored
        // below.
        val c = (y / height * mLetters.size).toInt()

        when (action) {
            MotionEvent.ACTION_UP -> {
                mShowBkg = false
                mChoose = -1//清除选中状态
                invalidate()
            }
            MotionEvent.ACTION_MOVE,MotionEvent.ACTION_DOWN -> {
                if (action==MotionEvent.ACTION_DOWN){
                    mShowBkg = true
                }
                // The choice changes and redraws only when a listener is set and the finger has
                // entered a different slot.
                if (oldChoose != c && listener != null) {
                    if (c in mLetters.indices) {
                        listener.onTouchingLetterChanged(mLetters[c])
                        mChoose = c
                        invalidate()
                    }
                }
            }
        }
        // Consuming every event keeps the later MOVE and UP events coming to this view.
        return true
    }

    interface OnTouchingLetterChangedListener {
        fun onTouchingLetterChanged(letter: String)
    }
}
