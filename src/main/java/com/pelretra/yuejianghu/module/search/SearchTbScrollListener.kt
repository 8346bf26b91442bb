/*
 * Fetches the next goods page once the grid stops scrolling with its final cell visible. It
 * follows get1stPage's order: save mPage into mTempPage, increment, mark loading, then call
 * getListTask.
 */
package com.pelretra.yuejianghu.module.search

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView

class SearchTbScrollListener(private val manager: GridLayoutManager, private val fragment: SearchTbFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (RecyclerView.SCROLL_STATE_IDLE == newState && manager.findLastVisibleItemPosition() == manager.itemCount - 1) {
            // A request already in flight wins, so a scroll that ends during loading does nothing.
            if (fragment.mDataLoading) return
            if (!fragment.mDataEnd) {
                fragment.mTempPage = fragment.mPage
                fragment.mPage++
                fragment.mDataLoading = true
                fragment.getListTask()
            }
        }
    }
}
