package com.pelretra.yuejianghu.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.blankj.utilcode.util.SizeUtils

/**
 * Vertical wheel picker: five rows, the middle one is the selected item. Dragging moves the rows,
 * releasing snaps to the nearest row and reports a changed selection to the listener.
 */
class WheelView : View {
    // The setters keep other JVM names, so setAdapter and setLoop below can be called as well.
    var adapter: WheelAdapter? = null
        @JvmName("assignAdapter") set(value) {
            field = value
            val count = value?.itemsCount ?: 0
            if (selectedItem >= count) selectedItem = if (count > 0) count - 1 else 0
            invalidate()
        }
    var isLoop = true
        @JvmName("assignLoop") set
    var label: String? = null
    var selectedItem = 0
        private set

    private var mListener: OnWheelSelectedListener? = null
    private val mItemHeight = SizeUtils.dp2px(40f)
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var mLastY = 0f
    private var mOffset = 0f
    private var mDownItem = 0

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    init {
        mPaint.textSize = SizeUtils.sp2px(16f).toFloat()
        mPaint.textAlign = Paint.Align.CENTER
    }

    fun setAdapter(adapter: WheelAdapter) {
        this.adapter = adapter
    }

    fun setLoop(loop: Boolean) {
        isLoop = loop
    }

    fun setInitPosition(position: Int) {
        val count = adapter?.itemsCount ?: 0
        selectedItem = if (count == 0) 0 else position.coerceIn(0, count - 1)
        mOffset = 0f
        invalidate()
    }

    fun setOnWheelSelectedListener(listener: OnWheelSelectedListener) {
        mListener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(mItemHeight * VISIBLE_ROWS, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val adapter = adapter ?: return
        val count = adapter.itemsCount
        if (count == 0) return
        val centerY = height / 2f
        mPaint.color = LINE_COLOR
        canvas.drawLine(0f, centerY - mItemHeight / 2, width.toFloat(), centerY - mItemHeight / 2, mPaint)
        canvas.drawLine(0f, centerY + mItemHeight / 2, width.toFloat(), centerY + mItemHeight / 2, mPaint)
        val half = VISIBLE_ROWS / 2 + 1
        for (row in -half..half) {
            var index = selectedItem + row
            if (isLoop) index = Math.floorMod(index, count) else if (index !in 0 until count) continue
            val y = centerY + row * mItemHeight + mOffset
            var text = adapter.getItem(index)
            if (row == 0 && label != null) text += label
            mPaint.color = if (row == 0) TEXT_SELECTED else TEXT_NORMAL
            val baseline = y - (mPaint.descent() + mPaint.ascent()) / 2
            canvas.drawText(text, width / 2f, baseline, mPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val count = adapter?.itemsCount ?: 0
        if (count == 0) return true
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mLastY = event.y
                mDownItem = selectedItem
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                mOffset += event.y - mLastY
                mLastY = event.y
                // Each full row dragged moves the selection one item, against the drag direction.
                while (mOffset > mItemHeight / 2 && (isLoop || selectedItem > 0)) {
                    selectedItem = if (selectedItem == 0) count - 1 else selectedItem - 1
                    mOffset -= mItemHeight
                }
                while (mOffset < -mItemHeight / 2 && (isLoop || selectedItem < count - 1)) {
                    selectedItem = (selectedItem + 1) % count
                    mOffset += mItemHeight
                }
                if (!isLoop) mOffset = mOffset.coerceIn(-mItemHeight / 2f, mItemHeight / 2f)
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                mOffset = 0f
                invalidate()
                if (selectedItem != mDownItem) mListener?.onItemSelected(selectedItem)
            }
        }
        return true
    }

    companion object {
        private const val VISIBLE_ROWS = 5
        private const val TEXT_SELECTED = 0xFF333333.toInt()
        private const val TEXT_NORMAL = 0xFFAAAAAA.toInt()
        private const val LINE_COLOR = 0xFFE5E5E5.toInt()
    }
}
