/*
 * Shows a paged two-column grid of collected goods and lets the user delete selected ones. The
 * first page loads lazily, once the views exist and the fragment is visible; pull-to-refresh
 * reloads it, and scrolling to the last item requests the next one. The first page replaces the
 * adapter data, while later pages are appended. mPage, mTempPage and mDataLoading are shared by
 * the scroll listener, refresh and callbacks, so that only one list request runs at a time and a
 * failed request puts the page number back.
 */
package com.pelretra.yuejianghu.module.jingdong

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

class CollectJdFragment : BaseFragment() {
    private var mViewBinding: FragmentRvCollectBinding? = null

    private var mDataLoading = false
    /**
     * Page number to request next; mTempPage keeps its previous value so onFail can roll it back.
     */
    private var mPage = 1
    private var mTempPage = 1
    private var mDataEnd = false

    private var mAdapter: CollectJdAdapter? = null
    var editState = false
        set(value) {
            field = value
            if (value) {
                mViewBinding?.run {
                    flBottom.visibility = View.VISIBLE
                }
                mAdapter?.notifyItemRangeChanged(0, mAdapter!!.itemCount, 1)
            } else {
                mViewBinding?.run {
                    flBottom.visibility = View.GONE
                    box.isChecked = false
                }
                mAdapter?.notifyItemRangeChanged(0, mAdapter!!.itemCount, 0)
            }
        }
    private val mDeleteIds = ArrayList<String>()
    private var mDeleteDialog: SimpleDialog? = null

    private var mPrepared = false
    private var mLazyLoaded = false
    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        mViewBinding = FragmentRvCollectBinding.inflate(inflater, container, false)
        return mViewBinding!!.root
    }

    override fun afterCreate() {
        mViewBinding!!.run {
            srl.setColorSchemeResources(R.color.theme_pink)
            srl.setOnRefreshListener { if (!mDataLoading) get1stPage() }
            // Stays disabled until the first list request finishes and onFinish enables it.
            srl.isEnabled = false

            rv.run {
                val padding = SizeUtils.dp2px(5f)
                setPadding(padding, padding, padding, 0)
                val layoutManager = GridLayoutManager(context, 2)
                this.layoutManager = layoutManager
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            val lastVisiableItem = layoutManager.findLastVisibleItemPosition()
                            val totalItemCount = layoutManager.itemCount
                            // Fires when the last item shows after scrolling stops, e.g. 20 items
                            // with position 19 visible.
                            if (lastVisiableItem == totalItemCount - 1) {
                                if (mDataLoading) return
                                if (!mDataEnd) {
                                    // Stores the current page and then increments it: with mPage
                                    // 1, mTempPage becomes 1 and page 2 is requested; a failure
                                    // restores 1.
                                    mTempPage = mPage++
                                    mDataLoading = true
                                    getListTask()
                                }

                            }
                        }
                    }
                })
                // The adapter reports back through this lambda, which sets the select-all box.
                mAdapter = CollectJdAdapter(context, editState) { checked -> box.isChecked = checked }
                adapter = mAdapter
            }
            box.setOnClickListener {
                // Copies the select-all state onto every loaded item, then rebinds the rows with
                // payload 2.
                mAdapter!!.gs.forEach { goods -> goods.isChecked = box.isChecked }
                mAdapter!!.notifyItemRangeChanged(0, mAdapter!!.itemCount, 2)
            }
            tvDelete.setOnClickListener {
                // Cleared first so ids from an earlier selection are not sent again.
                mDeleteIds.clear()
                mAdapter?.gs
                        ?.forEach { if (it.isChecked) mDeleteIds.add(it.skuId.toString()) }
                if (mDeleteIds.isNotEmpty()) {
                    showDeleteDialog()
                }
            }

            flBottom.visibility = if (editState) View.VISIBLE else View.GONE
        }

        // Set only after the views are configured, so a visibility change that arrives earlier
        // does not load.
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
        // Loads at most once per fragment instance, and only when both visible and prepared.
        if (userVisibleHint && mPrepared && !mLazyLoaded) {
            mLazyLoaded = true
            get1stPage()
        }
    }

    private fun get1stPage() {
        // Saves the current page so a failed refresh restores it; mDataEnd is only updated on
        // success.
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getListTask()
    }

    private fun showDeleteDialog(){
        if (mDeleteDialog == null) {
            // Built once and reused; confirming sends whatever mDeleteIds holds at that moment.
            mDeleteDialog = SimpleDialog(context!!) { removeTask() }
            mDeleteDialog!!.setContent("确定删除收藏")
        }
        mDeleteDialog!!.show()
    }

    private fun getListTask() {
        netSubscriber?.collectJdList(mPage, object : NetStateCallback<PageModel<JdGoods>> {
            override fun onSuccess(t: PageModel<JdGoods>) {
                t.records.run {
                    // While editing, a non-empty page clears select-all because it no longer
                    // covers all rows.
                    if (this.isNotEmpty() && editState) {
                        mViewBinding!!.box.isChecked = false
                    }
                    if (mPage == 1) {
                        mAdapter!!.refreshData(this)
                        mViewBinding!!.run {
                            tvEmpty.visibility = if (mAdapter!! .itemCount == 0) View.VISIBLE else View.GONE
                        }
                        // The end is reached when the loaded count meets the server total, e.g. 8
                        // items with a total of 8.
                        mDataEnd = mAdapter!!.itemCount >= t.total
                    } else {
                        // An empty later page marks the end; a non-empty one is appended without
                        // checking against the total.
                        if (this.isEmpty()) {
                            mDataEnd = true
                            ToastUtils.showShort("没有更多了")
                        } else {
                            mAdapter!!.addMoreData(this)
                        }
                    }

                }
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
                // Undoes the increment from the scroll listener, or the reset from get1stPage.
                mPage = mTempPage
            }

            // Re-enables refresh, hides both progress indicators and releases the loading flag,
            // whether or not the request succeeded.
            override fun onFinish() {
                super.onFinish()
                mViewBinding!!.run {
                    srl.isEnabled = true
                    srl.isRefreshing = false
                    pBar.visibility = View.GONE

                }
                mDataLoading = false
            }

        })

    }

    private fun removeTask() {
        netSubscriber?.jdLikeRemove(JsonHelper.toJson(mDeleteIds)!!, object : NetStateCallback<SimpleResponse> {
            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            override fun onSuccess(t: SimpleResponse) {
                mViewBinding!!.run {
                    box.isChecked = false
                    // Shows the progress bar and blocks refresh while the first page reloads; the
                    // list request's onFinish undoes both.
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
         * Attaches an empty argument bundle.
         */
        fun newInstance(): CollectJdFragment {
            val bundle = Bundle()
            val fragment = CollectJdFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

}
