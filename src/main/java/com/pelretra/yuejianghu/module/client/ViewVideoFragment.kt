/*
 * Shows the viewed videos as a paged three-column grid fetched from the network. It supports
 * pull-to-refresh, loading more when scrolling reaches the end, and an edit mode for checking and
 * deleting items. Loading starts lazily once afterCreate has built the views and the fragment is
 * visible; both paths end in lazyLoad. Each fetch goes through getListTask, which reads mPage, so
 * callers first save the old page in mTempPage, set mPage and raise mDataLoading. Deleting gathers
 * the checked ids, confirms them in a dialog, and on success reloads from page one.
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


class ViewVideoFragment : BaseFragment() {

    //<editor-fold desc="field">
    private var mViewBinding: FragmentRvCollectBinding? = null
    /**
     * 是否是编辑状态
     */
    var editState = false
        set(value) {
            field = value
            if (value) {
                mViewBinding?.flBottom?.visibility = View.VISIBLE
                mAdapter?.apply {
                    // Entering edit mode rebinds every item with payload 1. Leaving it uses
                    // payload 0 and also unchecks the select-all box.
                    notifyItemRangeChanged(0, itemCount, 1)
                }
            } else {
                mViewBinding?.let {
                    it.flBottom.visibility = View.GONE
                    it.box.isChecked = false
                }
                mAdapter?.apply {
                    notifyItemRangeChanged(0, itemCount, 0)
                }
            }
        }

    internal var mAdapter: CollectVideoAdapter? = null
    /**
     * mPage is the 1-based page being requested, and mTempPage keeps the previous value for
     * rollback. For example, at page 3 a scroll to the end sets mTempPage=3 and mPage=4. If that
     * request fails, mPage returns to 3, so the next scroll asks for page 4 again.
     */
    internal var mPage = 1
    //防止页数异常的临时页数
    internal var mTempPage = 1
    private var mDeleteDialog: SimpleDialog? = null
    /**
     * mPrepared becomes true once the views are set up, and mLazyLoaded makes sure the first load
     * runs only once.
     */
    private var mPrepared = false
    private var mLazyLoaded = false
    internal var mDataLoading = false
    /**
     * This flag stops load-more. It is set when page one already holds total items, or when a
     * later page comes back empty.
     */
    internal var mDataEnd = false
    /**
     * Holds the ids of the checked items, collected just before the dialog opens. removeTask sends
     * them as JSON.
     */
    private val mDeleteIds = ArrayList<Int>()
    //</editor-fold desc="field">

    //<editor-fold desc="override">

    companion object {
        fun newInstance(): ViewVideoFragment {
            val base = Bundle()
            val fragment = ViewVideoFragment()
            fragment.arguments = base
            return fragment
        }
    }

    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        mViewBinding = FragmentRvCollectBinding.inflate(inflater, container, false)
        return mViewBinding!!.root
    }

    override fun afterCreate() {
        mViewBinding!!.let {
            it.srl.setColorSchemeResources(R.color.theme_pink)
            it.srl.setOnRefreshListener {
                if (!mDataLoading) {
                    get1stPage()
                }
            }
            // Refresh stays disabled until the first fetch's onFinish turns it on, so the pull
            // gesture can't start before the initial load ends.
            it.srl.isEnabled = false

            it.rv.apply {
                val gap = SizeUtils.dp2px(8f)
                setPadding(gap, SizeUtils.dp2px(10f), gap, gap/2)
                val layoutManager = GridLayoutManager(context, 3)
                setLayoutManager(layoutManager)
                addOnScrollListener(object : RecyclerView.OnScrollListener() {

                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // Load-more fires only when scrolling stops with the last item visible. It
                        // is skipped while a load is running or once mDataEnd is set.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE
                                && layoutManager.findLastVisibleItemPosition() == layoutManager.itemCount - 1
                        ) {
                            if (mDataLoading) return
                            if (!mDataEnd) {
                                mTempPage = mPage
                                mPage += 1
                                mDataLoading = true
                                getListTask()
                            }
                        }
                    }
                })

                // The adapter takes editState as it is at this moment. onClick gets the clicked
                // index and passes it on together with the loaded video list and the current page.
                adapter = CollectVideoAdapter(context, editState,
                        onCheck = { checked ->
                            it.box.isChecked = checked
                        },
                        onClick = {
                            startActivity(Intent().apply {
                                setClass(context, VideoPlayActivity::class.java)
                                putExtra("from", 6)
                                putParcelableArrayListExtra("videos", mAdapter!!.videos)
                                /**
                                 * 当前点击的视频
                                 */
                                putExtra("index", it)
                                /**
                                 * 当前页面号，和videos共同使用
                                 */
                                putExtra("page", mPage)
                            })
                        }
                ).also {
                    mAdapter = it
                }
            }
            // Select-all copies the box state onto every loaded bean, then rebinds all items with
            // payload 2.
            it.box.setOnClickListener { _ ->
                mAdapter!!.videos.forEach { bean ->
                    bean.checked = it.box.isChecked
                }
                mAdapter!!.notifyItemRangeChanged(0, mAdapter!!.itemCount, 2)
            }
            it.tvDelete.setOnClickListener {
                // The list is cleared first so that ids from an earlier selection don't linger.
                // The dialog opens only if at least one item is checked.
                mDeleteIds.clear()
                mAdapter?.videos?.forEach { bean ->
                    if (bean.checked) {
                        mDeleteIds.add(bean.id)
                    }
                }
                if (mDeleteIds.isNotEmpty()) {
                    showDeleteDialog()
                }
            }
            // Applies an editState that was set before the binding existed, because the setter
            // skips its view updates while the binding is null.
            it.flBottom.visibility = if (editState) View.VISIBLE else View.GONE
        }
        mPrepared = true
        lazyLoad()
    }

    /**
     * This hint can arrive before afterCreate. The mPrepared check inside lazyLoad holds the load
     * back until the views are ready.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        //懒加载
        lazyLoad()
    }

    override fun onDestroyView() {
        // The binding is cleared with the view; callbacks after this point skip the views.
        mViewBinding = null
        super.onDestroyView()
    }
    //</editor-fold desc="override">

    private fun lazyLoad() {
        if (userVisibleHint && mPrepared && !mLazyLoaded) {
            mLazyLoaded = true
            get1stPage()
        }
    }

    /**
     * 重新加载第一页
     */
    private fun get1stPage() {
        // Saves the current page for rollback and restarts at page one. Refresh and a successful
        // delete both use this path.
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getListTask()
    }

    //<editor-fold desc="task-related">
    private fun showDeleteDialog() {
        // The dialog is built once and reused. Its confirm action runs removeTask, which reads
        // mDeleteIds at the moment it runs.
        if (mDeleteDialog == null) {
            mDeleteDialog = SimpleDialog(context!!) { removeTask() }
            mDeleteDialog!!.setContent("确定删除")
        }
        mDeleteDialog!!.show()
    }

    internal fun getListTask() {
        netSubscriber?.videoViewList(mPage, object : NetStateCallback<PageModel<VideoBean>> {

            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(t: PageModel<VideoBean>) {
                val records = t.records
                // Unchecks the select-all box when non-empty records arrive while in edit mode.
                if (!records.isNullOrEmpty() && editState) {
                    mViewBinding?.box?.isChecked = false
                }
                // Page one replaces the data, shows the empty text when there are no items, and
                // compares the count with total. For example, with total 25, a first page of 20
                // leaves mDataEnd false. A later empty page then sets it and shows a toast.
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
                // Restores the page saved before the request, so the failed page is asked for
                // again next time.
                mPage = mTempPage
            }

            // Runs after success or failure. It re-enables refresh, hides pBar and clears
            // mDataLoading, which lets the next load start.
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
        // Sends the collected ids as a JSON string while progressBar is shown.
        netSubscriber?.videoViewRemove(JsonHelper.toJson(mDeleteIds)!!, object : NetStateCallback<SimpleResponse> {

            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            override fun onSuccess(t: SimpleResponse) {
                // Shows pBar and blocks refresh while page one reloads. The list request's
                // onFinish restores both.
                mViewBinding?.apply {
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
                // Closes the progress shown in onStart, whether the delete succeeded or failed.
                progressBar?.dismiss()
            }
        })
    }
    //</editor-fold desc="task-related">
}
