/*
 * Shows the user's collected goods as a paged three-column grid, with pull-to-refresh, more pages
 * loaded on scroll, and an edit mode for deleting several items at once. The first page loads
 * once, via lazyLoad, when the view is built and the fragment is visible. Scrolling to the end
 * advances mPage and loads the next page. Confirmed deletions post the checked ids and then reload
 * page one. mDataLoading blocks overlapping requests until the callback's onFinish clears it, and
 * mTempPage holds the page that mPage goes back to if a request fails.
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

class CollectGoodsFragment : BaseFragment() {

    /**
     * Entering edit mode shows the bottom bar and redraws every item with payload 1. Leaving it
     * hides the bar, unchecks the select-all box and redraws with payload 0.
     */
    var editState = false
        set(value) {
            field = value
            if (value) {
                mViewBinding?.apply {
                    flBottom.visibility = View.VISIBLE
                }
                mAdapter?.notifyItemRangeChanged(0, mAdapter?.itemCount!!, 1)
            } else {
                mViewBinding?.apply {
                    flBottom.visibility = View.GONE
                    box.isChecked = false
                }
                mAdapter?.notifyItemRangeChanged(0, mAdapter?.itemCount!!, 0)
            }
        }

    /**
     * mPrepared turns true once afterCreate has set up the views, and mLazyLoaded keeps lazyLoad
     * from fetching the first page more than once.
     */
    private var mPrepared = false
    private var mLazyLoaded = false
    private var mViewBinding: FragmentRvCollectBinding? = null

    /**
     *  页码从 1 开始, mPage: 当前页码;  mTempPage: 加载更多使用, 失败刷新回到mTempPage
     */
    internal var mPage = 1
    internal var mTempPage = 1
    internal var mDataLoading = false
    internal var mAdapter: CollectGoodsAdapter? = null
    /**
     * Filled with the ids of checked items when delete is tapped, and sent as JSON by removeTask.
     */
    private val mDeleteIds = ArrayList<Int>()
    /**
     * Becomes true when page one already holds the reported total, or when a later page comes back
     * empty. While it is true, scrolling requests no more pages.
     */
    internal var mDataEnd = false
    private var mDeleteDialog: SimpleDialog? = null


    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        mViewBinding = FragmentRvCollectBinding.inflate(inflater, container, false)
        return mViewBinding?.root!!
    }

    override fun afterCreate() {
        mViewBinding!!.apply {
            srl.setColorSchemeResources(R.color.theme_pink)
            srl.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener{
                override fun onRefresh() {
                    if (!mDataLoading) {
                        get1stPage()
                    }
                }
            })
            // Refresh stays off until the first load ends, and onFinish turns it back on.
            srl.isEnabled = false

            val px = SizeUtils.dp2px(7f)
            rv.setPadding(px, SizeUtils.dp2px(5f), px, 0)
            val mLayoutManager = GridLayoutManager(rv.context, 3)
            rv.layoutManager = mLayoutManager
            rv.addOnScrollListener(object: RecyclerView.OnScrollListener(){
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Reacts only once scrolling has stopped with the last item on screen.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        mLayoutManager.findLastVisibleItemPosition() == mLayoutManager.itemCount - 1) {
                            // mDataLoading is reset in onFinish() of getListTask()
                            if (mDataLoading) return
                            if (mDataEnd)   return
                            // mTempPage keeps the current page and mPage moves on. For example,
                            // with mPage at 2, page 3 is requested, and a failure sets mPage back
                            // to 2.
                            mTempPage = mPage++
                            mDataLoading = true
                            getListTask()
                    }
                }
            })

            // The adapter reports a checked state, and the select-all box copies it.
            mAdapter = CollectGoodsAdapter(rv.context, editState) { checked: Boolean ->
                box.isChecked = checked
            }
            rv.adapter = mAdapter

            box.setOnClickListener {
                // Copies the select-all state into every item, then redraws them all with payload
                // 2.
                for (sb in mAdapter?.sbs!!) {
                    sb.checked = box.isChecked
                }
                mAdapter!!.notifyItemRangeChanged(0, mAdapter!!.itemCount, 2)
            }

            tvDelete.setOnClickListener {
                mDeleteIds.clear()
                mAdapter?.sbs?.apply {
                    for (bean in this) {
                        if (bean.checked)
                            mDeleteIds.add(bean.id)
                    }
                }
                if (mDeleteIds.isNotEmpty())
                    showDeleteDialog()
            }

            flBottom.visibility = when(editState) {
                false -> View.GONE
                true -> View.VISIBLE
            }

            mPrepared = true
            // setUserVisibleHint also calls lazyLoad, so the load runs on whichever call finds the
            // fragment both prepared and visible.
            lazyLoad()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        lazyLoad()
    }

    override fun onDestroyView() {
        // The binding is dropped with the view; callbacks after this skip the views.
        mViewBinding = null
        super.onDestroyView()
    }

    /**
     * Loads the first page once, when the view is prepared and the fragment is visible.
     */
    private fun lazyLoad() {
        if (userVisibleHint && mPrepared && !mLazyLoaded) {
            mLazyLoaded = true
            get1stPage()
        }
    }

    private fun get1stPage() {
        // Keeps the current page so a failed refresh restores it. For example, after loading page
        // 3, a failed refresh puts mPage back to 3 and later paging continues from there.
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getListTask()
    }

    private fun showDeleteDialog() {
        if (mDeleteDialog == null) {
            // The dialog is built once and reused. Its confirm action runs removeTask, which reads
            // mDeleteIds as they are at that moment.
            mDeleteDialog = SimpleDialog(context!!) { removeTask() }
            mDeleteDialog?.setContent("确定删除收藏")
        }
        mDeleteDialog?.show()
    }


    /* ***************************************************************************** */
    /* ********************************    network   ******************************* */

    internal fun getListTask() {
        netSubscriber?.collectGoodsList(mPage, object: NetStateCallback<PageModel<GoodsSkuBean>> {

            override fun onSuccess(t: PageModel<GoodsSkuBean>) {
                val datas = t.records

                // Clears select-all when new items arrive during edit mode, so it does not stay
                // checked.
                if (datas.isNotEmpty() && editState) {
                    mViewBinding?.box?.isChecked = false
                }

                if (mPage == 1) {
                    mAdapter!!.refreshData(datas)
                    mViewBinding?.tvEmpty?.visibility = when (mAdapter?.itemCount!!) {
                        0 -> View.VISIBLE
                        else -> View.GONE
                    }
                    // For example, if the total is 20 and page one brings 20 items, paging stops
                    // here.
                    mDataEnd = mAdapter?.itemCount!! >= t.total
                } else {
                    // A later page with no records ends paging and shows a toast saying there is
                    // no more.
                    if (datas.isEmpty()) {
                        mDataEnd = true
                        ToastUtils.showShort("没有更多了")
                    } else {
                        mAdapter!!.addMoreData(datas)
                    }
                }
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
                mPage = mTempPage
            }

            // Turns refresh on and stops its spinner, hides the pBar that removeTask shows, and
            // clears mDataLoading so scrolling and refresh can request again.
            override fun onFinish() {
                super.onFinish()
                mViewBinding?.srl?.apply {
                    isEnabled = true
                    isRefreshing = false
                }
                mViewBinding?.pBar?.visibility = View.GONE
                mDataLoading = false
            }
        })
    }

    private fun removeTask() {
        netSubscriber?.goodsLikeRemove(JsonHelper.toJson(mDeleteIds)!!,
        object: NetStateCallback<SimpleResponse> {
            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }
            override fun onSuccess(t: SimpleResponse) {
                // After a deletion, shows pBar and turns refresh off, then reloads from page one.
                // The load's onFinish undoes both.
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
         * Creates the fragment with an empty arguments bundle.
         */
        fun newInstance(): CollectGoodsFragment {
            val args = Bundle()
            val fragment = CollectGoodsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
