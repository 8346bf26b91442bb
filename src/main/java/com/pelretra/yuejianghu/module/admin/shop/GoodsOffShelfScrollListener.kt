/*
 * Drives next-page loading for the off-shelf goods list by setting the activity's public paging
 * fields and then calling its getListTask.
 */
package com.pelretra.yuejianghu.module.admin.shop

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

// Loads the next page once the list comes to rest on its last item.
class GoodsOffShelfScrollListener(
        private val manager: LinearLayoutManager,
        private val activity: GoodsOffShelfActivity) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // This fires only when scrolling stops. For example, with 10 items, last visible position
        // 9 equals itemCount - 1.
        if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                manager.findLastVisibleItemPosition() == manager.itemCount - 1) {
            // A request already in flight means this stop triggers nothing.
            if (activity.mDataLoading) return
            if (!activity.mDataEnd) {
                activity.apply {
                    // The page is saved first so the activity's onFail can roll mPage back.
                    mTempPage = mPage
                    mPage++
                    mDataLoading = true
                    getListTask()
                }
            }
        }
    }
}
