/*
 * Shows the user's collected goods as a paged two-column grid, with an edit mode for selecting and
 * deleting items. Setup happens in afterCreate, and lazyLoad requests page 1 once the view exists
 * and the fragment is visible. Scrolling to the last item requests the next page. Results replace
 * or extend the adapter's list. Deleting gathers the checked ids, confirms them in a dialog, calls
 * the remove request and then reloads page 1. mDataLoading keeps loads from overlapping, and
 * mTempPage lets a failed request restore mPage.
 */
package com.pelretra.yuejianghu.module.taobao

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
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel
import com.pelretra.yuejianghu.network.SimpleResponse
import com.pelretra.yuejianghu.view.SimpleDialog

class CollectTbFragment : BaseFragment() {

    companion object {
        fun newInstance(): CollectTbFragment {
            val args = Bundle()
            val fragment = CollectTbFragment()
            fragment.arguments = args
            return fragment
        }
    }

    internal var mAdapter: CollectTbAdapter? = null
    /**
     * The page being requested. mTempPage holds the previous value so onFail can roll back: at
     * page 3 a scroll moves mPage to 4, and a failure puts it back to 3.
     */
    internal var mPage = 1
    internal var mTempPage = 1
    internal var mDataEnd = false
    internal var mDataLoading = false
    /**
     * Toggling edit mode shows or hides the bottom bar and rebinds every item with payload 1 (on)
     * or 0 (off). Turning it off also clears the select-all box.
     */
    var editState: Boolean = false
        set(value) {
            field = value
            if (value) {
                mViewBinding?.flBottom?.visibility = View.VISIBLE
                mAdapter?.run {
                    notifyItemRangeChanged(0,itemCount,1)
                }
            } else {
                mViewBinding?.run {
                    flBottom.visibility = View.GONE
                    box.isChecked = false
                }
                mAdapter?.run {
                    notifyItemRangeChanged(0,itemCount,0)
                }
            }
        }
    private var mViewBinding: FragmentRvCollectBinding? = null
    /**
     * mPrepared becomes true only after the views are set up, and mLazyLoaded makes the automatic
     * first load happen once.
     */
    private var mPrepared: Boolean = false
    private var mLazyLoaded: Boolean = false
    private var mDeleteDialog: SimpleDialog? = null
    private val mDeleteIds = ArrayList<String>()

    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View =
            FragmentRvCollectBinding.inflate(inflater, container, false).also {
                mViewBinding = it
            }.root

    override fun afterCreate() {
        mViewBinding!!.run {
            srl.run {
                setColorSchemeResources(R.color.theme_pink)
                setOnRefreshListener {
                    if (!mDataLoading) {
                        get1stPage()
                    }
                }
                // Pull-to-refresh stays off until the first load's onFinish enables it.
                isEnabled = false
            }
            rv.run {
                val padding = SizeUtils.dp2px(5f)
                setPadding(padding, padding, padding, 0)
                val manager = GridLayoutManager(context, 2)
                layoutManager = manager
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // Paging triggers only when scrolling stops with the last item
                            // visible, and is skipped while a load is running or after the end is
                            // reached.
                            if (manager.findLastVisibleItemPosition() == manager.itemCount - 1) {
                                if (mDataLoading)
                                    return
                                if (!mDataEnd) {
                                    mTempPage = mPage
                                    mPage++
                                    mDataLoading = true
                                    getListTask()
                                }
                            }
                        }
                    }
                })
                // The adapter reports through onCheck whether the select-all box should be
                // checked.
                mAdapter = CollectTbAdapter(context = context,edit = editState,onCheck = {
                    box.isChecked = it
                })
                adapter = mAdapter
            }
            box.setOnClickListener {
                // Copies the select-all state onto every item, then rebinds all items with payload
                // 2.
                mAdapter!!.gs.forEach {
                    it.isChecked = box.isChecked
                }
                mAdapter!!.notifyItemRangeChanged(0,mAdapter!!.itemCount,2)
            }
            tvDelete.setOnClickListener {
                // The id list is rebuilt on every press, and the dialog opens only when at least
                // one item is checked.
                mDeleteIds.clear()
                mAdapter?.gs?.run {
                    forEach {
                        if (it.isChecked)
                            mDeleteIds.add(it.item_id.toString())
                    }
                }
                if (mDeleteIds.isNotEmpty()) {
                    showDeleteDialog()
                }
            }
            flBottom.visibility = if (editState) View.VISIBLE else View.GONE
        }
        mPrepared = true
        lazyLoad()
    }

    @Suppress("OverridingDeprecatedMember")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        lazyLoad()
    }

    override fun onDestroyView() {
        mViewBinding = null
        super.onDestroyView()
    }

    private fun lazyLoad() {
        // Called from both afterCreate and setUserVisibleHint, because either can come first;
        // loading starts only once both conditions hold.
        if (userVisibleHint && mPrepared && !mLazyLoaded) {
            mLazyLoaded = true
            get1stPage()
        }
    }

    private fun get1stPage() {
        // Saving the current page lets a failed refresh restore it.
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getListTask()
    }

    private fun showDeleteDialog() {
        // The dialog is built once and reused, so removeTask always reads the current mDeleteIds
        // when confirmed.
        mDeleteDialog?:let {
            mDeleteDialog = SimpleDialog(context!!,::removeTask).apply {
                setContent("确定删除收藏")
            }
        }
        mDeleteDialog!!.show()
    }

    private fun getListTask() {
        netSubscriber?.collectTbList(mPage,object : NetStateCallback<PageModel<TbGoods>> {
            override fun onSuccess(t: PageModel<TbGoods>) {
                // In edit mode, newly arrived records clear the select-all box.
                if (t.records?.isNotEmpty() == true && editState) {
                    mViewBinding!!.box.isChecked = false
                }
                if (mPage == 1) {
                    mAdapter!!.run {
                        refreshData(t.records!!)
                        mViewBinding!!.tvEmpty.visibility = if (itemCount == 0) View.VISIBLE else View.GONE
                        // The end is reached once loaded items cover the server total, e.g. 20
                        // items against a total of 20.
                        mDataEnd = itemCount >= t.total
                    }
                } else {
                    // On later pages an empty result marks the end and shows a "no more" toast
                    // instead of appending.
                    if (t.records.isNullOrEmpty()) {
                        mDataEnd = true
                        ToastUtils.showShort("没有更多了")
                    } else
                        mAdapter!!.addMoreData(t.records!!)
                }
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
                // Restores the page saved before this request.
                mPage = mTempPage
            }
            override fun onFinish() {
                super.onFinish()
                // Re-enables refresh, stops its spinner, hides the initial progress bar and
                // releases the loading guard.
                mViewBinding!!.run {
                    srl.run {
                        isEnabled = true
                        isRefreshing = false
                    }
                    pBar.visibility = View.GONE
                }
                mDataLoading = false
            }
        })
    }

    private fun removeTask() {
        // The checked ids are sent as a JSON array.
        netSubscriber?.tbLikeRemove(JsonHelper.toJson(mDeleteIds)!!,object : NetStateCallback<SimpleResponse> {
            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }
            override fun onSuccess(t: SimpleResponse) {
                mViewBinding!!.run {
                    box.isChecked = false
                    // Shows the progress bar and disables pull-to-refresh while page 1 reloads;
                    // the list request's onFinish reverses both.
                    pBar.visibility = View.VISIBLE
                    srl.isEnabled = false
                }
                get1stPage()
            }
            override fun onFinish() {
                super.onFinish()
                progressBar?.dismiss()
            }
        })
    }

}
