/*
 * Loads the next store-search page when the list comes to rest with its last item visible. It
 * updates the fragment's paging fields in the same order as get1stPage, saving the page, advancing
 * it and marking loading, before calling getListTask.
 */
package com.pelretra.yuejianghu.module.search

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

class SearchStoreScrollListener(private val manager: LinearLayoutManager, private val fragment: SearchStoreFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // With 20 items, position 19 must be visible; an empty list gives -1 on both sides,
        // leaving the decision to mDataEnd.
        if (RecyclerView.SCROLL_STATE_IDLE == newState && manager.findLastVisibleItemPosition() == manager.itemCount - 1) {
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
