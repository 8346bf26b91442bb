package com.pelretra.yuejianghu.module.video.widget

/**
 * Page events of PagerLayoutManager: the first page laid out, a page leaving (isNext: it left
 * towards the next page) and a page settling (isBottom: it is the last one).
 */
interface OnViewPagerListener {
    fun onInitComplete()
    fun onPageRelease(isNext: Boolean, position: Int)
    fun onPageSelected(position: Int, isBottom: Boolean)
}
