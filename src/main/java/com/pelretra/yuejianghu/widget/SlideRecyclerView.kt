package com.pelretra.yuejianghu.widget

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup

/**
 * RecyclerView whose rows slide left to show a menu: the last child of a row's root is the menu,
 * placed right of the row's full-width content. Only one row is open at a time.
 */
class SlideRecyclerView : RecyclerView {
    private val mTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var mTouchView: View? = null
    private var mOpenView: View? = null
    private var mDownX = 0f
    private var mDownY = 0f
    private var mLastX = 0f
    private var mSliding = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Closes the open row, if any, without animation.
     */
    fun closeMenuNow() {
        mOpenView?.scrollTo(0, 0)
        mOpenView = null
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                mDownX = e.x
                mDownY = e.y
                mLastX = e.x
                mSliding = false
                mTouchView = findChildViewUnder(e.x, e.y)
                // A touch on another row closes the open one first.
                if (mOpenView != null && mOpenView != mTouchView) closeMenuNow()
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = Math.abs(e.x - mDownX)
                if (dx > mTouchSlop && dx > Math.abs(e.y - mDownY) && menuWidth(mTouchView) > 0) {
                    mSliding = true
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        val view = mTouchView
        if (!mSliding || view == null) return super.onTouchEvent(e)
        val menu = menuWidth(view)
        when (e.action) {
            MotionEvent.ACTION_MOVE -> {
                val x = (view.scrollX + mLastX - e.x).toInt().coerceIn(0, menu)
                view.scrollTo(x, 0)
                mLastX = e.x
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Past half the menu width the row stays open, else it closes.
                if (view.scrollX > menu / 2) {
                    view.scrollTo(menu, 0)
                    mOpenView = view
                } else {
                    view.scrollTo(0, 0)
                    if (mOpenView == view) mOpenView = null
                }
                mSliding = false
            }
        }
        return true
    }

    private fun menuWidth(view: View?): Int {
        if (view !is ViewGroup || view.childCount < 2) return 0
        return view.getChildAt(view.childCount - 1).width
    }
}
