/*
 * Shows the items of one store order for reviewing, fetched over the network by the order id
 * passed in the "id" extra. The list loads once at startup and again whenever a
 * SERVICE_ORDER_REPLY event arrives on the main thread. EventBus registration in afterCreate pairs
 * with unregistration in onDestroy. Each result replaces mData in place before the adapter is
 * notified.
 */
package com.pelretra.yuejianghu.module.buy.store.order

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.pelretra.yuejianghu.databinding.ActivitySrlRvBinding
import com.pelretra.yuejianghu.helper.EventEntity
import com.pelretra.yuejianghu.helper.EventType
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.network.NetStateCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StoreOrderCommentActivity : BaseActivity() {
    private lateinit var mViewBinding: ActivitySrlRvBinding
    private val mData: ArrayList<OrderItemBean> = ArrayList()
    private var mOrderId: Int = 0
    private var mAdapter: StoreOrderCommentAdapter? = null

    override fun getLayoutRoot(): View {
        mViewBinding = ActivitySrlRvBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.barTitle.flTitle)
    }

    override fun afterCreate() {
        // Falls back to 0 when the extra is absent.
        mOrderId = intent.getIntExtra("id", 0)
        mViewBinding.apply {
            barTitle.apply {
                ivBack.setOnClickListener { finish() }
                tvTitle.text = "订单评价"
            }
            // Pull-to-refresh is disabled, so reloads come only from events.
            srl.isEnabled = false
            // The adapter is created before listTask runs, which lets onSuccess rely on
            // mAdapter!!.
            mAdapter = StoreOrderCommentAdapter(this@StoreOrderCommentActivity, mOrderId, mData)
            rv.apply {
                setPadding(0, SizeUtils.dp2px(10f), 0, 0)
                layoutManager = LinearLayoutManager(this@StoreOrderCommentActivity)
                adapter = mAdapter
            }
        }

        listTask()
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventEntity) {
        if (event.type == EventType.SERVICE_ORDER_REPLY) {
            listTask()
        }
    }

    private fun listTask() {
        // If netSubscriber is null, no request is made and the progress bar stays visible.
        netSubscriber?.storeOrderItemList(mOrderId, object : NetStateCallback<List<OrderItemBean>> {
            override fun onFail(e: Throwable) {
                super.onFail(e)
            }

            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(t: List<OrderItemBean>) {
                mData.clear()
                mData.addAll(t)
                mAdapter!!.notifyDataSetChanged()
            }

            override fun onFinish() {
                super.onFinish()
                // Runs after both success and failure, so the progress bar always hides once a
                // request ends.
                mViewBinding.pBar.visibility = View.GONE
            }
        })
    }
}
