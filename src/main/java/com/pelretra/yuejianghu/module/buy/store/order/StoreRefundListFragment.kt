/*
 * Shows one paged list of store refund records for the state passed in its arguments, loading page
 * 1 lazily once the view is prepared and the page is visible to the user. Pull-to-refresh reloads
 * page 1, and scrolling to the last item while idle asks for the next page. Both paths go through
 * getListTask, which reads mPage and restores it from mTempPage if the request fails. mDataLoading
 * blocks overlapping requests until onFinish clears it, and mDataEnd stops further paging.
 * cancelTask cancels the refund held by the adapter's order and posts an event rather than
 * reloading the list itself.
 */
package com.pelretra.yuejianghu.module.buy.store.order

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

class StoreRefundListFragment : BaseFragment() {
    private var mViewBinding: FragmentSrlRvBinding? = null
    /**
     * Read from the "state" argument in afterCreate and sent with every list request, so
     * getListTask assumes it is set.
     */
    private var mState: String? = null

    var mPage: Int = 1
    /**
     * Holds mPage as it was before a request changed it, so a failure can undo the change; for
     * example, mPage 3 becomes mTempPage 3 and mPage 4, and a failure puts mPage back to 3.
     */
    private var mTempPage: Int = 1
    var mDataEnd: Boolean = false
    var mDataLoading: Boolean = false

    // lazy
    private var mPrepared: Boolean = false
    /**
     * Set once page 1 has been requested, so lazyLoad fires only once until setLoadRefresh clears
     * it.
     */
    private var mLazyLoaded: Boolean = false

    private var mAdapter: StoreRefundAdapter? = null

    public companion object {
        fun newInstance(state: String): StoreRefundListFragment {
            val fragment = StoreRefundListFragment()
            val bundle = Bundle()
            bundle.putString("state", state)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        mViewBinding = FragmentSrlRvBinding.inflate(inflater, container, false)
        return mViewBinding!!.root
    }

    override fun afterCreate() {
        mState = arguments?.getString("state")
        mViewBinding!!.run {
            srl.setColorSchemeResources(R.color.theme_pink)
            srl.setOnRefreshListener {
                if (mDataLoading) {
                    return@setOnRefreshListener
                }
                get1stPage()
            }
            // Pull-to-refresh stays off until the first request finishes; onFinish turns it on.
            srl.setEnabled(false)

            val layoutManager = LinearLayoutManager(rv.context)
            layoutManager.orientation = RecyclerView.VERTICAL
            rv.layoutManager = layoutManager
            rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                        return
                    }
                    val lastItemPosition = layoutManager.findLastVisibleItemPosition()
                    // This is the index of the last item: with 10 items, the next page loads only
                    // when position 9 is the last one visible.
                    val itemCount = layoutManager.itemCount - 1
                    if (lastItemPosition != itemCount) {
                        return
                    }
                    if (mDataLoading) {
                        return
                    }
                    if (mDataEnd) {
                        return
                    }

                    mTempPage = mPage
                    ++mPage
                    mDataLoading = true
                    getListTask()
                }
            })
            mAdapter = StoreRefundAdapter(this@StoreRefundListFragment)
            rv.adapter = mAdapter
        }

        mPrepared = true
        lazyLoad()
    }

    /**
     * This can be called before afterCreate; lazyLoad then waits for mPrepared, and the call from
     * afterCreate loads the data instead.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        lazyLoad()
    }

    override fun onDestroyView() {
        // Callbacks that arrive after this point reach the view only through safe calls, so they
        // skip the UI when the binding is null.
        mViewBinding = null
        super.onDestroyView()
    }

    private fun lazyLoad() {
        // Loads only when all three hold: visible, view built, and not yet loaded.
        if (userVisibleHint && mPrepared && !mLazyLoaded) {
            mLazyLoaded = true
            get1stPage()
        }
    }

    private fun get1stPage() {
        mTempPage = mPage
        // Page 1 makes onSuccess replace the adapter data rather than append to it.
        mPage = 1
        mDataLoading = true
        getListTask()
    }

    /**
     * Reloads page 1 now if the page is visible, otherwise the next time it becomes visible.
     */
    fun setLoadRefresh() {
        mLazyLoaded = false
        lazyLoad()
    }

    fun cancelTask() {
        val subscriber = netSubscriber ?: return
        // Requires the adapter to hold a selected order; on success the posted
        // SERVICE_REFUND_CANCEL makes StoreRefundMainFragment refresh every list.
        val order = mAdapter!!.order!!
        subscriber.storeRefundCancel(order.id, object : NetStateCallback<SimpleResponse> {
            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            override fun onSuccess(t: SimpleResponse) {
                EventBus.getDefault().post(EventEntity(EventType.SERVICE_REFUND_CANCEL))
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

    internal fun getListTask() {
        // Does nothing when no subscriber is available.
        val subscriber = netSubscriber ?: return
        subscriber.storeRefundList(mState!!, mPage, object :
                NetStateCallback<PageModel<StoreRefundBean>> {
            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(t: PageModel<StoreRefundBean>) {
                val tempList = t.records
                if (mPage == 1) {
                    mAdapter!!.refreshData(tempList)
                    mViewBinding?.tvEmpty?.visibility = if (mAdapter!!.itemCount == 0) {
                        View.VISIBLE
                    } else {
                        View.INVISIBLE
                    }
                    // Paging ends once the loaded items reach the server total; for example, total
                    // 25 with 10 loaded leaves it false, and total 0 sets it true.
                    mDataEnd = mAdapter!!.itemCount >= t.total
                } else {
                    // An empty later page ends paging and returns before addMoreData; mPage keeps
                    // its advanced value.
                    if (tempList == null || tempList.isEmpty()) {
                        mDataEnd = true
                        ToastUtils.showShort("没有更多了")
                        return
                    }
                    mAdapter!!.addMoreData(tempList)
                }
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
                // Undoes the page change made before the request, so a retry asks for the same
                // page.
                mPage = mTempPage
            }

            override fun onFinish() {
                super.onFinish()
                mViewBinding?.srl?.isEnabled = true
                mViewBinding?.srl?.isRefreshing = false
                mViewBinding?.pBar?.visibility = View.GONE
                // Cleared only here, after success or failure, so scroll paging and refresh can
                // start a new request.
                mDataLoading = false
            }
        })
    }
}
