/*
 * Shows the user's collected blog posts as a paged list with pull-to-refresh, scroll-to-end
 * loading and an edit mode for deleting selected posts. The first page loads once, when the view
 * exists and the fragment is visible. getListTask is the single request path: callers set mPage
 * and mDataLoading first, and its onFinish clears the flag and enables refresh. Deleting gathers
 * checked ids into mDeleteIds, confirms through a reused dialog, sends them in removeTask and then
 * reloads from page one.
 */
package com.pelretra.yuejianghu.module.client

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.FragmentRvCollectBinding
import com.pelretra.yuejianghu.helper.JsonHelper
import com.pelretra.yuejianghu.module.BaseFragment
import com.pelretra.yuejianghu.module.circle.blog.BlogBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel
import com.pelretra.yuejianghu.network.SimpleResponse
import com.pelretra.yuejianghu.view.SimpleDialog

class CollectBlogFragment : BaseFragment() {
    private var mDeleteDialog: SimpleDialog? = null

    private var mViewBinding: FragmentRvCollectBinding? = null

    internal var mAdapter: CollectBlogAdapter? = null

    /**
     * Entering edit mode shows the bottom bar and rebinds every row with payload 1. Leaving hides
     * the bar, clears the select-all box and rebinds every row with payload 0.
     */
    var editState = false
        set(value) {
            field = value
            if (value) {
                mViewBinding?.apply { flBottom.visibility = View.VISIBLE }
                mAdapter?.let {
                    it.notifyItemRangeChanged(0, it.itemCount, 1)
                }
            } else {
                mViewBinding?.apply { flBottom.visibility = View.GONE;box.isChecked = false }
                mAdapter?.let {
                    it.notifyItemRangeChanged(0, it.itemCount, 0)
                }
            }
        }

    private var mPrepared: Boolean = false

    /**
     * Together with mPrepared, which afterCreate sets, this lets lazyLoad request the first page
     * at most once.
     */
    private var mLazyLoaded: Boolean = false

    /**
     * Next page to request; mTempPage holds the value to restore if that request fails.
     */
    internal var mPage = 1

    internal var mDataLoading = false

    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        mViewBinding = FragmentRvCollectBinding.inflate(inflater, container, false)
        return mViewBinding!!.root
    }

    override fun afterCreate() {
        mViewBinding!!.run {
            srl.setColorSchemeResources(R.color.theme_pink)
            srl.setOnRefreshListener { if (!mDataLoading) get1stPage() }
            // Refresh stays disabled until the first request finishes, when onFinish enables it.
            srl.isEnabled = false

            rv.run {
                val manager = LinearLayoutManager(context)
                layoutManager = manager
                addOnScrollListener(object : RecyclerView.OnScrollListener() {

                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // Loads more only when scrolling stops with the last item visible, no
                        // request is running and the end has not been reached.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE
                                && manager.findLastVisibleItemPosition() == manager.itemCount - 1) {
                            if (mDataLoading)
                                return
                            if (!mDataEnd) {
                                // Saves the current page, then advances it: after page 1 has
                                // loaded, mTempPage becomes 1 and page 2 is requested, and a
                                // failure restores mPage to 1.
                                mTempPage = mPage++
                                mDataLoading = true
                                getListTask()
                            }
                        }
                    }
                })
                // The adapter starts with the current edit state, and its callback sets whether
                // the select-all box is checked.
                mAdapter = CollectBlogAdapter(context, editState) {
                    box.isChecked = it
                }
                adapter = mAdapter
            }
            // Select-all copies the box state onto every item and rebinds all rows with payload 2.
            box.setOnClickListener {
                mAdapter!!.run {
                    bbs.forEach { it.checked = box.isChecked }
                    notifyItemRangeChanged(0, itemCount, 2)
                }
            }
            tvDelete.setOnClickListener {
                mDeleteIds.clear()
                // Only checked items are collected, so with none checked no dialog appears.
                mAdapter?.bbs?.let { it.filter { it.checked }.forEach { mDeleteIds.add(it.id) } }
                if (mDeleteIds.isNotEmpty()) showDeleteDialog()
            }
            flBottom.visibility = if (editState) View.VISIBLE else View.GONE
        }

        mPrepared = true
        lazyLoad()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        lazyLoad()
    }

    override fun onDestroyView() {
        // Releases the views so the fragment holds no binding after its view is destroyed; later
        // callbacks skip the views once it is null.
        mViewBinding = null
        super.onDestroyView()
    }

    /**
     * afterCreate and setUserVisibleHint both call this, so the request fires once both conditions
     * hold, whichever comes last.
     */
    private fun lazyLoad() {
        if (userVisibleHint && mPrepared && !mLazyLoaded) {
            mLazyLoaded = true
            get1stPage()
        }
    }

    internal var mTempPage = 1

    /**
     * Keeps the prior page in mTempPage so onFail can restore it. mDataLoading blocks refresh and
     * scroll loads until onFinish.
     */
    private fun get1stPage() {
        //重新请求第一页
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getListTask()
    }

    private val mDeleteIds = mutableListOf<Int>()

    private fun showDeleteDialog() {
        // The dialog is built once and reused. Its confirm action runs removeTask, which sends
        // whatever mDeleteIds holds at that moment.
        if (mDeleteDialog == null) {
            mDeleteDialog = SimpleDialog(context!!) {
                removeTask()
            }
            mDeleteDialog!!.setContent("确定删除收藏")
        }
        mDeleteDialog!!.show()

    }

    internal var mDataEnd = false

    /**
     * Requests the page in mPage.
     */
    internal fun getListTask() {
        netSubscriber?.collectBlogList(mPage, object : NetStateCallback<PageModel<BlogBean>> {
            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(t: PageModel<BlogBean>) {
                var result = t.records
                // In edit mode, new records reset the select-all box to unchecked.
                if(result.isNotEmpty() && editState) mViewBinding?.box?.isChecked = false
                if (mPage == 1) {
                    mAdapter!!.run {
                        refreshData(result)
                        mViewBinding?.tvEmpty?.visibility = if (itemCount == 0) View.VISIBLE else View.GONE
                        // With a total of 25 and 10 loaded items, more pages remain; at 25 loaded
                        // items the list is complete.
                        mDataEnd = itemCount >= t.total
                    }
                } else {
                    // An empty later page marks the end, and the user is told there is no more.
                    if (result == null || result.isEmpty()) {
                        mDataEnd = true
                        ToastUtils.showShort("没有更多了")
                    } else {
                        mAdapter!!.addMoreData(result)
                    }
                }
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
                mPage = mTempPage
            }

            override fun onFinish() {
                super.onFinish()
                mViewBinding?.apply {
                    srl.isEnabled = true
                    srl.isRefreshing = false
                    pBar.visibility = View.GONE
                }
                mDataLoading = false
            }

        })
    }

    private fun removeTask() {
        // Sends the selected ids as JSON. The progress dialog covers only this request.
        netSubscriber?.blogLikeRemove(JsonHelper.toJson(mDeleteIds)!!,
                object : NetStateCallback<SimpleResponse> {
                    override fun onStart() {
                        super.onStart()
                        progressBar?.show()
                    }

                    // Reloads from page one with the progress bar shown and refresh disabled; the
                    // list request's onFinish hides the bar and enables refresh again.
                    override fun onSuccess(t: SimpleResponse) {
                        mViewBinding?.run {
                            box.isChecked = false
                            pBar.visibility = View.VISIBLE
                            srl.isEnabled = false
                        }
                        get1stPage()
                    }

                    override fun onFail(e: Throwable) {
                        super.onFail(e)
                    }

                    override fun onFinish() {
                        super.onFinish()
                        progressBar?.dismiss()
                    }
                })
    }

    companion object {
        /**
         * Creates the fragment with an empty arguments bundle.
         */
        fun newInstance(): CollectBlogFragment {
            val args = Bundle()
            val fragment = CollectBlogFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
