/*
 * Shows the goods of a single order so that they can be commented on. The order id arrives in the
 * intent. The list is set up with pull-to-refresh disabled and is filled by one network call. The
 * goods are loaded again whenever a SHOP_ORDER_REPLY event arrives on the main thread. The
 * activity registers with EventBus in afterCreate and unregisters in onDestroy.
 */
package com.pelretra.yuejianghu.module.buy.shop.order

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

class ShopOrderCommentActivity : BaseActivity() {
    private lateinit var mViewBinding: ActivitySrlRvBinding
    private val mData = ArrayList<OrderGoodsBean>()
    private var mAdapter: ShopOrderCommentAdapter? = null

    /**
     * Stays 0 if the intent carries no "id" extra.
     */
    private var mOrderId = 0

    override fun getLayoutRoot(): View {
        mViewBinding = ActivitySrlRvBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.barTitle.flTitle)
    }

    override fun afterCreate() {
        mOrderId = intent.getIntExtra("id", 0)

        mViewBinding.barTitle.apply {
            ivBack.setOnClickListener { finish() }
            tvTitle.text = "订单评价"
        }

        //不使用下拉刷新
        mViewBinding.srl.isEnabled = false
        mViewBinding.rv.setPadding(0, SizeUtils.dp2px(10F), 0, 0)
        mViewBinding.rv.layoutManager = LinearLayoutManager(this)
        // The adapter holds mData itself, so the load callback refills that same list and only
        // needs to notify.
        mAdapter = ShopOrderCommentAdapter(this@ShopOrderCommentActivity, mOrderId, mData)
        mViewBinding.rv.adapter = mAdapter

        listTask()

        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy stops further events from reaching the destroyed
        // activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(entity: EventEntity) {
        when (entity.type) {
            EventType.SHOP_ORDER_REPLY -> {
                //回复评论，刷新评论列表
                listTask()
            }
            else -> {}
        }
    }

    private fun listTask() {
        // If netSubscriber is null, no request is made and the progress bar stays visible.
        netSubscriber?.shopOrderGoodsList(mOrderId, object : NetStateCallback<List<OrderGoodsBean>> {
            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(t: List<OrderGoodsBean>) {
                // The whole list is replaced, so a reload after a reply does not duplicate rows.
                mData.clear()
                mData.addAll(t)
                mAdapter!!.notifyDataSetChanged()
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
            }

            override fun onFinish() {
                super.onFinish()
                // The progress bar is hidden in onFinish, so it goes away after both success and
                // failure.
                mViewBinding.pBar.visibility = View.GONE
            }
        })
    }
}
