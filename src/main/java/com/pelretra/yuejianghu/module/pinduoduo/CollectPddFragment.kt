/*
 * Shows collected goods in a two-column grid that pages through a server list, loading lazily once
 * the fragment is both visible and its view is set up, with pull-to-refresh and scroll-to-bottom
 * paging. mPage is the page being requested, and mTempPage is the page to restore if that request
 * fails. mDataLoading blocks overlapping requests, and mDataEnd stops further paging. In edit mode
 * a bottom bar appears, where a select-all box and the item checks build a list of goodsSign
 * values. After the user confirms in a dialog, that list is sent as JSON and the first page is
 * reloaded.
 */
package com.pelretra.yuejianghu.module.pinduoduo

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

class CollectPddFragment : BaseFragment() {

    private var mViewBinding: FragmentRvCollectBinding? = null

    private var mAdapter: CollectPddAdapter? = null
    /**
     * Set once the first page has been requested through lazyLoad, so that lazy request happens
     * only once per instance.
     */
    private var mLazyLoaded: Boolean = false
    /**
     * Becomes true at the end of afterCreate, so visibility changes that arrive before the view
     * exists trigger no request.
     */
    private var mPrepared: Boolean = false
    var mPage = 1
    var mTempPage = 1
    var mDataLoading = false
    var mDataEnd = false
    private val mDeleteIds = ArrayList<String>()
    private var mDeleteDialog: SimpleDialog? = null
    /**
     * Switching on notifies every item with payload 1, and switching off notifies them with
     * payload 0, instead of doing a full rebind. Leaving edit mode also hides the bottom bar and
     * unchecks the select-all box.
     */
    var editState = false
        set(value) {
            field = value
            if (value) {
                mViewBinding?.flBottom?.visibility = View.VISIBLE
                mAdapter?.apply {
                    this.notifyItemRangeChanged(0, itemCount, 1)
                }
            } else {
                mViewBinding?.apply {
                    this.flBottom.visibility = View.GONE
                    this.box.isChecked = false
                }

                mAdapter?.apply {
                    this.notifyItemRangeChanged(0, itemCount, 0)
                }
            }
        }

    companion object {
        fun newInstance(): CollectPddFragment {
            val args = Bundle()
            val fragment = CollectPddFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        mViewBinding = FragmentRvCollectBinding.inflate(inflater, container, false)
        return mViewBinding!!.root
    }

    override fun afterCreate() {
        val mViewBinding = mViewBinding!!

        mViewBinding.srl.apply {
            this.setColorSchemeResources(R.color.theme_pink)
            this.setOnRefreshListener {
                if (!mDataLoading) {
                    get1stPage()
                }
            }

            // Refresh stays disabled until the first list request reaches onFinish, which
            // re-enables it.
            isEnabled = false
        }

        mViewBinding.rv.run {
            val dp5 = SizeUtils.dp2px(5f)
            setPadding(dp5, dp5, dp5, 0)
            val manager = GridLayoutManager(context, 2)
            this.layoutManager = manager

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val lastPosition = manager.findLastVisibleItemPosition()
                        // Bottom is reached when the last visible position is the last index, for
                        // example position 9 of 10 items.
                        if (lastPosition == manager.itemCount - 1) { //滑到底部
                            if (mDataLoading) return

                            if (!mDataEnd) {
                                // Saves the current page before incrementing, so a failure can
                                // roll back. If page 3 is shown, page 4 is requested, and onFail
                                // restores 3.
                                mTempPage = mPage
                                mPage += 1
                                mDataLoading = true

                                getListTask()
                            }
                        }
                    }
                }
            })

            mAdapter = CollectPddAdapter(
                context,
                editState
            ) {
                // Mirrors into the select-all box whatever boolean the adapter reports from its
                // item callback.
                mViewBinding.box.isChecked = it
            }

            adapter = mAdapter
        }

        mViewBinding.box.setOnClickListener {
            with(mAdapter!!) {
                gs.forEach {
                    it.isChecked = mViewBinding.box.isChecked
                }

                // Payload 2 marks this as a check-state change for every item.
                this.notifyItemRangeChanged(0, itemCount, 2)
            }
        }

        mViewBinding.tvDelete.setOnClickListener {
            // The list is rebuilt from the current checks on each tap, and if nothing is checked
            // no dialog is shown.
            mDeleteIds.clear()
            mAdapter?.gs?.forEach {
                if (it.isChecked) mDeleteIds.add(it.goodsSign)
            }

            if (mDeleteIds.isNotEmpty()) {
                showDeleteDialog()
            }
        }

        mViewBinding.flBottom.visibility = if (editState) View.VISIBLE else View.GONE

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
        // All three conditions must hold. Whichever of afterCreate or setUserVisibleHint completes
        // them last starts the first fetch.
        if (userVisibleHint && mPrepared && !mLazyLoaded) {
            mLazyLoaded = true
            get1stPage()
        }
    }


    private fun get1stPage() {
        mTempPage = mPage
        // Keeps the previous page in mTempPage so a failed refresh restores it instead of leaving
        // mPage at 1.
        mPage = 1
        mDataLoading = true

        getListTask()
    }

    private fun showDeleteDialog() {
        // The dialog is built once and reused. Its confirm action calls removeTask, which reads
        // mDeleteIds as it is at that moment.
        if (mDeleteDialog == null) {
            mDeleteDialog = SimpleDialog(context!!) {
                removeTask()
            }

            mDeleteDialog!!.setContent("确定删除收藏")
        }

        mDeleteDialog!!.show()
    }

    internal fun getListTask() {
        netSubscriber?.collectPddList(mPage, object : NetStateCallback<PageModel<PddGoods>> {

            override fun onStart() {
                super.onStart()
            }

            override fun onFinish() {
                super.onFinish()
                mViewBinding!!.apply {
                    srl.isEnabled = true
                    srl.isRefreshing = false
                    pBar.visibility = View.GONE
                }

                // Clearing the flag here lets the next scroll-to-bottom or refresh start a
                // request.
                mDataLoading = false
            }

            override fun onSuccess(t: PageModel<PddGoods>) {
                val records = t.records
                if (records.isNotEmpty()) {
                    if (editState) {
                        // In edit mode, new non-empty results reset the select-all box, since the
                        // newly shown items are not known to be all checked.
                        mViewBinding!!.box.isChecked = false
                    }
                }

                // Page 1 replaces the adapter data and shows the empty text when no items remain.
                // Paging ends once the item count reaches total, for example 20 items with a total
                // of 20.
                if (mPage == 1) {
                    with(mAdapter!!) {
                        refreshData(records)

                        with(mViewBinding!!.tvEmpty) {
                            visibility = if (itemCount == 0) View.VISIBLE else View.GONE
                        }

                        mDataEnd = itemCount >= t.total
                    }
                } else {
                    // A later page with no records ends paging and shows a toast. Otherwise its
                    // records are appended.
                    if (records == null || records.isEmpty()) {
                        mDataEnd = true

                        ToastUtils.showShort("没有更多了")
                    } else {
                        mAdapter!!.addMoreData(records)
                    }
                }
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
                // Undoes the increment or reset made before the request, so the next attempt
                // retries the same page.
                mPage = mTempPage
            }
        })

    }

    private fun removeTask() {
        netSubscriber?.pddLikeRemove(
            JsonHelper.toJson(mDeleteIds)!!,
            object : NetStateCallback<SimpleResponse> {

                override fun onStart() {
                    super.onStart()
                    progressBar?.show()
                }

                override fun onSuccess(t: SimpleResponse) {
                    mViewBinding!!.apply {
                        box.isChecked = false
                        // Shows the progress bar and disables refresh before reloading. The list
                        // request's onFinish reverses both.
                        pBar.visibility = View.VISIBLE
                        srl.isEnabled = false
                    }

                    get1stPage()
                }

                override fun onFinish() {
                    super.onFinish()
                    progressBar?.dismiss()
                }

                override fun onFail(e: Throwable) {
                    super.onFail(e)
                }
            })
    }
}
