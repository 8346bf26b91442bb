/*
 * Shows a paged two-column grid of item SKUs for the selected buy type. It loads page 1 when the
 * type is set or the view is built, and loads the next page when scrolling stops on the last item.
 * Three pieces of state tie the steps together: mDataLoading blocks overlapping requests, mDataEnd
 * stops paging, and mPage with mTempPage tracks the requested page so a failed request can roll it
 * back. Setting a different type cancels this fragment's pending requests and clears the list
 * before reloading.
 */
package com.pelretra.yuejianghu.module.buy.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.databinding.FragmentSrlRvBinding
import com.pelretra.yuejianghu.helper.GridItemDecoration
import com.pelretra.yuejianghu.module.BaseFragment
import com.pelretra.yuejianghu.module.buy.BuyTypeBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel
import rxhttp.RxHttpPlugins

class ItemTypeFragment : BaseFragment() {
    private var mViewBinding: FragmentSrlRvBinding? = null
    private var mAdapter: ItemAdapter? = null
    var mDataLoading = false
    var mDataEnd = false
    var type: BuyTypeBean? = null
        set(value) {
            // same type as before: nothing to reload
            if (field != null && field!!.id == value!!.id) {
                return
            }
            field = value
            // Cancels requests tagged with this fragment so a late response for the old type
            // cannot land in the new list; the loading flag is reset so afterCreate can still
            // start the first page.
            RxHttpPlugins.cancelAll(this)
            mDataLoading = false
            // Before the view exists only the field is stored, and afterCreate loads the first
            // page later.
            if (mAdapter != null && mViewBinding != null) {
                mAdapter!!.clearData()
                mViewBinding!!.pBar.visibility = View.VISIBLE
                get1stPage()
            }
        }

    var mPage = 1
    var mTempPage = 1 // page to restore when a request fails

    companion object {
        fun newInstance(): ItemTypeFragment {
            val args = Bundle()
            val fragment = ItemTypeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        mViewBinding = FragmentSrlRvBinding.inflate(inflater, container, false)
        return mViewBinding!!.root
    }

    override fun afterCreate() {
        mViewBinding!!.srl.isEnabled = false

        val rv = mViewBinding?.rv
        val gutter = SizeUtils.dp2px(10f)
        rv?.setPadding(gutter, 0, gutter, gutter)
        val manager = GridLayoutManager(rv!!.context, 2)
        rv.layoutManager = manager
        rv.addItemDecoration(GridItemDecoration(2, gutter, false))
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Fires only when scrolling stops with the final item visible, e.g. 20 items and
                // last visible position 19.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val counts = manager.itemCount
                    val last = manager.findLastVisibleItemPosition()
                    if (last == counts - 1) {
                        if (mDataLoading) {
                            return
                        } else if (!mDataEnd) {
                            // Saves the current page before incrementing so onFail can restore it,
                            // e.g. page 2 requests 3 and a failure puts it back to 2.
                            mTempPage = mPage
                            mPage++
                            mDataLoading = true
                            getItemListTask()
                        }
                    }
                }
            }
        })

        mAdapter = ItemAdapter(rv.context)
        rv.adapter = mAdapter
        // Loads here only when a type was set before the view existed and no load is already
        // running.
        if (!mDataLoading && type != null) {
            get1stPage()
        }

    }

    override fun onDestroyView() {
        // The safe calls in the request callbacks skip view updates once this is null.
        mViewBinding = null
        super.onDestroyView()
    }

    private fun get1stPage() {
        // Keeps the old page so a failed reload returns to it.
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getItemListTask()
    }

    internal fun getItemListTask() {
        netSubscriber?.itemList(type?.id, null, null, mPage,
                object : NetStateCallback<PageModel<ItemSkuBean>> {
                    override fun onSuccess(data: PageModel<ItemSkuBean>) {
                        val mList = data.records
                        // Page 1 replaces the list, and paging ends once the adapter holds at
                        // least total items, e.g. 10 of 10.
                        if (mPage == 1) {
                            mAdapter!!.refreshData(mList)
                            mViewBinding?.tvEmpty?.visibility =
                                if (mAdapter!!.itemCount == 0) View.VISIBLE else View.GONE
                            mDataEnd = mAdapter!!.itemCount >= data.total
                        } else {
                            // Later pages end paging only when a page comes back empty, which also
                            // shows a short "no more" toast.
                            if (mList.isNullOrEmpty()) {
                                mDataEnd = true
                                ToastUtils.showShort("没有更多了")
                            } else {
                                mAdapter!!.addMoreData(mList)
                            }
                        }
                    }

                    override fun onFail(err: Throwable) {
                        super.onFail(err)
                        // Undoes the increment made before the request.
                        mPage = mTempPage
                    }

                    override fun onFinish() {
                        super.onFinish()
                        mViewBinding?.pBar?.visibility = View.GONE
                        // Clears the flag so the next scroll or type change can load again.
                        mDataLoading = false
                    }
                })
    }
}
