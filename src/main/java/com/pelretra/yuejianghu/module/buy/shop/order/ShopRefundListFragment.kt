/*
 * Shows one filtered list of shop refunds, fetched page by page through
 * `netSubscriber.shopRefundList`, with pull-to-refresh and scroll-to-bottom paging. Loading is
 * lazy: the first page is requested only once the view is built and the fragment is visible to the
 * user, and only once until `setLoadRefresh` clears the flag. `mPage`, `mTempPage`, `mDataLoading`
 * and `mDataEnd` are shared by the refresh listener, the scroll listener and the request callback.
 * `cancelTask` cancels the refund that the adapter currently holds and broadcasts an event so that
 * the owning fragment can reload every tab.
 */
package com.pelretra.yuejianghu.module.buy.shop.order

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.FragmentSrlRvBinding
import com.pelretra.yuejianghu.helper.EventEntity
import com.pelretra.yuejianghu.helper.EventType
import com.pelretra.yuejianghu.module.BaseFragment
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel
import com.pelretra.yuejianghu.network.SimpleResponse
import org.greenrobot.eventbus.EventBus

class ShopRefundListFragment : BaseFragment() {

    private var mViewBinding: FragmentSrlRvBinding? = null

    /**
     * Filter value read from the "state" argument and sent unchanged with each list request; it
     * must be set before `getListTask` runs, because that call asserts it is non-null.
     */
    private var mState: String? = null
    private var mAdapter: ShopRefundAdapter? = null
    /**
     * `mPrepared` becomes true once the views exist, and `mLazyLoaded` blocks repeat first loads;
     * `lazyLoad` needs both.
     */
    private var mPrepared = false
    private var mLazyLoaded = false

    /**
     * `mTempPage` keeps the page in use before a request changed `mPage`, so `onFail` can put it
     * back.
     */
    var mPage = 1
    var mTempPage = 1
    /**
     * `mDataLoading` stops a second request from starting while one is running, and `mDataEnd`
     * stops paging past the last record.
     */
    var mDataLoading = false
    var mDataEnd = false

    companion object {
        fun newInstance(state: String): ShopRefundListFragment {
            val args = Bundle()
            args.putString("state", state)

            val fragment = ShopRefundListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        mViewBinding = FragmentSrlRvBinding.inflate(inflater, container, false)
        return mViewBinding!!.root
    }

    override fun afterCreate() {
        mState = arguments?.getString("state")

        mViewBinding!!.apply {
            srl.apply {
                setColorSchemeResources(R.color.theme_pink)
                setOnRefreshListener { if (mDataLoading) return@setOnRefreshListener else get1stPage() }
                // Refresh stays off until the first request finishes, when `onFinish` turns it on.
                isEnabled = false
            }

            rv.apply {
                val manager = LinearLayoutManager(context)
                manager.orientation = LinearLayoutManager.VERTICAL
                layoutManager = manager

                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)

                        // The next page is asked for only when scrolling stops with the last item
                        // visible, e.g. with 10 items the last visible position must be 9.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE
                                && manager.findLastVisibleItemPosition() == manager.itemCount - 1) {
                            if (mDataLoading) return
                            if (mDataEnd) return

                            // Example: when `mPage` is 2, `mTempPage` becomes 2 and page 3 is
                            // requested; if that fails, `mPage` goes back to 2.
                            mTempPage = mPage
                            mPage++
                            mDataLoading = true
                            getListTask()
                        }
                    }
                })
            }

            mAdapter = ShopRefundAdapter(this@ShopRefundListFragment)
            rv.adapter = mAdapter
        }

        // This is set only after the list is wired, so `lazyLoad` cannot request before the
        // adapter exists.
        mPrepared = true
        lazyLoad()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The pager may call this before `afterCreate`; the `mPrepared` check in `lazyLoad` makes
        // such early calls do nothing.
        lazyLoad()
    }

    override fun onDestroyView() {
        mViewBinding = null
        super.onDestroyView()
    }

    private fun lazyLoad() {
        // The load happens only when the fragment is both visible and prepared, and at most once
        // per reset of `mLazyLoaded`.
        if (!(userVisibleHint && mPrepared)) return
        if (mLazyLoaded) return
        else mLazyLoaded = true

        get1stPage()
    }

    private fun get1stPage() {
        // The current page is kept before jumping to 1, so a failed refresh brings back the paging
        // position.
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getListTask()
    }

    /**
     * Lets a reload run again: a visible fragment reloads at once, while a hidden one reloads the
     * next time it becomes visible.
     */
    fun setLoadRefresh() {
        mLazyLoaded = false
        lazyLoad()
    }

    fun getListTask() {
        netSubscriber?.shopRefundList(mState!!, mPage, object : NetStateCallback<PageModel<ShopRefundBean>> {
            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(t: PageModel<ShopRefundBean>) {
                val list = t.records

                // Page 1 replaces the whole list, shows the empty label when nothing came back,
                // and works out the end flag from the total.
                if (mPage == 1) {
                    mAdapter!!.refreshData(list)
                    mViewBinding?.apply {
                        tvEmpty.visibility = if (mAdapter!!.itemCount == 0) View.VISIBLE else View.INVISIBLE
                    }
                    // Example: with 10 items loaded and a total of 25 the list is not at its end;
                    // with 25 of 25, further scroll loads stop.
                    mDataEnd = mAdapter!!.itemCount >= t.total
                } else {
                    // For later pages the end is detected only when an empty or null page comes
                    // back.
                    if (list == null || list.isEmpty()) {
                        mDataEnd = true
                        ToastUtils.showShort("没有更多了")
                    } else {
                        mAdapter!!.addMoreData(list)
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

                // Clearing this flag lets refresh and scroll start requests again.
                mDataLoading = false
            }
        })
    }


    /**
     * The order to cancel is read from the adapter, which must hold one. When the cancel succeeds,
     * `SHOP_REFUND_CANCEL` is posted, and `ShopRefundMainFragment` reacts to it by calling
     * `setLoadRefresh` on every list.
     */
    fun cancelTask() {
        netSubscriber?.shopRefundCancel(mAdapter!!.order!!.id,
                object : NetStateCallback<SimpleResponse> {
                    override fun onStart() {
                        super.onStart()
                        progressBar?.show()
                    }

                    override fun onSuccess(t: SimpleResponse) {
                        EventBus.getDefault().post(EventEntity(EventType.SHOP_REFUND_CANCEL))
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
