/*
 * Shows a paged three-column grid of item records loaded through netSubscriber, with
 * pull-to-refresh, loading more at the end of the scroll, and an edit mode for deleting several
 * items at once. Loading starts only after the view is built and the fragment is visible to the
 * user. The refresh, scroll and delete paths share mPage, mTempPage, mDataLoading and mDataEnd.
 * Each path sets the page and the loading flag before calling getListTask, whose callbacks roll
 * the page back on failure and clear the flag when the request finishes.
 */
package com.pelretra.yuejianghu.module.client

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
import com.pelretra.yuejianghu.module.buy.store.ItemSkuBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel
import com.pelretra.yuejianghu.network.SimpleResponse
import com.pelretra.yuejianghu.view.SimpleDialog

class ViewItemFragment : BaseFragment() {
    private var mViewBinding: FragmentRvCollectBinding? = null

    /**
     * mPrepared becomes true at the end of afterCreate, and mLazyLoaded makes sure the first
     * automatic load runs at most once.
     */
    private var mPrepared: Boolean = false
    private var mLazyLoaded: Boolean = false

    private var mAdapter: CollectItemAdapter? = null
    private var mPage = 1
    /**
     * Holds the page number from before a request changed mPage. For example, at page 3 a scroll
     * sets mTempPage to 3 and mPage to 4, and a failed request sets mPage back to 3.
     */
    private var mTempPage = 1
    private var mDataLoading: Boolean = false
    /**
     * Set when page 1 already holds at least the reported total, or when a later page comes back
     * empty. While it is set, scrolling loads nothing more.
     */
    private var mDataEnd: Boolean = false
    private var mDeleteDialog: SimpleDialog? = null
    /**
     * Reused on every delete tap and cleared before the checked ids are collected again.
     */
    private val mDeleteIds = arrayListOf<Int>()
    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        mViewBinding = FragmentRvCollectBinding.inflate(inflater, container, false)
        return mViewBinding!!.root
    }

    override fun afterCreate() {
        mViewBinding!!.apply {
            srl.setColorSchemeResources(R.color.theme_pink)
            // A refresh is ignored while another request is in flight, so two requests never race
            // over mPage.
            srl.setOnRefreshListener { if (!mDataLoading) get1stPage() }
            // Stays disabled until the first request's onFinish enables it.
            srl.isEnabled = false
            rv.setPadding(SizeUtils.dp2px(7f), SizeUtils.dp2px(5f), SizeUtils.dp2px(7f), 0)
            val layoutManager = GridLayoutManager(rv.context, 3)
            rv.layoutManager = layoutManager
            rv.apply {
                // load the next page once scrolling stops on the last item
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // Fires only when the adapter's final position is visible and
                            // scrolling has come to rest.
                            if (lastVisibleItemPosition == layoutManager.itemCount - 1) {
                                if (mDataLoading) return
                                if (mDataEnd) return
                                mTempPage = mPage
                                mPage++
                                mDataLoading = true
                                getListTask()
                            }
                        }
                    }
                })
            }
        }
        // The adapter gets the current edit state and a callback whose Boolean sets the select-all
        // box.
        mAdapter = CollectItemAdapter(mViewBinding!!.rv.context, editState, {
            mViewBinding!!.box.isChecked = it
        })
        mViewBinding!!.apply {
            rv.adapter = mAdapter
            box.setOnClickListener {
                // Sets every entry to the box's state, then rebinds all rows with payload 2
                // instead of a full rebind.
                mAdapter!!.sbs.forEach { it.checked = box.isChecked }
                mAdapter!!.notifyItemRangeChanged(0, mAdapter!!.itemCount, 2)
            }
            tvDelete.setOnClickListener {
                mDeleteIds.clear()
                mAdapter?.sbs?.let { sbs ->
                    sbs.forEach {
                        if (it.checked) mDeleteIds.add(it.id)
                    }
                }
                // The confirmation dialog opens only when at least one entry is checked.
                if (mDeleteIds.isNotEmpty()) showDeleteDialog()
            }
        }
        // editState may be set before the view exists, when its setter skips the views, so the
        // bottom bar is synced here.
        mViewBinding!!.flBottom.visibility = if (!editState) View.GONE else View.VISIBLE

        mPrepared = true
        lazyLoad()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // lazyLoad checks both visibility and readiness, so the load starts whichever of this call
        // or afterCreate comes second.
        lazyLoad()
    }

    override fun onDestroyView() {
        // Cleared so the binding does not hold views after they are destroyed; callbacks skip the
        // views once it is null.
        mViewBinding = null
        super.onDestroyView()
    }

    /**
     * Entering edit mode rebinds rows with payload 1 and leaving it with payload 0. Leaving also
     * unchecks the select-all box. When there is no adapter yet, the safe call skips the !!
     * argument.
     */
    var editState: Boolean = false
        set(value) {
            field = value
            if (value) {
                mViewBinding?.flBottom?.visibility = View.VISIBLE
                mAdapter?.notifyItemRangeChanged(0, mAdapter!!.itemCount, 1)
            } else {
                mViewBinding?.apply {
                    flBottom.visibility = View.GONE
                    box.isChecked = false
                }
                mAdapter?.notifyItemRangeChanged(0, mAdapter!!.itemCount, 0)
            }
        }

    private fun lazyLoad() {
        if (userVisibleHint && mPrepared && !mLazyLoaded) {
            mLazyLoaded = true
            get1stPage()
        }
    }

    private fun get1stPage() {
        mTempPage = mPage
        // The previous page is kept in mTempPage, so a failed refresh restores the page the list
        // was on.
        mPage = 1
        mDataLoading = true
        getListTask()
    }

    private fun showDeleteDialog() {
        if (mDeleteDialog == null) {
            // Built once and reused; removeTask is passed as its callback.
            mDeleteDialog = SimpleDialog(context!!, ::removeTask)
            mDeleteDialog!!.setContent("确定删除")
        }
        mDeleteDialog!!.show()
    }

    private fun removeTask() {
        // The checked ids are sent as a JSON array.
        netSubscriber?.itemViewRemove(JsonHelper.toJson(mDeleteIds)!!, object :
            NetStateCallback<SimpleResponse> {
            override fun onSuccess(t: SimpleResponse) {
                mViewBinding?.apply {
                    box.isChecked = false
                    // The progress bar is shown and refresh is disabled until the reload's
                    // onFinish hides the bar and enables refresh again.
                    pBar.visibility = View.VISIBLE
                    srl.isEnabled = false
                }
                get1stPage()
            }

            override fun onStart() {
                super.onStart()
                progressBar?.show()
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

    private fun getListTask() {
        netSubscriber?.itemViewList(mPage, object : NetStateCallback<PageModel<ItemSkuBean>> {
            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(t: PageModel<ItemSkuBean>) {
                val list = t.records
                if (list.isNotEmpty() && editState) mViewBinding?.box?.isChecked = false
                if (mPage == 1) {
                    mAdapter!!.refreshData(list)
                    mViewBinding?.apply {
                        val showEmpty = mAdapter!!.itemCount == 0
                        tvEmpty.visibility = if (showEmpty) View.VISIBLE else View.GONE
                    }
                    // For example, with a total of 20 and 20 records on page 1, loading ends at
                    // once. With 12 of 20, scrolling can load page 2.
                    mDataEnd = mAdapter!!.itemCount >= t.total
                } else {
                    // An empty later page marks the end, but mPage keeps the page number that was
                    // requested.
                    if (list.isNullOrEmpty()) {
                        mDataEnd = true
                        ToastUtils.showShort("没有更多了")
                    } else {
                        mAdapter!!.addMoreData(list)
                    }
                }
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
                // Only a failure rolls the page back. A success keeps the new page number.
                mPage = mTempPage
            }

            override fun onFinish() {
                super.onFinish()
                mViewBinding?.srl?.apply {
                    isEnabled = true
                    isRefreshing = false
                }
                mViewBinding?.pBar?.visibility = View.GONE
                // Cleared last, after the refresh spinner and progress bar are reset, so new loads
                // can start.
                mDataLoading = false
            }
        })
    }

    companion object {
        fun newInstance(): ViewItemFragment {
            // No arguments are put in the bundle; the fragment is given an empty one.
            val args = Bundle()
            val fragment = ViewItemFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
