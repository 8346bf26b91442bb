/*
 * Shows a paged three-column grid of goods fetched through netSubscriber, with pull-to-refresh,
 * load-more when the last item is reached, and an edit mode in which checked items can be deleted.
 * Loading starts lazily: afterCreate and setUserVisibleHint both call lazyLoad, which fetches page
 * 1 once, when the fragment is both prepared and visible. Every fetch goes through getListTask,
 * which reads mPage; callers first save the current page in mTempPage so that a failed request can
 * restore it. mDataLoading blocks overlapping fetches and is cleared in onFinish. Deleting gathers
 * checked ids into mDeleteIds, confirms with a dialog, then calls removeTask, which reloads page 1
 * on success.
 */
package com.pelretra.yuejianghu.module.client

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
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
import com.pelretra.yuejianghu.module.buy.shop.GoodsSkuBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel
import com.pelretra.yuejianghu.network.SimpleResponse
import com.pelretra.yuejianghu.view.SimpleDialog

class ViewGoodsFragment : BaseFragment() {

    /**
     * Toggling repaints every item with a payload instead of a full rebind, and leaving edit mode
     * also unchecks the select-all box.
     */
    var editState = false
        set(value) {
            field = value
            if (value) {
                mViewBinding?.flBottom?.visibility = View.VISIBLE
                // payload 1: edit mode
                mAdapter?.notifyItemRangeChanged(0, mAdapter!!.itemCount, 1)
            } else {
                mViewBinding?.flBottom?.visibility = View.GONE
                mViewBinding?.box?.isChecked = false
                // payload 0: normal mode
                mAdapter?.notifyItemRangeChanged(0, mAdapter!!.itemCount, 0)
            }
        }

    private var mViewBinding: FragmentRvCollectBinding? = null
    internal var mAdapter: CollectGoodsAdapter? = null

    private var mPrepared = false//是否初始化完成
    private var mLazyLoaded = false//是否懒加载完成

    /**
     * mPage is the page being requested and mTempPage the value before it, so onFail can roll
     * back; for example, load-more from page 2 sets mPage to 3, and a failure returns it to 2.
     */
    internal var mPage = 1
    internal var mTempPage = 1
    /**
     * Set when the loaded items reach the server total or a later page comes back empty; only a
     * page-1 reload can clear it again.
     */
    internal var mDataEnd = false
    internal var mDataLoading = false

    private val mDeleteIds = ArrayList<Int>()
    private var mDeleteDialog: SimpleDialog? = null

    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        mViewBinding = FragmentRvCollectBinding.inflate(inflater, container, false)
        return mViewBinding!!.root
    }

    override fun afterCreate() {
        mViewBinding!!.run {
            srl.setColorSchemeResources(R.color.theme_pink)
            srl.setOnRefreshListener(object:SwipeRefreshLayout.OnRefreshListener{
                override fun onRefresh() {
                    if (!mDataLoading){
                        get1stPage()
                    }
                }
            })
            // Pull-to-refresh stays off until the first request finishes, when onFinish enables
            // it.
            srl.isEnabled = false

            rv.run {
                val dp7 = SizeUtils.dp2px(7f)
                val dp5 = SizeUtils.dp2px(5f)
                setPadding(dp7, dp5, dp7, 0)
                val manager = GridLayoutManager(context, 3)
                layoutManager = manager
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // Load-more fires only when scrolling stops with the final item on
                            // screen; with 20 items, a last visible position of 19 triggers the
                            // next page.
                            if (manager.findLastVisibleItemPosition() == manager.itemCount - 1) {
                                // Skips while a fetch is in flight, so repeated idle states do not
                                // request the same page twice.
                                if (mDataLoading) return
                                if (!mDataEnd) {
                                    mTempPage = mPage
                                    mPage += 1
                                    mDataLoading = true
                                    getListTask()
                                }
                            }
                        }
                    }
                })
                // Whatever checked state the adapter reports through this callback is written to
                // the select-all box.
                mAdapter = CollectGoodsAdapter(context, editState) { checked ->
                    box.isChecked = checked
                }
                adapter = mAdapter
            }
            box.setOnClickListener {
                // Copies the box's new state to every item's checked flag before repainting.
                mAdapter!!.sbs.forEach { it.checked = box.isChecked }
                // payload 2: select all changed
                mAdapter!!.notifyItemRangeChanged(0, mAdapter!!.itemCount, 2)
            }
            // Rebuilds the id list from scratch on each click, and opens the dialog only when at
            // least one item is checked.
            tvDelete.setOnClickListener {
                mDeleteIds.clear()
                mAdapter?.let {
                    it.sbs?.let {
                        it.forEach {
                            if (it.checked) mDeleteIds.add(it.id)
                        }
                    }
                }
                if (mDeleteIds.isNotEmpty()) showDeleteDialog()
            }
            // editState may have been set before the view existed, when the setter's view updates
            // were skipped, so the bottom bar is synced here.
            flBottom.visibility = if (editState) View.VISIBLE else View.GONE
        }

        // Marking prepared before lazyLoad lets an already visible fragment fetch now; otherwise
        // the fetch waits for setUserVisibleHint.
        mPrepared = true
        lazyLoad()

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        lazyLoad()
    }

    override fun onDestroyView() {
        // Cleared so the callbacks do not hold the destroyed view; callbacks skip the views once
        // it is null.
        mViewBinding = null
        super.onDestroyView()
    }

    private fun lazyLoad() {
        // mLazyLoaded makes this a one-time load; later refreshes call get1stPage directly.
        if (userVisibleHint && mPrepared && !mLazyLoaded) {
            mLazyLoaded = true
            get1stPage()
        }
    }

    private fun get1stPage() {
        // Saves the current page so that a failed refresh restores it rather than leaving mPage at
        // 1.
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getListTask()
    }

    private fun showDeleteDialog() {
        if (mDeleteDialog == null) {
            // The dialog is created once and reused; its confirm action runs removeTask with
            // whatever mDeleteIds holds at that moment.
            mDeleteDialog = SimpleDialog(context!!, { removeTask() })
            mDeleteDialog!!.setContent("确定删除")
        }
        mDeleteDialog!!.show()
    }

    internal fun getListTask() {
        netSubscriber?.run {
            goodsViewList(mPage, object : NetStateCallback<PageModel<GoodsSkuBean>> {
                override fun onStart() {
                    super.onStart()
                }

                override fun onSuccess(t: PageModel<GoodsSkuBean>) {
                    val dataSet = t.records
                    // Clears the select-all box in edit mode whenever new items arrive.
                    if (!dataSet.isNullOrEmpty() && editState) mViewBinding?.box?.isChecked = false
                    if (mPage == 1) {
                        mAdapter!!.refreshData(dataSet)
                        mViewBinding?.tvEmpty?.visibility = if (mAdapter!!.itemCount == 0) View.VISIBLE else View.GONE
                        // The end is reached when the loaded count covers the server total, for
                        // example 12 items against a total of 12.
                        mDataEnd = mAdapter!!.itemCount >= t.total
                    } else {
                        // Later pages signal the end only by coming back empty.
                        if (dataSet.isNullOrEmpty()) {
                            mDataEnd = true
                            ToastUtils.showShort("没有更多了")
                        } else {
                            mAdapter!!.addMoreData(dataSet)
                        }
                    }
                }

                override fun onFail(e: Throwable) {
                    super.onFail(e)
                    // Rolls back the page number that was advanced before the request.
                    mPage = mTempPage
                }

                override fun onFinish() {
                    super.onFinish()
                    // Re-enables pull-to-refresh, hides both spinners and releases the loading
                    // guard; the binding may be null once the view is destroyed.
                    mViewBinding?.run {
                        srl.isEnabled = true
                        srl.isRefreshing = false
                        pBar.visibility = View.GONE
                    }
                    mDataLoading = false
                }
            })
        }
    }

    private fun removeTask() {
        netSubscriber?.run {
            // Sends the collected ids serialized as JSON.
            goodsViewRemove(JsonHelper.toJson(mDeleteIds)!!, object : NetStateCallback<SimpleResponse> {
                override fun onStart() {
                    super.onStart()
                    progressBar?.show()
                }

                override fun onSuccess(t: SimpleResponse) {
                    mViewBinding?.box?.isChecked = false
                    // Shows the page spinner and disables pull-to-refresh while page 1 reloads;
                    // the list fetch's onFinish undoes both.
                    mViewBinding?.pBar?.visibility = View.VISIBLE
                    mViewBinding?.srl?.isEnabled = false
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

    companion object {
        /**
         * No arguments are placed in the bundle.
         */
        fun newInstance(): ViewGoodsFragment {
            val args = Bundle()
            val fragment = ViewGoodsFragment()
            fragment.arguments = args
            return fragment
        }


    }
}
