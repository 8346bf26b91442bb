/*
 * Shows the user's followed stores in a paged two-column grid, with pull-to-refresh, load-more on
 * scrolling to the end, and an edit mode for unfollowing checked stores in bulk. Loading starts
 * lazily, only once the views are built in afterCreate and the fragment is visible. Every list
 * request goes through getListTask, which reads mPage to decide whether to replace or append the
 * adapter data. mDataLoading blocks overlapping requests, mTempPage keeps the page to restore
 * after a failure, and mDataEnd stops further paging. Deleting collects the checked ids, asks for
 * confirmation, sends them as JSON, then reloads from page one.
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
import com.pelretra.yuejianghu.helper.GridItemDecoration
import com.pelretra.yuejianghu.helper.JsonHelper
import com.pelretra.yuejianghu.module.BaseFragment
import com.pelretra.yuejianghu.module.buy.store.StoreBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel
import com.pelretra.yuejianghu.network.SimpleResponse
import com.pelretra.yuejianghu.view.SimpleDialog

class FocusStoreFragment: BaseFragment() {

    /**
     * Set in getLayoutRoot and cleared in onDestroyView, so network callbacks that arrive later
     * reach it only through safe calls.
     */
    private var mViewBinding: FragmentRvCollectBinding? = null
    private var mAdapter: FocusStoreAdapter? = null

    /** 是否初始化完了 */
    private var mPrepared = false
    /** 是否懒加载了 */
    private var mLazyLoaded = false
    private var mDeleteDialog: SimpleDialog? = null
    /** 是否处于网络请求之中 */
    private var mDataLoading = false
    /** 是否已经是最后一页了 */
    private var mDataEnd = false
    /** 当前页码 */
    private var mPage = 1
    /** 请求失败时恢复用的页码 */
    private var mTempPage = 1
    /** 是否处于编辑模式 */
    var editState: Boolean = false
        set(value) {
            // The setter shows or hides the bottom bar, then rebinds every item with payload 1
            // when entering edit mode or 0 when leaving it, so the adapter can do a partial rebind
            // instead of a full one.
            field = value

            if (value) {
                mViewBinding?.flBottom?.visibility = View.VISIBLE
                // 全部重刷一遍
                mAdapter?.apply {
                    notifyItemRangeChanged(0, itemCount, 1)
                }
            } else {
                mViewBinding?.flBottom?.visibility = View.GONE
                // 清空掉选项
                mViewBinding?.box?.isChecked = false
                // 全部重刷一遍
                mAdapter?.apply {
                    notifyItemRangeChanged(0, itemCount, 0)
                }
            }
        }
    /**
     * Ids of checked stores, rebuilt on each delete tap and read by removeTask when the dialog is
     * confirmed.
     */
    private val mDeleteIds = ArrayList<Int>()

    companion object {
        fun newInstance(): FocusStoreFragment {
            val arg = Bundle()
            val fragment = FocusStoreFragment()
            fragment.arguments = arg
            return fragment
        }
    }

    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        mViewBinding = FragmentRvCollectBinding.inflate(inflater, container, false)
        return mViewBinding!!.root
    }

    override fun afterCreate() {
        mViewBinding!!.apply {
            // Pull-to-refresh is disabled further down until the first request's onFinish enables
            // it, so it cannot start before the initial load.
            srl!!.setColorSchemeResources(R.color.theme_pink)
            // 设置下拉刷新监听器
            srl.setOnRefreshListener {
                if (!mDataLoading) {
                    get1stPage()
                }
            }
            srl.isEnabled = false
            val padding = SizeUtils.dp2px(7f)
            rv!!.setPadding(padding, padding, padding, 0)
            val layoutManager = GridLayoutManager(rv.context, 2)
            rv.layoutManager = layoutManager
            rv.addItemDecoration(GridItemDecoration(2, padding, false))
            rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Loads more only when scrolling stops with the last item visible; with 20
                    // items loaded, last visible position 19 equals itemCount - 1 and requests the
                    // next page.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE
                            && layoutManager.findLastVisibleItemPosition() == layoutManager.itemCount - 1) {

                        // 若非最后一页的话
                        if (!mDataLoading && !mDataEnd) {
                            // The current page is saved so that onFail can roll mPage back if this
                            // request fails.
                            mTempPage = mPage
                            mPage +=1
                            mDataLoading = true
                            getListTask()
                        }
                    }
                }
            })

            // The adapter gets the edit state as it is now; its callback sets the select-all box
            // from inside the list.
            mAdapter = FocusStoreAdapter(
                    rv.context,
                    editState,
                    {
                        box.isChecked = it
                    })
            rv.adapter = mAdapter!!
            // Applies the box's new checked state to every store loaded so far, then rebinds them
            // all with payload 2.
            box.setOnClickListener {
                // 设置这一页是否全选
                for (storeBean in mAdapter!!.stores) {
                    storeBean.checked = box.isChecked
                }
                mAdapter!!.notifyItemRangeChanged(0, mAdapter!!.itemCount, 2)
            }
            tvDelete.setOnClickListener {
                mDeleteIds.clear()
                mAdapter?.stores?.let {
                    for (storeBean in it) {
                        if (storeBean.checked) {
                            mDeleteIds.add(storeBean.id)
                        }
                    }
                }
                // The confirm dialog opens only when at least one store is checked.
                if (mDeleteIds.isNotEmpty()) {
                    showDeleteDialog()
                }
            }
            flBottom.visibility = if (editState) View.VISIBLE else View.GONE
        }
        // Marks the views as ready; lazyLoad then loads at once if the fragment is already
        // visible, otherwise setUserVisibleHint triggers it later.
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

    /** 懒加载数据，这里是第一页的 */
    private fun lazyLoad() {
        // mLazyLoaded makes the first page load only once, whichever of afterCreate or
        // setUserVisibleHint gets here first.
        if (userVisibleHint && mPrepared && !mLazyLoaded) {
            mLazyLoaded = true
            get1stPage()
        }
    }

    /** 重新刷新数据 */
    private fun get1stPage() {
        // Saves the page in use so a failed refresh puts mPage back to it.
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getListTask()
    }

    private fun showDeleteDialog() {
        // Built once and reused; its confirm action calls removeTask, which sends whatever
        // mDeleteIds holds at that moment.
        if (mDeleteDialog == null) {
            mDeleteDialog = SimpleDialog(context!!) {
                removeTask()
            }
            mDeleteDialog!!.setContent("确定取消关注")
        }
        mDeleteDialog!!.show()
    }

    internal fun getListTask() {
        netSubscriber?.focusStoreList(mPage,
                object : NetStateCallback<PageModel<StoreBean>> {
                    override fun onStart() {
                        super.onStart()
                    }

                    override fun onSuccess(t: PageModel<StoreBean>) {
                        val records = t.records
                        // New records in edit mode uncheck select-all, because the newly shown
                        // items were not covered by it.
                        if (!records!!.isEmpty() && editState) {
                            mViewBinding?.box?.isChecked = false
                        }
                        when {
                            mPage == 1 -> {
                                // 是第一页的话刷新数据
                                mAdapter!!.refreshData(records)
                                // 没有数据时显示空提示
                                mViewBinding?.tvEmpty?.visibility = if (mAdapter!!.itemCount == 0) View.VISIBLE else View.GONE
                                // Only page one compares with the total: with total 12 and 10
                                // records loaded, 10 >= 12 is false and paging continues; with
                                // total 8 it ends.
                                mDataEnd = mAdapter!!.itemCount >= t.total
                            }
                            // For later pages, an empty page is what marks the end.
                            records.isNullOrEmpty() -> { // 判断到了最后一页了
                                mDataEnd = true
                                ToastUtils.showShort("没有更多了")
                            }
                            else -> // 加载更多
                                mAdapter!!.addMoreData(records)
                        }
                    }

                    override fun onFail(e: Throwable) {
                        super.onFail(e)
                        // For example, scrolling on from page 2 sets mTempPage 2 and mPage 3; a
                        // failure puts mPage back to 2, so the next scroll asks for page 3 again.
                        mPage = mTempPage
                    }

                    override fun onFinish() {
                        super.onFinish()
                        // Re-enables refresh, stops the spinner, hides pBar and clears
                        // mDataLoading, so scroll and refresh can request again.
                        mViewBinding?.srl?.isEnabled = true
                        mViewBinding?.srl?.isRefreshing = false
                        mViewBinding?.pBar?.visibility = View.GONE
                        mDataLoading = false
                    }
                })
    }

    private fun removeTask() {
        netSubscriber?.storeFocusRemove(JsonHelper.toJson(mDeleteIds)!!,
                object : NetStateCallback<SimpleResponse> {
                    override fun onStart() {
                        super.onStart()
                        progressBar?.show()
                    }

                    override fun onSuccess(simpleResponse: SimpleResponse) {
                        mViewBinding?.box?.isChecked = false
                        // Shows pBar and disables refresh while page one reloads; that request's
                        // onFinish reverses both.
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
