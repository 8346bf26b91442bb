package com.pelretra.yuejianghu.module.video.widget

/**
 * Asks the owner of the video list for the first page again or for the next page.
 */
interface OnRefreshDataListener {
    fun onRefresh()
    fun onLoadMore()
}
