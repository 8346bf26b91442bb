/*
 * Shows a paged list of followed clients with pull-to-refresh, loading more at the end of the
 * scroll, and an edit mode for removing several clients at once. The first load waits until the
 * fragment is both visible and has built its views. Then get1stPage or the scroll listener sets
 * mPage and mDataLoading before getListTask fetches that page. mTempPage keeps the previous page
 * number so a failed request can roll mPage back, mDataLoading stops requests from overlapping,
 * and mDataEnd stops further paging. In edit mode the ids of checked rows are confirmed in a
 * dialog and sent by removeTask, and the list then reloads from page 1.
 */
package com.pelretra.yuejianghu.module.client

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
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
import com.pelretra.yuejianghu.module.client.bean.UserBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel
import com.pelretra.yuejianghu.network.SimpleResponse
import com.pelretra.yuejianghu.view.SimpleDialog

class FocusClientFragment : BaseFragment() {

    private var mViewBinding: FragmentRvCollectBinding? = null
    /**
     * Set to true only at the end of afterCreate, once the binding and adapter exist, so lazyLoad
     * cannot reach mAdapter before it is built.
     */
    private var mPrepared: Boolean = false
    /**
     * Makes lazyLoad run the first page load at most once, even though both afterCreate and
     * setUserVisibleHint call it.
     */
    private var mLazyLoaded: Boolean = false
    /**
     * Rebuilt on each delete tap and read later by removeTask, after the dialog is confirmed.
     */
    private val mDeleteIds: MutableList<Int> = ArrayList()

    internal var mAdapter: FocusClientAdapter? = null
    internal var mPage = 1
    /**
     * Holds the page number from before the current request so onFail can restore it. For example,
     * on page 3 a scroll sets this to 3 and mPage to 4, and a failure puts mPage back to 3.
     */
    internal var mTempPage = 1
    internal var mDataLoading: Boolean = false
    internal var mDataEnd: Boolean = false
    private var mDeleteDialog: SimpleDialog? = null

    /**
     * Shows or hides the bottom bar and tells every row about the change through a payload.
     * Turning edit mode off also unchecks the select-all box. View access is null-safe because the
     * binding is cleared in onDestroyView.
     */
    var editState: Boolean = false
        set(value) {
            field = value

            if (value) {
                mViewBinding?.apply {
                    flBottom.visibility = View.VISIBLE
                }
                // payload 1: edit mode switched on
                mAdapter?.apply {
                    notifyItemRangeChanged(0, itemCount, 1)
                }
            } else {
                mViewBinding?.apply {
                    flBottom.visibility = View.GONE
                    box.isChecked = false
                }
                // payload 0: edit mode switched off
                mAdapter?.apply {
                    notifyItemRangeChanged(0, itemCount, 0)
                }
            }
        }

    companion object {
        fun newInstance(): FocusClientFragment {
            val args = Bundle()
            val fragment = FocusClientFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        mViewBinding = FragmentRvCollectBinding.inflate(inflater, container, false)
        return mViewBinding!!.root
    }

    override fun afterCreate() {
        mViewBinding!!.apply {
            srl.setColorSchemeResources(R.color.theme_pink)
            srl.setOnRefreshListener {
                if (!mDataLoading)
                    get1stPage()
            }
            // Refresh stays off until the first request finishes, and getListTask's onFinish turns
            // it back on.
            srl.isEnabled = false
            rv.apply {
                setPadding(0, SizeUtils.dp2px(10f), 0, 0)
                val manager = LinearLayoutManager(rv.context).apply {
                    orientation = LinearLayoutManager.VERTICAL
                }
                layoutManager = manager
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // Fires only when scrolling has stopped and the last row is visible. The
                        // loading and end flags then stop duplicate or needless requests.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE && manager.findLastVisibleItemPosition() == manager.itemCount - 1) {
                            if (mDataLoading)
                                return

                            if (mDataEnd)
                                return

                            mTempPage = mPage
                            mPage++
                            mDataLoading = true

                            getListTask()
                        }
                    }
                })
                // The adapter reports back a boolean that sets the select-all box, so the box
                // follows the rows' check states.
                adapter = FocusClientAdapter(rv.context, editState) {
                    box.isChecked = it
                }.also {
                    mAdapter = it
                }
            }
            // The box has already toggled when this runs, so its new state is copied to every
            // client and all rows are redrawn.
            box.setOnClickListener {
                mAdapter!!.apply {
                    clients.forEach {
                        it.checked = box.isChecked
                    }
                    // payload 2: check states changed
                    notifyItemRangeChanged(0, itemCount, 2)
                }
            }
            // Only checked rows are collected, and the dialog opens only if at least one row is
            // checked.
            tvDelete.setOnClickListener {
                mDeleteIds.clear()
                mAdapter?.clients?.forEach {
                    if (it.checked)
                        mDeleteIds.add(it.id)
                }
                if (mDeleteIds.isNotEmpty())
                    showDeleteDialog()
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
        // Cleared so the view is not held past its lifetime; the callbacks skip the views once it
        // is null.
        mViewBinding = null
        super.onDestroyView()
    }

    private fun lazyLoad() {
        // The visibility hint may arrive before or after the views are built, so the load starts
        // on whichever call first finds both conditions true.
        if (userVisibleHint && mPrepared && !mLazyLoaded) {
            mLazyLoaded = true

            get1stPage()
        }
    }

    private fun get1stPage() {
        // Saves the current page for rollback. For example, a refresh while on page 4 sets this to
        // 4 and mPage to 1, and a failure restores 4.
        mTempPage = mPage
        mPage = 1
        mDataLoading = true

        getListTask()
    }

    private fun showDeleteDialog() {
        // Built once and reused. Its confirm action calls removeTask, which sends whatever
        // mDeleteIds holds at that moment.
        if (null == mDeleteDialog) {
            mDeleteDialog = SimpleDialog(context!!) {
                removeTask()
            }.apply {
                setContent("确定取消关注")
            }
        }
        mDeleteDialog!!.show()
    }

    internal fun getListTask() {
        netSubscriber?.focusClientList(mPage, object : NetStateCallback<PageModel<UserBean>> {

            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(t: PageModel<UserBean>) {
                val records = t.records
                // In edit mode, arriving rows clear the select-all box.
                if (records.isNotEmpty() && editState) {
                    mViewBinding?.box?.isChecked = false
                }
                if (mPage == 1) {
                    mAdapter!!.refreshData(records)

                    mViewBinding?.apply {
                        tvEmpty.visibility = if (mAdapter!!.itemCount == 0) View.VISIBLE else View.GONE
                        // Paging ends once the adapter holds at least the total count. For
                        // example, a total of 8 with 8 rows ends it, while a total of 25 with 10
                        // rows allows more.
                        mDataEnd = mAdapter!!.itemCount >= t.total.toInt()
                    }
                } else {
                    // An empty later page marks the end and shows a short message, and mPage keeps
                    // its incremented value.
                    if (records.isEmpty()) {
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
                mViewBinding?.apply {
                    srl.isEnabled = true
                    srl.isRefreshing = false
                    pBar.visibility = View.GONE
                }
                // Cleared here so the next refresh or scroll can start a request.
                mDataLoading = false
            }
        })
    }

    private fun removeTask() {
        // The collected ids are sent as a JSON string made by JsonHelper.
        netSubscriber?.clientFocusRemove(JsonHelper.toJson(mDeleteIds)!!, object : NetStateCallback<SimpleResponse> {
            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            override fun onSuccess(data: SimpleResponse) {
                mViewBinding?.apply {
                    box.isChecked = false
                    // Shows the progress bar and disables refresh while page 1 reloads.
                    // getListTask's onFinish hides the bar and turns refresh back on.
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
}
