/*
 * Shows a three-column grid of videos for one client id and loads it page by page from
 * `clientVideoList`. The first page is requested only once, and only after the views exist
 * (`afterCreate`) and the fragment is visible to the user (`setUserVisibleHint`). After that, each
 * idle scroll that reaches the last item requests the next page. `mDataLoading` keeps requests
 * from overlapping, and `mDataEnd` stops paging once everything has arrived. Tapping a video opens
 * `VideoPlayActivity` with the loaded list and the paging position.
 */
package com.pelretra.yuejianghu.module.client

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.databinding.FragmentSrlRvBinding
import com.pelretra.yuejianghu.module.BaseFragment
import com.pelretra.yuejianghu.module.video.ClientVideoAdapter
import com.pelretra.yuejianghu.module.video.VideoPlayActivity
import com.pelretra.yuejianghu.module.video.bean.VideoBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel

class ClientVideoFragment : BaseFragment() {

    companion object {
        /**
         * The id is stored in the arguments bundle under "id", and `afterCreate` reads it back
         * from there.
         */
        fun newInstance(id: Int) = ClientVideoFragment().apply {
            arguments = Bundle().apply {
                putInt("id", id)
            }
        }
    }

    /**
     * `lazyLoad` checks both flags. `mPrepared` becomes true once the list is built, and
     * `mLazyLoaded` makes sure the first page is requested at most once.
     */
    private var mPrepared = false
    private var mLazyLoaded = false
    var mId: Int = 0
    private var mViewBinding: FragmentSrlRvBinding? = null
    /**
     * `mTempPage` holds the page number from before the last change so that `onFail` can roll
     * back. For example, if page 3 fails while page 2 is loaded, `mPage` returns to 2 and the next
     * scroll asks for 3 again.
     */
    var mPage = 1
    var mTempPage = 1
    /**
     * `mDataLoading` is true from the start of a request until `onFinish`. `mDataEnd` becomes true
     * once all records are loaded or an empty page comes back.
     */
    var mDataLoading = false
    var mDataEnd = false
    var mAdapter: ClientVideoAdapter? = null
    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        mViewBinding = FragmentSrlRvBinding.inflate(inflater, container, false)
        return mViewBinding!!.root
    }

    override fun afterCreate() {
        mId = arguments!!.getInt("id")
        mViewBinding!!.apply {
            // Pull-to-refresh stays off here, so data arrives only through the lazy first load and
            // scroll paging.
            srl.isEnabled = false

            rv.let {
                val padding = SizeUtils.dp2px(5f)
                it.setPadding(padding, padding, padding, padding)
                val rvContext = it.context
                val rvLayoutManager = GridLayoutManager(rvContext, 3).apply {
                    orientation = LinearLayoutManager.VERTICAL
                }
                it.layoutManager = rvLayoutManager
                // Load the next page once the list is scrolled to its last item
                it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            val lastVisibleItemPosition = rvLayoutManager.findLastVisibleItemPosition()
                            // `findLastVisibleItemPosition` returns -1 on an empty list, so with
                            // no items this check also passes and `mDataEnd` alone decides whether
                            // to fetch.
                            if (lastVisibleItemPosition == rvLayoutManager.itemCount - 1) {
                                if (mDataLoading) {
                                    return
                                }
                                if (!mDataEnd) {
                                    // The current page is saved before advancing so that a failed
                                    // request can restore it.
                                    mTempPage = mPage
                                    mPage++

                                    mDataLoading = true
                                    getListTask()
                                }
                            }
                        }
                    }
                })

                // The callback receives the tapped index. The intent carries the adapter's whole
                // video list, that index, the current page and the client id, along with the value
                // 3 under "from".
                mAdapter = ClientVideoAdapter(rvContext, { index ->
                    val intent = Intent().apply {
                        setClass(it.context, VideoPlayActivity::class.java)
                        putExtra("from", 3)
                        putParcelableArrayListExtra("videos", mAdapter!!.videos)
                        putExtra("index", index)
                        putExtra("page", mPage)
                        putExtra("client_id", mId)
                    }
                    startActivity(intent)
                })
                it.adapter = mAdapter
            }
        }
        mPrepared = true
        lazyLoad()
    }

    /**
     * Visibility can change before or after `afterCreate`. Because both call `lazyLoad`, whichever
     * of the two happens last triggers the first load.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        lazyLoad()
    }

    override fun onDestroyView() {

        // The binding is dropped along with the view. The network callbacks reach it through `?.`,
        // so responses that arrive later skip the view updates.
        mViewBinding = null
        super.onDestroyView()
    }

    private fun lazyLoad() {
        if (userVisibleHint && mPrepared && !mLazyLoaded) {
            mLazyLoaded = true
            get1stPage()
        }
    }

    private fun get1stPage() {
        // The previous page is saved before resetting to 1 so that `onFail` can restore it.
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getListTask()
    }

    fun getListTask() {
        netSubscriber?.clientVideoList(mId, mPage, object : NetStateCallback<PageModel<VideoBean>> {
            override fun onSuccess(t: PageModel<VideoBean>) {
                val records = t.records
                // Page 1 replaces the list. The empty view shows when no items exist, and paging
                // ends once the item count reaches the total: with 25 in total and 10 items
                // loaded, `mDataEnd` stays false.
                if (mPage == 1) {
                    mAdapter!!.apply {
                        refreshData(records)
                        mViewBinding?.tvEmpty?.visibility = if (itemCount == 0) View.VISIBLE else View.GONE
                        mDataEnd = itemCount >= t.total
                    }
                } else {
                    // A later page that is null or empty marks the end and shows a short toast.
                    // Otherwise its records are appended.
                    if (records == null || records.isEmpty()) {
                        mDataEnd = true
                        ToastUtils.showShort("没有更多了")
                    } else {
                        mAdapter!!.addMoreData(records)
                    }
                }
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
                mPage = mTempPage
            }

            override fun onFinish() {
                super.onFinish()
                // This runs after success or failure. It hides the progress bar and clears the
                // loading flag so the next scroll can request again.
                mViewBinding?.pBar?.visibility = View.GONE
                mDataLoading = false
            }
        })
    }
}
