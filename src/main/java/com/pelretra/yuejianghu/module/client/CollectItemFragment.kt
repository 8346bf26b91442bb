/*
 * Shows the user's favorited item SKUs in a paged three-column grid, with an edit mode for
 * selecting and deleting entries. The first page loads lazily, only once the view is built and the
 * fragment is visible. Further pages load when scrolling stops on the last item. mPage, mTempPage,
 * mDataLoading and mDataEnd are shared between the scroll listener, refresh and getListTask:
 * mTempPage keeps the page to restore if a request fails. Deleting sends the checked ids to the
 * server and, on success, reloads page 1.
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

/**
 * 商品 收藏 页面
 */
class CollectItemFragment : BaseFragment() {

    private var mViewBinding : FragmentRvCollectBinding? = null
    private var mPrepared = false
    private var mLazyLoaded = false

    //编辑状态
    var editState = false
        set(value) {
            field = value
            //局部刷新 payload：1 进入编辑，0 退出编辑
            if (value){
                mViewBinding?.flBottom?.visibility = View.VISIBLE
                // The safe call skips the whole call, arguments included, when mAdapter is null,
                // so the !! here never runs on null.
                mAdapter?.notifyItemRangeChanged(0, mAdapter!!.itemCount, 1)
            } else {
                mViewBinding?.apply {
                    flBottom.visibility = View.GONE
                    // Leaving edit mode also clears the select-all box.
                    box.isChecked = false
                }
                mAdapter?.notifyItemRangeChanged(0, mAdapter!!.itemCount, 0)
            }
        }

    private var mAdapter : CollectItemAdapter? = null
    //列表
    internal var mDataLoading = false
    internal var mDataEnd = false
    internal var mPage = 1
    /**
     * Holds the page value to restore in onFail, so a failed request does not leave mPage advanced
     * or reset.
     */
    internal var mTempPage = mPage
    private var mDeleteDialog : SimpleDialog? = null
    private val mDeleteIds = ArrayList<Int> ()

    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        mViewBinding = FragmentRvCollectBinding.inflate(inflater, container, false)
        return mViewBinding!!.root
    }

    override fun afterCreate() {
        with(mViewBinding!!){
            srl.setColorSchemeResources(R.color.theme_pink)
            srl.setOnRefreshListener {
                if (!mDataLoading){
                    get1stPage()
                }
            }
            srl.isEnabled = false//禁用刷新 直到网络请求结束
            val dp7 = SizeUtils.dp2px(7f)
            val dp5 = SizeUtils.dp2px(5f)
            rv.setPadding(dp7, dp5, dp7, 0)
            val manager = GridLayoutManager(rv.context, 3)
            rv.layoutManager = manager
            rv.addOnScrollListener(object : RecyclerView.OnScrollListener(){
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Checks only when scrolling settles; the next page loads only if the last
                    // item's index is visible and no request is running.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE){
                        val last = manager.findLastVisibleItemPosition()
                        val total = manager.itemCount
                        // With an empty grid, findLastVisibleItemPosition gives -1, which equals
                        // total - 1, so this also passes unless mDataEnd is set.
                        if (last == (total - 1)){
                            if (mDataLoading){
                                return
                            }
                            if (!mDataEnd){
                                // Post-increment: with mPage at 2, mTempPage becomes 2 and page 3
                                // is requested; a failure puts mPage back to 2.
                                mTempPage = mPage++
                                mDataLoading = true
                                getListTask()
                            }
                        }
                    }
                }
            })
            // onCheck receives a boolean from the adapter, and the select-all box mirrors it.
            mAdapter = CollectItemAdapter(rv.context, editState, onCheck = {
                    //编辑 时选择某个时
                    //下方 "全选"checked状态改变
                    b->
                    box.isChecked = b

            })
            rv.adapter = mAdapter

            //点击 全选
            box.setOnClickListener {
                val select = box.isChecked
                // Sets every item's checked flag to the box's new state before the partial refresh
                // redraws them.
                for (sb in mAdapter!!.sbs) {
                    sb.checked = select
                }
                //局部刷新 payload 2：选中状态改变
                mAdapter!!.notifyItemRangeChanged(0, mAdapter!!.itemCount, 2)
            }
            // Rebuilds mDeleteIds from the checked items on each tap, so the confirm dialog acts
            // on the current selection.
            tvDelete.setOnClickListener {
                mDeleteIds.clear()
                mAdapter?.let {
                    val bs = it.sbs
                    if (null != bs) {
                        for (b in bs) {
                            if (b.checked) {
                                mDeleteIds.add(b.id)
                            }
                        }
                    }
                }
                // The dialog opens only when at least one item is checked.
                if (mDeleteIds.isNotEmpty()){
                    showDeleteDialog()
                }
            }
            flBottom.visibility = if (editState) View.VISIBLE else View.GONE
            // mPrepared must be set before lazyLoad, or the first page would never load when the
            // fragment is already visible.
            mPrepared = true
            lazyLoad()
        }
    }

    /**
     * The visibility hint can change before the view exists; lazyLoad's guard defers loading until
     * afterCreate.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        lazyLoad()
    }

    override fun onDestroyView() {
        // Clearing the binding makes late network callbacks skip view updates through their safe
        // calls.
        mViewBinding = null
        super.onDestroyView()
    }

    private fun lazyLoad(){
        // mLazyLoaded is never reset, so this path loads at most once per instance. Later reloads
        // come from pull-to-refresh or a delete.
        if (userVisibleHint && mPrepared && !mLazyLoaded){
            mLazyLoaded = true
            get1stPage()
        }
    }

    private fun get1stPage(){
        // Saves the current page: if a refresh from page 4 fails, onFail puts mPage back to 4.
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getListTask()
    }

    private fun showDeleteDialog(){
        // The dialog is built once and reused. Its confirm action runs removeTask with whatever
        // mDeleteIds holds at that moment.
        if (null == mDeleteDialog) {
            mDeleteDialog = SimpleDialog(context!!){
                removeTask()
            }
            mDeleteDialog!!.setContent("确定删除收藏")
        }
        mDeleteDialog!!.show()
    }

    internal fun getListTask(){
        netSubscriber?.collectItemList(mPage, object : NetStateCallback<PageModel<ItemSkuBean>>{
            // onFinish clears mDataLoading and re-enables pull-to-refresh, so both scroll loading
            // and refresh are unblocked.
            override fun onFinish() {
                super.onFinish()
                mViewBinding?.apply {
                    srl.isEnabled = true
                    srl.isRefreshing = false
                    pBar.visibility = View.GONE
                }
                mDataLoading = false
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
                mPage = mTempPage
            }

            override fun onSuccess(t: PageModel<ItemSkuBean>) {
                val records = t.records
                // A non-empty page arriving in edit mode unchecks the select-all box.
                if (records.isNotEmpty() && editState){
                    mViewBinding?.box?.isChecked = false
                }
                if (mPage == 1){
                    val adapter = mAdapter!!
                    adapter.refreshData(records)
                    mViewBinding?.tvEmpty?.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
                    // Page 1 replaces the data. The list ends once the loaded count reaches the
                    // server total, e.g. 18 items with total 18.
                    mDataEnd = adapter.itemCount >= t.total
                } else {
                    // On later pages, an empty result marks the end and shows a "no more" toast
                    // instead of appending.
                    if (records.isNullOrEmpty()){
                        mDataEnd = true
                        ToastUtils.showShort("没有更多了")
                    } else {
                        mAdapter!!.addMoreData(records)
                    }
                }
            }

        })
    }

    private fun removeTask(){
        // The checked ids are sent as a JSON array.
        netSubscriber?.itemLikeRemove(JsonHelper.toJson(mDeleteIds)!!, object : NetStateCallback<SimpleResponse>{
            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            // On success, the select-all box is cleared, the progress bar is shown, refresh is
            // disabled and page 1 is reloaded. On failure the list is left as it is.
            override fun onSuccess(t: SimpleResponse) {
                mViewBinding?.apply {
                    box.isChecked = false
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

    companion object {
        /**
         * Creates the fragment with an empty argument Bundle.
         */
        fun newInstance(): CollectItemFragment{
            val b = Bundle()
            val i = CollectItemFragment()
            i.arguments = b
            return i
        }
    }
}
