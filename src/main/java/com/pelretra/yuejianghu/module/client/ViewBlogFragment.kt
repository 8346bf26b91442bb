/*
 * Shows the user's viewed blog entries in a paged RecyclerView, with pull-to-refresh, loading of
 * the next page when a scroll stops at the last row, and an edit mode that supports multi-select
 * deletion. afterCreate wires the views and adapter, and lazyLoad requests page 1 once the view is
 * ready and the fragment is visible. getListTask fetches mPage, and its callback either replaces
 * or appends rows. mPage, mTempPage, mDataLoading and mDataEnd are shared by refresh, scroll
 * paging and deletion to keep requests from overlapping and to roll back after a failure. Deletion
 * collects the checked ids into mDeleteIds, asks for confirmation, and then calls removeTask,
 * which reloads page 1.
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

class ViewBlogFragment : BaseFragment() {
    private var mViewBinding: FragmentRvCollectBinding? = null
    private var mPrepared = false
    private var mLazyLoaded = false
    /**
     * Turning this on or off shows or hides the bottom delete bar and rebinds every row. Turning
     * it off also unchecks the select-all box. Before the adapter exists the safe call skips the
     * rebind, and afterCreate applies the bar visibility itself.
     */
    var editState: Boolean = false
        set(value) {
            field = value
            // The payload tells the adapter which part of the items to rebind
            if (value) {
                mViewBinding?.flBottom?.visibility = View.VISIBLE
                mAdapter?.notifyItemRangeChanged(0, mAdapter!!.itemCount, 1)
            } else {
                mViewBinding?.flBottom?.visibility = View.GONE
                mViewBinding?.box?.isChecked = false
                mAdapter?.notifyItemRangeChanged(0, mAdapter!!.itemCount, 0)
            }
        }
    var mAdapter: CollectBlogAdapter? = null
    /**
     * Set when a load shows there are no more rows; while set, scrolling to the end requests
     * nothing.
     */
    var mDataEnd = false
    /**
     * Blocks a second request from refresh or scroll while one is in flight; cleared in onFinish.
     */
    var mDataLoading = false
    var mPage = 1
    // Page to restore if a request fails
    var mTempPage = 1

    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        val mViewBinding = FragmentRvCollectBinding.inflate(inflater, container, false)
        this.mViewBinding = mViewBinding
        return mViewBinding.root
    }

    private val mDeleteIds = ArrayList<Int>()
    override fun afterCreate() {
        val viewBinding = this.mViewBinding!!
        viewBinding.srl.setColorSchemeResources(R.color.theme_pink)
        viewBinding.srl.setOnRefreshListener {
            if (!mDataLoading)
                get1stPage()
        }
        // Refresh stays disabled until the first load's onFinish enables it.
        viewBinding.srl.isEnabled = false
        val rv = viewBinding.rv
        val linearLayoutManager = LinearLayoutManager(rv.context)
        rv.layoutManager = linearLayoutManager
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only a scroll that comes to rest with the last row visible triggers the next
                // page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                    linearLayoutManager.findLastVisibleItemPosition() == linearLayoutManager.itemCount - 1
                ) {
                    if (mDataLoading)
                        return
                    if (!mDataEnd) {
                        // The post-increment saves the current page and advances it, e.g. mPage 3
                        // becomes 4 while mTempPage holds 3 for a rollback on failure.
                        mTempPage = mPage++
                        mDataLoading = true
                        getListTask()
                    }
                }
            }
        })

        // The adapter passes a Boolean back, and it becomes the select-all box state.
        mAdapter = CollectBlogAdapter(rv.context, editState) {
            viewBinding.box.isChecked = it
        }
        rv.adapter = mAdapter

        // Copies the box state to every item, then rebinds all rows with payload 2.
        viewBinding.box.setOnClickListener {
            mAdapter!!.bbs.forEach {
                it.checked = viewBinding.box.isChecked
            }
            mAdapter!!.notifyItemRangeChanged(0, mAdapter!!.itemCount, 2)
        }

        // Rebuilt on each click from the currently checked items; with nothing checked no dialog
        // appears.
        viewBinding.tvDelete.setOnClickListener {
            mDeleteIds.clear()
            mAdapter?.bbs?.forEach {
                if (it.checked)
                    mDeleteIds.add(it.id)
            }
            if (mDeleteIds.isNotEmpty()) {
                showDeleteDialog()
            }
        }

        viewBinding.flBottom.visibility = if (editState) View.VISIBLE else View.GONE

        mPrepared = true
        lazyLoad()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        lazyLoad()
    }

    override fun onDestroyView() {
        mViewBinding = null
        super.onDestroyView()
    }

    private fun lazyLoad() {
        // Called from both afterCreate and setUserVisibleHint, so the first load runs only once,
        // when the last of the two conditions becomes true.
        if (userVisibleHint && mPrepared && !mLazyLoaded) {
            mLazyLoaded = true
            get1stPage()
        }
    }

    private fun get1stPage() {
        // Keeps the current page so that a failed refresh restores it.
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getListTask()
    }

    private var mDeleteDialog: SimpleDialog? = null
    private fun showDeleteDialog() {
        // Built once and reused; confirming runs removeTask with mDeleteIds as filled by the last
        // delete click.
        if (mDeleteDialog == null) {
            mDeleteDialog = SimpleDialog(context!!) {
                removeTask()
            }
            mDeleteDialog!!.setContent("确定删除")
        }
        mDeleteDialog!!.show()
    }

    fun getListTask() {
        netSubscriber?.blogViewList(mPage, object : NetStateCallback<PageModel<BlogBean>> {
            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(t: PageModel<BlogBean>) {
                val records = t.records
                if (records.isNotEmpty()) {
                    if (editState) mViewBinding?.box?.isChecked = false
                }
                // Page 1 replaces the list, and paging ends once the row count reaches the total,
                // e.g. 8 rows with a total of 8. A later page that comes back empty ends paging
                // with a toast; otherwise its rows are appended.
                if (mPage == 1) {
                    mAdapter!!.refreshData(records)
                    mViewBinding?.tvEmpty?.visibility = if (mAdapter!!.itemCount == 0) View.VISIBLE else View.GONE
                    mDataEnd = mAdapter!!.itemCount >= t.total
                } else {
                    if (records.isNullOrEmpty()) {
                        mDataEnd = true
                        ToastUtils.showShort("没有更多了")
                    } else {
                        mAdapter!!.addMoreData(records)
                    }
                }
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
                // Rolls mPage back so the same page is requested again next time.
                mPage = mTempPage
            }

            override fun onFinish() {
                // Re-enables refresh, stops the spinner, hides the progress bar and clears the
                // loading flag.
                super.onFinish()
                mViewBinding?.srl?.isEnabled = true
                mViewBinding?.srl?.isRefreshing = false
                mViewBinding?.pBar?.visibility = View.GONE
                mDataLoading = false
            }
        })
    }

    private fun removeTask() {
        netSubscriber?.blogViewRemove(
            JsonHelper.toJson(mDeleteIds)!!,
            object : NetStateCallback<SimpleResponse> {
                override fun onFail(e: Throwable) {
                    super.onFail(e)
                }

                override fun onStart() {
                    super.onStart()
                    progressBar?.show()
                }

                override fun onSuccess(t: SimpleResponse) {
                    // The progress bar is shown and refresh is disabled before reloading page 1;
                    // the list request's onFinish restores both.
                    mViewBinding?.box?.isChecked = false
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

    companion object {
        /**
         * Creates the fragment with an empty argument bundle.
         */
        fun newInstance(): ViewBlogFragment {
            val args = Bundle()
            val fragment = ViewBlogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
