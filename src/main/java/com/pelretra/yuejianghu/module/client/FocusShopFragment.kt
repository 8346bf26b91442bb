/*
 * Shows a paged list of followed shops loaded from the network, with pull-to-refresh and an edit
 * mode for selecting shops and unfollowing them in bulk. Loading starts lazily once the view is
 * built and the fragment is visible. Page 1 is fetched on start, on refresh and after a removal;
 * later pages are fetched when scrolling stops on the last row. The paging fields are shared by
 * the scroll listener, the refresh path and the network callbacks: the page is saved before each
 * request and restored if the request fails.
 */
package com.pelretra.yuejianghu.module.client

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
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
import com.pelretra.yuejianghu.module.buy.shop.ShopBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel
import com.pelretra.yuejianghu.network.SimpleResponse
import com.pelretra.yuejianghu.view.SimpleDialog

class FocusShopFragment : BaseFragment() {
    private var mViewBinding: FragmentRvCollectBinding? = null
    private var mPrepared: Boolean = false
    private var mLazyLoaded: Boolean = false

    /**
     * Entering edit mode shows the bottom bar and redraws every row with payload 1. Leaving hides
     * the bar, unchecks the select-all box and redraws with payload 0.
     */
    var editState = false
        set(value) {
            field = value
            if (field) {
                mViewBinding?.apply {
                    flBottom.visibility = View.VISIBLE
                }
                mAdapter?.notifyItemRangeChanged(0, mAdapter!!.itemCount, 1)
            } else {
                mViewBinding?.apply {
                    flBottom.visibility = View.GONE
                    box.isChecked = false
                }
                mAdapter?.notifyItemRangeChanged(0, mAdapter!!.itemCount, 0)
            }
        }

    private var mAdapter: FocusShopAdapter? = null
    /**
     * Page number sent by the next request.
     */
    private var mPage = 1
    /**
     * Page in effect before the last request, restored by onFail.
     */
    private var mTempPage = 1
    /**
     * Stops scrolling or refreshing from starting a second request while one is in flight.
     */
    var mDataLoading = false
    /**
     * Once true, reaching the bottom no longer requests more pages.
     */
    var mDataEnd = false
    private var mDeleteDialog: SimpleDialog? = null
    /**
     * Ids of the checked shops, collected on each delete tap and sent by removeTask.
     */
    private val mDeleteIds = ArrayList<Int>()

    companion object {
        fun newInstance(): FocusShopFragment {
            val fragment = FocusShopFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        mViewBinding = FragmentRvCollectBinding.inflate(inflater, container, false)
        return mViewBinding?.root!!
    }

    override fun afterCreate() {
        with(mViewBinding!!) {
            srl.setColorSchemeResources(R.color.theme_pink)
            srl.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    if (!mDataLoading) {
                        get1stPage()
                    }
                }
            })
            // Refresh stays disabled until the first request finishes, because only onFinish
            // enables it.
            srl.isEnabled = false

            rv.setPadding(0, SizeUtils.dp2px(10f), 0, 0)
            rv.layoutManager = LinearLayoutManager(rv.context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            // Load the next page once scrolling stops on the last item
            rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val lastPos =
                            (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                        // With 20 rows, a last visible position of 19 equals 20 - 1, so the next
                        // page is requested.
                        if (lastPos == recyclerView.layoutManager?.itemCount!! - 1) {
                            if (mDataLoading) {
                                return
                            }
                            if (!mDataEnd) {
                                // The current page is saved so a failure can roll mPage back.
                                mTempPage = mPage
                                mPage++
                                mDataLoading = true
                                getListTask()
                            }
                        }
                    }
                }
            })
            // The adapter reports a checked state and the select-all box mirrors it.
            mAdapter = FocusShopAdapter(rv.context, editState) {
                box.isChecked = it
            }
            rv.adapter = mAdapter
            box.setOnClickListener {
                mAdapter!!.shops.forEach {
                    it.checked = box.isChecked
                }
                // Redraws every row with payload 2 after the checked flags change.
                mAdapter!!.notifyItemRangeChanged(0, mAdapter!!.itemCount, 2)
            }
            tvDelete.setOnClickListener {
                mDeleteIds.clear()
                mAdapter?.shops?.forEach {
                    if (it.checked) {
                        mDeleteIds.add(it.id)
                    }
                }
                // With nothing checked, no confirmation dialog is shown.
                if (!mDeleteIds.isEmpty()) {
                    showDeleteDialog()
                }
            }
            flBottom.visibility = if (editState) View.VISIBLE else View.GONE
        }
        // mPrepared is set only here, so a visibility change before the view exists does not start
        // a load.
        mPrepared = true
        lazyLoad()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        lazyLoad()
    }

    override fun onDestroyView() {
        // The binding is cleared with the view; callbacks that arrive after this skip the views.
        mViewBinding = null
        super.onDestroyView()
    }

    private fun lazyLoad() {
        // The first load happens once per fragment instance, because mLazyLoaded is never reset.
        if (userVisibleHint && mPrepared && !mLazyLoaded) {
            mLazyLoaded = true
            get1stPage()
        }
    }

    private fun get1stPage() {
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getListTask()
    }

    private fun showDeleteDialog() {
        if (mDeleteDialog == null) {
            // The dialog is built once and reused. Confirming it runs removeTask with whatever
            // mDeleteIds holds at that moment.
            mDeleteDialog = SimpleDialog(context!!) { removeTask() }
            mDeleteDialog?.setContent("确定取消关注")
        }
        mDeleteDialog?.show()
    }

    internal fun getListTask() {
        netSubscriber?.focusShopList(mPage, object : NetStateCallback<PageModel<ShopBean>> {
            override fun onSuccess(t: PageModel<ShopBean>) {
                val data = t.records
                // A non-empty result in edit mode clears the select-all box.
                if (!data.isEmpty() && editState) {
                    mViewBinding?.box?.isChecked = false
                }
                // Page 1 replaces the list. Paging ends when the row count reaches the total, e.g.
                // total 8 with 8 rows gives mDataEnd = true.
                if (mPage == 1) {
                    mAdapter!!.refreshData(data)
                    mViewBinding?.tvEmpty?.visibility =
                            if (mAdapter!!.itemCount == 0) View.VISIBLE else View.GONE
                    mDataEnd = mAdapter!!.itemCount >= t.total
                } else {
                    // For later pages, only an empty result ends paging. Otherwise the rows are
                    // appended.
                    if (data.isNullOrEmpty()) {
                        mDataEnd = true
                        ToastUtils.showShort("没有更多了")
                    } else {
                        mAdapter!!.addMoreData(data)
                    }
                }
            }

            override fun onStart() {
                super.onStart()
            }

            // Re-enables refresh, hides both loading indicators and releases mDataLoading so the
            // next scroll or refresh can run.
            override fun onFinish() {
                super.onFinish()
                mViewBinding?.run {
                    srl.isEnabled = true
                    srl.isRefreshing = false
                    pBar.visibility = View.GONE
                }
                mDataLoading = false
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
                // If a request for page 3 fails, mPage returns to 2, so the next scroll to the
                // bottom asks for page 3 again.
                mPage = mTempPage
            }
        })
    }

    private fun removeTask() {
        // The selected ids are sent as a JSON array.
        netSubscriber?.shopFocusRemove(
            JsonHelper.toJson(mDeleteIds)!!,
            object : NetStateCallback<SimpleResponse> {
                override fun onSuccess(t: SimpleResponse) {
                    // After a removal, the list reloads from page 1 with the progress bar showing
                    // and refresh disabled until that load finishes.
                    mViewBinding?.run {
                        box.isChecked = false
                        pBar.visibility = View.VISIBLE
                        srl.isEnabled = false
                    }
                    get1stPage()
                }

                override fun onStart() {
                    super.onStart()
                    // The progressBar dialog covers the removal request until onFinish dismisses
                    // it.
                    progressBar?.show()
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
