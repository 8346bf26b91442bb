/*
 * A LinearLayoutManager that pages through items one at a time by attaching a PagerSnapHelper once
 * the RecyclerView attaches, and reports page events to onViewPagerListener. The scroll methods
 * record the last scroll delta in mDirection, which the child-detach callback reads to tell the
 * listener the scroll direction. onInitComplete and onPageSelected are reported only while exactly
 * one child is laid out.
 */
package com.pelretra.yuejianghu.module.video.widget

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.PagerSnapHelper
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * 系统PagerSnapHelper的LayoutManager版本
 */
class PagerLayoutManager(context: Context?) : LinearLayoutManager(context) {

    var isScrollEnabled = true
    var onViewPagerListener: OnViewPagerListener? = null
    /**
     * Last delta passed to a scroll method: positive for down or right, negative for up or left,
     * and 0 before any scroll.
     */
    private var mDirection = 0
    private val mPagerSnapHelper = PagerSnapHelper()

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        mPagerSnapHelper.attachToRecyclerView(view)
        view?.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewDetachedFromWindow(child: View) {
                // A delta of 0 counts as forward, so with dy = 40 or no scroll yet the released
                // page gets true.
                onViewPagerListener?.onPageRelease(mDirection >= 0, getPosition(child))
            }

            override fun onChildViewAttachedToWindow(child: View) {
                // Fires on each attach that leaves a single child, not only the first one.
                if (onViewPagerListener != null && childCount == 1) {
                    onViewPagerListener?.onInitComplete()
                }
            }

        })
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            val view = mPagerSnapHelper.findSnapView(this)
            view?.let {
                val position = getPosition(view)
                // The page is reported only once no neighbouring page is still laid out beside the
                // snapped one.
                if (onViewPagerListener != null && childCount == 1) {
                    // The flag marks the last item; with 10 items, position 9 passes true.
                    onViewPagerListener?.onPageSelected(position, position == itemCount - 1)
                }
            }


        }
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        mDirection = dy
        return super.scrollVerticallyBy(dy, recycler, state)
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        mDirection = dx
        return super.scrollHorizontallyBy(dx, recycler, state)
    }

    override fun canScrollVertically(): Boolean {
        // Only vertical scrolling is gated; horizontal scrolling ignores isScrollEnabled.
        return isScrollEnabled && super.canScrollVertically()
    }
}
