/*
 * Shows the user's collected videos in a three-column grid, loaded page by page through
 * netSubscriber, with an edit mode for deleting several at once. Loading starts lazily once the
 * view is built and the fragment is visible. After that, pull-to-refresh and scrolling to the last
 * row call getListTask, whose callback fills the adapter and sets the empty view and end flag.
 * mPage is changed before each request and restored from mTempPage on failure, while mDataLoading
 * blocks overlapping requests. Deletion gathers the checked ids, asks for confirmation, removes
 * them over the network, then reloads page one.
 */
package com.pelretra.yuejianghu.module.client

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.FragmentRvCollectBinding
import com.pelretra.yuejianghu.helper.JsonHelper
import com.pelretra.yuejianghu.module.BaseFragment
import com.pelretra.yuejianghu.module.video.VideoPlayActivity
import com.pelretra.yuejianghu.module.video.bean.VideoBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel
import com.pelretra.yuejianghu.network.SimpleResponse
import com.pelretra.yuejianghu.view.SimpleDialog

class CollectVideoFragment : BaseFragment() {
    private var mPrepared = false
    private var mLazyLoaded = false
    private var mViewBinding: FragmentRvCollectBinding? = null

    internal var mPage = 1
    /**
     * Holds the page to go back to if the pending request fails.
     */
    internal var mTempPage = mPage
    internal var mAdapter: CollectVideoAdapter? = null
    internal var mDataLoading = false
    internal var mDataEnd = false
    var editState = false
        set(value) {
            field = value
            if (value) {
                mViewBinding?.flBottom?.visibility = View.VISIBLE
                mAdapter?.notifyItemRangeChanged(0, mAdapter!!.itemCount, 1)
            } else {
                mViewBinding?.flBottom?.visibility = View.GONE
                mViewBinding?.box?.isChecked = false
                mAdapter?.notifyItemRangeChanged(0, mAdapter!!.itemCount, 0)
            }
        }
    /**
     * Reused for each delete and cleared before it is refilled.
     */
    private val mDeleteIds = arrayListOf<Int>()
    /**
     * Built on first use and then reused.
     */
    private var mDeleteDialog: SimpleDialog? = null

    companion object {
        fun newInstance(): CollectVideoFragment {
            val args = Bundle()
            val f = CollectVideoFragment()
            f.arguments = args
            return f
        }
    }

    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        mViewBinding = FragmentRvCollectBinding.inflate(inflater, container, false)
        return mViewBinding?.root!!
    }

    override fun afterCreate() {
        mViewBinding!!.apply {
            val refresh = srl
            refresh.setColorSchemeResources(R.color.theme_pink)
            refresh.setOnRefreshListener {
                if (!mDataLoading) get1stPage()
            }
            // Stays disabled until the first load's onFinish enables it.
            refresh.isEnabled = false
            val rv = rv
            val dp8 = SizeUtils.dp2px(8f)
            rv.setPadding(dp8, SizeUtils.dp2px(10f), dp8, dp8 / 2)
            val manager = GridLayoutManager(rv.context, 3)
            rv.setLayoutManager(manager)
            rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val lastPos = manager.findLastVisibleItemPosition()
                        // Asks for the next page only when scrolling has stopped with the final
                        // item visible.
                        if (lastPos == manager.itemCount - 1) {
                            if (mDataLoading) return
                            if (!mDataEnd) {
                                // Post-increment: with mPage 2, mTempPage becomes 2 and page 3 is
                                // requested; on failure mPage returns to 2.
                                mTempPage = mPage++
                                mDataLoading = true
                                getListTask()
                            }
                        }
                    }
                }
            })
            // The first callback mirrors the adapter's check state into the select-all box, and
            // the second opens the player on the tapped position with the loaded list.
            mAdapter = CollectVideoAdapter(rv.context, editState, { check ->
                box.isChecked = check
            }) { position ->
                Intent().apply {
                    setClass(rv.context, VideoPlayActivity::class.java)
                    putExtra("from", 4)
                    putParcelableArrayListExtra("videos", mAdapter!!.videos)
                    putExtra("index", position)
                    putExtra("page", mPage)
                }.let { startActivity(it) }
            }
            rv.adapter = mAdapter
            box.setOnClickListener {
                mAdapter!!.apply {
                    videos.forEach { it.checked = box.isChecked }
                    // Payload 2 rebinds rows for the new check state.
                    notifyItemRangeChanged(0, itemCount, 2)
                }
            }
            tvDelete.setOnClickListener {
                mDeleteIds.clear()
                mAdapter?.videos?.forEach {
                    if (it.checked) {
                        mDeleteIds.add(it.id)
                    }
                }
                if (mDeleteIds.isNotEmpty()) showDeleteDialog()
            }
            // editState may have been set before the view existed, when its setter had no views to
            // touch.
            flBottom.visibility = if (editState) View.VISIBLE else View.GONE
            mPrepared = true
            // Called here and from setUserVisibleHint; whichever runs second while the other
            // condition holds starts the load.
            lazyLoad()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        lazyLoad()
    }

    override fun onDestroyView() {
        // The binding is released with the view, so callbacks that finish after this point skip
        // the views.
        mViewBinding = null
        super.onDestroyView()
    }

    private fun lazyLoad() {
        // mLazyLoaded makes the first load happen once per instance.
        if (userVisibleHint && mPrepared && !mLazyLoaded) {
            mLazyLoaded = true
            get1stPage()
        }
    }

    private fun get1stPage() {
        // Saves the current page first, so a failed refresh from page 4 restores mPage to 4 and
        // later scrolling still continues from there.
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getListTask()
    }

    private fun showDeleteDialog() {
        if (mDeleteDialog == null) {
            mDeleteDialog = SimpleDialog(context!!) {
                removeTask()
            }.apply {
                setContent("确定删除收藏")
            }
        }
        mDeleteDialog?.show()
    }

    internal fun getListTask() {
        netSubscriber?.collectVideoList(mPage, object : NetStateCallback<PageModel<VideoBean>> {
            override fun onFail(e: Throwable) {
                super.onFail(e)
                mPage = mTempPage
            }

            override fun onSuccess(t: PageModel<VideoBean>) {
                val data = t.records
                val empty = data.isEmpty()
                // New rows make the select-all state out of date, so the box is cleared while
                // editing.
                if (!empty && editState) {
                    mViewBinding?.box?.isChecked = false
                }
                if (mPage == 1) {
                    mAdapter!!.apply {
                        refreshData(data)
                        mViewBinding?.tvEmpty?.visibility = if (itemCount == 0) View.VISIBLE else View.GONE
                        // The end comes from the server's total: 12 items loaded with a total of
                        // 12 means no further paging.
                        mDataEnd = itemCount >= t.total
                    }
                } else {
                    // After page one, only an empty page marks the end.
                    if (empty) {
                        mDataEnd = true
                        ToastUtils.showShort("没有更多了")
                    } else {
                        mAdapter!!.addMoreData(data)
                    }
                }
            }

            override fun onFinish() {
                // Runs after both success and failure, so refresh is re-enabled and the loading
                // flag cleared either way.
                super.onFinish()
                mViewBinding?.srl?.apply {
                    isEnabled = true
                    isRefreshing = false
                }
                mViewBinding?.pBar?.visibility = View.GONE
                mDataLoading = false
            }
        })
    }

    private fun removeTask() {
        // The checked ids are sent as a single JSON array.
        netSubscriber?.videoLikeRemove(JsonHelper.toJson(mDeleteIds)!!, object : NetStateCallback<SimpleResponse> {
            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            override fun onSuccess(t: SimpleResponse) {
                mViewBinding?.box?.isChecked = false
                // Shows the inline bar and locks refresh until the reload's onFinish undoes both.
                mViewBinding?.pBar?.visibility = View.VISIBLE
                mViewBinding?.srl?.isEnabled = false
                get1stPage()
            }

            override fun onFinish() {
                super.onFinish()
                progressBar?.dismiss()
            }
        })
    }

}
