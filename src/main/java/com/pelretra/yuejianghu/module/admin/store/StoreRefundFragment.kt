package com.pelretra.yuejianghu.module.admin.store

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
import com.pelretra.yuejianghu.module.admin.RefundRefusePopup
import com.pelretra.yuejianghu.module.buy.store.order.StoreRefundBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel
import com.pelretra.yuejianghu.network.SimpleResponse

import org.greenrobot.eventbus.EventBus

/**
 * The merchant's service refunds in one state ("0" all, "1" to review, "2" in progress, "3" done,
 * "4" cancelled). Agree, refuse and refund act on the adapter's current order and post
 * MANAGE_REFUND_STATE_REFRESH, which reloads every tab.
 */
class StoreRefundFragment : BaseFragment() {

    private var mState: String? = null
    private var mPrepared = false
    private var mLazyLoaded = false
    private var mViewBinding: FragmentSrlRvBinding? = null
    private var mAdapter: StoreRefundAdapter? = null
    var mPage = 1
    var mTempPage = mPage
    var mDataEnd = false
    var mDataLoading = false

    private var mPopup: RefundRefusePopup? = null

    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        mViewBinding = FragmentSrlRvBinding.inflate(inflater, container, false)
        return mViewBinding!!.root
    }

    override fun afterCreate() {
        mState = arguments?.getString("state")
        with(mViewBinding!!) {
            srl.setColorSchemeResources(R.color.theme_pink)
            srl.setOnRefreshListener {
                if (!mDataLoading) get1stPage()
            }
            srl.isEnabled = false
            val linearLayoutManager = LinearLayoutManager(rv.context)
            linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
            rv.layoutManager = linearLayoutManager
            rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                            linearLayoutManager.findLastVisibleItemPosition() == linearLayoutManager.itemCount - 1) {
                        if (mDataLoading) return
                        if (!mDataEnd) {
                            mTempPage = mPage
                            mPage++
                            mDataLoading = true
                            getListTask()
                        }
                    }
                }
            })
            mAdapter = StoreRefundAdapter(this@StoreRefundFragment)
            rv.adapter = mAdapter
        }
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

    fun setLoadRefresh() {
        mLazyLoaded = false
        lazyLoad()
    }

    fun showPop() {
        if (mPopup == null) mPopup = RefundRefusePopup(context!!) { id, reason -> refuseTask(id, reason) }
        mPopup!!.showPopup(mAdapter!!.order!!.id)
    }

    private fun getListTask() {
        netSubscriber?.adminStoreRefundList(mState!!, mPage, object : NetStateCallback<PageModel<StoreRefundBean>> {
            override fun onSuccess(t: PageModel<StoreRefundBean>) {
                val records = t.records
                if (mPage == 1) {
                    mAdapter!!.refreshData(records)
                    mViewBinding?.tvEmpty?.visibility = if (mAdapter!!.itemCount == 0) View.VISIBLE else View.INVISIBLE
                    mDataEnd = mAdapter!!.itemCount >= t.total
                } else {
                    if (records.isNullOrEmpty()) {
                        mDataEnd = true
                        ToastUtils.showShort("没有更多了")
                    } else {
                        mAdapter!!.addMoreData(records)
                    }
                }
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
                mPage = mTempPage
            }

            override fun onFinish() {
                super.onFinish()
                mViewBinding?.let {
                    it.srl.isEnabled = true
                    it.srl.isRefreshing = false
                    it.pBar.visibility = View.GONE
                }
                mDataLoading = false
            }
        })
    }

    fun yesTask() {
        netSubscriber?.storeRefundAgree(mAdapter!!.order!!.id, mStateCallback)
    }

    private fun refuseTask(id: Int, reason: String) {
        netSubscriber?.storeRefundRefuse(id, reason, mStateCallback)
    }

    fun refundTask() {
        netSubscriber?.storeRefundPay(mAdapter!!.order!!.id, mStateCallback)
    }

    private val mStateCallback = object : NetStateCallback<SimpleResponse> {
        override fun onStart() {
            super.onStart()
            progressBar?.show()
        }

        override fun onSuccess(t: SimpleResponse) {
            EventBus.getDefault().post(EventEntity(EventType.MANAGE_REFUND_STATE_REFRESH))
        }

        override fun onFinish() {
            super.onFinish()
            progressBar?.dismiss()
        }
    }

    companion object {
        fun newInstance(state: String) = StoreRefundFragment().apply {
            arguments = Bundle().apply {
                putString("state", state)
            }
        }
    }
}
