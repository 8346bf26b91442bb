/*
 * Draws a short label with its characters spread evenly across a fixed width, optionally followed
 * by a suffix string such as a colon. The width comes from measuring mCharCount copies of one
 * sample character, so labels of different lengths line up in one column. Attributes are read once
 * in init, then initPaint and textRect fill the cached sizes that onMeasure and onDraw use.
 */
package com.pelretra.yuejianghu.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.pelretra.yuejianghu.R

/**
 * @Description 两端对齐
 */
class AlignTextView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {

    //set
    private var mTextSize: Float = 20f
    private var mTextColor: Int = Color.parseColor("#777777")
    private var mCharCount = 1
    private var mTextContent: String? = null
    private var mColonContent: String? = null
    //cache
    private var mTextWidth = 0 //文本占用像素宽
    private var mTextLength = 0
    private var mPaint: Paint? = null
    private var mBaseLineY = 0f
    private var mFontMetrics: Paint.FontMetrics? = null
    private var mTextRectArray: Array<Rect?>? = null
    private var mSingleTexts: Array<String?>? = null
    private var mTextBoundsLength = 0f
    private var mColonWidth = 0

    init {
        if (attrs != null) {
            // Styleable entries are read by raw index (0 char count, 1 colon text, 2 text, 3
            // color, 4 size), so these indices depend on the order of entries in
            // R.styleable.AlignTextView.
            val typedArray = context!!.obtainStyledAttributes(attrs,
                R.styleable.AlignTextView, 0, 0)
            mTextSize = typedArray.getDimension(4, mTextSize)
            mTextColor = typedArray.getColor(3, mTextColor)
            mCharCount = typedArray.getInt(0, mCharCount)
            mTextContent = typedArray.getString(2)
            mColonContent = typedArray.getString(1)
            typedArray.recycle()
        }
        // initPaint must run before textRect, because textRect measures glyphs with the paint's
        // text size.
        initPaint()
        textRect()
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Width is the text column plus the suffix slot; height places the baseline below
        // paddingTop, then adds the descent and paddingBottom.
        setMeasuredDimension(mTextWidth + mColonWidth,
            (mBaseLineY + mFontMetrics!!.descent + paddingBottom).toInt())
    }


    override fun onDraw(canvas: Canvas?) {
        val contentWidth = mTextWidth.toFloat()
        if (mTextLength > 0) {
            // A single character has no gaps to spread into, so it is centered in the column.
            if (mTextLength == 1) {
                canvas?.drawText(mSingleTexts?.get(0) ?: "",
                    contentWidth / 2,
                    mBaseLineY,
                    mPaint!!)
            } else {
                var start = 0f
                // Leftover width is shared equally between the gaps: with an 80 px column and two
                // 20 px glyphs, spacing is (80 - 40) / 1 = 40, so the centers fall at 10 and 70.
                val spacing = (contentWidth - mTextBoundsLength) / (mTextLength - 1)
                for (i in 0 until mTextLength) {
                    // Paint alignment is CENTER, so x must be the glyph's center: half a width is
                    // added before drawing, and the other half plus the gap after.
                    start += mTextRectArray!![i]!!.width() / 2f                    //取半个字符宽度，后面再取一个半字符宽度
                    canvas?.drawText(mSingleTexts?.get(i) ?: "", start, mBaseLineY, mPaint!!)
                    start += mTextRectArray!![i]!!.width() / 2f + spacing                //加半个字符宽度，余下字符间距
                }

            }
        }

        mColonContent?.run {
            // The suffix is centered in its own slot just right of the column.
            canvas?.drawText(this,
                mTextWidth + mColonWidth / 2f,
                mBaseLineY,
                mPaint!!)
        }
    }

    private fun initPaint() {
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mPaint!!.color = mTextColor
        mPaint!!.textSize = mTextSize
        mPaint!!.textAlign = Paint.Align.CENTER
        mFontMetrics = mPaint!!.fontMetrics
        // ascent is negative, so subtracting it puts the baseline one ascent below the top
        // padding.
        mBaseLineY = paddingTop.toFloat() - mFontMetrics!!.ascent
    }

    private fun textRect() {
        val tempTextContent = StringBuilder()
        for (i in 0 until mCharCount) {
            tempTextContent.append("二")
        }
        val textRect = Rect()
        mPaint!!.getTextBounds(tempTextContent.toString(), 0, tempTextContent.length, textRect)
        // The column width is the ink bounds of the sample characters, not their advance width.
        mTextWidth = textRect.width()

        // Blank or missing text leaves mTextLength at 0, so onDraw skips the body, and mColonWidth
        // stays 0.
        if (mTextContent.isNullOrBlank()) return
        mTextContent = mTextContent!!.trim()      //去除空格
        mTextLength = mTextContent!!.length
        mTextRectArray = arrayOfNulls(mTextLength)
        mSingleTexts = arrayOfNulls(mTextLength)
        for (i in 0 until mTextLength) {
            mSingleTexts!![i] = mTextContent!![i].toString()
            val rect = Rect()
            mPaint!!.getTextBounds(mSingleTexts!![i], 0, 1, rect)
            mTextRectArray!![i] = rect
            // Sum of glyph widths, which onDraw subtracts from the column width to get the total
            // gap.
            mTextBoundsLength += rect.width().toFloat()
        }
        // The suffix slot is one sample character wide; for example, 80 px over 4 characters gives
        // 20 px.
        if (mColonContent != null) mColonWidth = mTextWidth / mCharCount
    }


}
