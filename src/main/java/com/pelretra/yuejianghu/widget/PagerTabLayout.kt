/*
 * Shows a horizontally scrolling row of titled tabs that follows a ViewPager. Assigning viewPager
 * registers PageListener and rebuilds one tab per adapter page. Each tab holds two overlapping
 * TextViews, one styled as selected and one as normal, and updateTabStyles makes only one of them
 * visible. Page scrolling moves the row so the current tab stays near the left edge, and page
 * selection restyles the tabs. Each callback is then passed on to delegatePageListener, and
 * clicking a tab sets the pager's current item.
 */
package com.pelretra.yuejianghu.widget

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.pelretra.yuejianghu.R

class PagerTabLayout(context: Context?, attrs: AttributeSet?) : HorizontalScrollView(context, attrs) {
    /**
     * Assign a non-null pager whose adapter is already set, because the rebuild dereferences both.
     * Set the styling fields first, since tabs read them only when they are built.
     */
    var viewPager: ViewPager? = null
        set(viewPager) {
            field = viewPager
            viewPager!!.addOnPageChangeListener(mPageListener)
            notifyDataSetChanged()
        }

    private val mPageListener = PageListener()
    private val mTabsContainer: LinearLayout
    private val mDefaultTabLayoutParams: LinearLayout.LayoutParams
    private val mExpandedTabLayoutParams: LinearLayout.LayoutParams
    private var mCurrentPosition: Int = 0
    private var mLastScrollX: Int = 0
    private var mTabCount: Int = 0
    var delegatePageListener: ViewPager.OnPageChangeListener? = null

    /**
     * When true, each tab gets width 0 and weight 1, so the tabs share the row's width equally
     * instead of wrapping their titles.
     */
    var shouldExpand: Boolean = false
    var tabPadding = 20
    private var mSelectedPosition: Int = 0

    /**
     * Text sizes are applied in pixels, not sp.
     */
    var tabTextSize = 12
    var tabTextColor = 0xff666666.toInt()

    var selectedTabTextSize = 12
    var selectedTabTextColor = tabTextColor

    init {
        isFillViewport = true
        setWillNotDraw(false)
        overScrollMode = View.OVER_SCROLL_NEVER
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
        mTabsContainer = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        addView(mTabsContainer)

        mDefaultTabLayoutParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
        mExpandedTabLayoutParams =
                LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f)
    }

    /**
     * Both TextViews get the title, so the tab reads the same whether it is selected or not; index
     * must name an existing tab.
     */
    fun updateTabText(index: Int, title: String) {
        val tabLayout = mTabsContainer.getChildAt(index)
        val tabBig = tabLayout.findViewById<TextView>(R.id.tab_big)
        tabBig.text = title
        val tabSmall = tabLayout.findViewById<TextView>(R.id.tab_small)
        tabSmall.text = title
    }

    private fun notifyDataSetChanged() {
        mTabsContainer.removeAllViews()
        mTabCount = viewPager!!.adapter!!.count
        for (i in 0 until mTabCount) {
            addTextTab(i, "${viewPager!!.adapter!!.getPageTitle(i)}")
        }

        mSelectedPosition = viewPager!!.currentItem
        updateTabStyles()

        // Child positions are known only after layout, so the first scroll waits for the next
        // global layout pass. The listener then removes itself so it runs once.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                mCurrentPosition = viewPager!!.currentItem
                scrollToChild(mCurrentPosition, 0)
            }
        })

    }

    private fun addTextTab(position: Int, title: String) {
        val tabLayout = RelativeLayout(context)
        tabLayout.setOnClickListener { viewPager!!.setCurrentItem(position) }
        tabLayout.setPadding(tabPadding, 0, tabPadding, 0)

        mTabsContainer.addView(tabLayout,
                position, if (shouldExpand) mExpandedTabLayoutParams else mDefaultTabLayoutParams)

        val tabBig = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        tabBig.addRule(RelativeLayout.CENTER_IN_PARENT)
        val textView = TextView(context).apply {
            text = title
            setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTabTextSize.toFloat())
            setTextColor(selectedTabTextColor)
            id = R.id.tab_big
            layoutParams = tabBig
        }
        tabLayout.addView(textView)

        val tabSmall = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The normal text is aligned to the top of the selected text and centered horizontally, so
        // both sit in the same spot and only visibility decides which one shows.
        tabSmall.addRule(RelativeLayout.ALIGN_TOP, R.id.tab_big)
        tabSmall.addRule(RelativeLayout.CENTER_HORIZONTAL)
        val textViewSmall = TextView(context).apply {
            text = title
            setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize.toFloat())
            setTextColor(tabTextColor)
            id = R.id.tab_small
            layoutParams = tabSmall
        }
        tabLayout.addView(textViewSmall)
    }

    private fun updateTabStyles() {
        for (i in 0 until mTabCount) {
            val tabLayout = mTabsContainer.getChildAt(i)
            val textView = tabLayout.findViewById<TextView>(R.id.tab_big)
            val textViewSmall = tabLayout.findViewById<TextView>(R.id.tab_small)
            textView.visibility = View.INVISIBLE
            textViewSmall.visibility = View.VISIBLE
            if (i == mSelectedPosition) {
                textViewSmall.visibility = View.INVISIBLE
                textView.visibility = View.VISIBLE
            }
        }
    }

    private fun scrollToChild(position: Int, offset: Int) {
        if (mTabCount == 0) {
            return
        }

        // For example, tab 2 with left 300 at rest gives 300 - 52 = 248, which leaves part of the
        // previous tab in view. Only the first tab at rest keeps its left edge at 0.
        var newScrollX = mTabsContainer.getChildAt(position).left + offset
        if (position > 0 || offset > 0) {
            newScrollX -= SCROLL_OFFSET
        }

        // Skips scrollTo when the target equals the last one applied.
        if (newScrollX != mLastScrollX) {
            mLastScrollX = newScrollX
            scrollTo(newScrollX, 0)
        }

    }

    inner class PageListener : ViewPager.OnPageChangeListener {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            mCurrentPosition = position
            val selectedChild = mTabsContainer.getChildAt(position)
            val selectedWidth = selectedChild.width
            // Makes the row follow the drag: a 120 px tab with positionOffset 0.5 adds 60 px to
            // its left edge.
            val childOffset = selectedWidth * positionOffset

            this@PagerTabLayout.scrollToChild(position, childOffset.toInt())
            invalidate()
            delegatePageListener?.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            // Only the selection, not the scroll position, decides which text in each tab is
            // shown.
            mSelectedPosition = position
            updateTabStyles()

            delegatePageListener?.onPageSelected(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            // 0 is ViewPager's idle state; snapping here settles the row on the current tab once
            // scrolling stops.
            if (state == 0) {
                this@PagerTabLayout.scrollToChild(viewPager!!.currentItem, 0)
            }

            delegatePageListener?.onPageScrollStateChanged(state)
        }
    }

    companion object {
        private const val SCROLL_OFFSET = 52
    }
}
