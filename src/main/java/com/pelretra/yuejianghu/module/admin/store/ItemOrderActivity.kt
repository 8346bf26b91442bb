/*
 * Hosts five ItemOrderFragment pages in a tabbed ViewPager, one per order filter, and refreshes
 * them all when order events arrive. initView builds the fragments with filters "1" to "4" and
 * then inserts "-1" at index 0, so fragment order lines up with the five tab titles. The activity
 * registers with the default EventBus after the pages exist and unregisters before
 * super.onDestroy. On SERVICE_ORDER_ACCEPT or SERVICE_ORDER_DONE it calls setLoadRefresh on every
 * page, because one order then belongs under different tabs.
 */
package com.pelretra.yuejianghu.module.admin.store

import android.support.v4.content.ContextCompat
import android.view.View

import com.blankj.utilcode.util.SizeUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivityTabVpBinding
import com.pelretra.yuejianghu.helper.EventEntity
import com.pelretra.yuejianghu.helper.EventType
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.BaseFragmentVpAdapter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ItemOrderActivity : BaseActivity() {

    /**
     * Set in getLayoutRoot, so it must not be read before the base class has called that method.
     */
    private lateinit var mViewBinding: ActivityTabVpBinding
    private val mFragments = ArrayList<ItemOrderFragment>()
    override fun getLayoutRoot(): View {
        mViewBinding = ActivityTabVpBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.barTitle.flTitle)
    }

    override fun afterCreate() {
        initView()
        // Registering after initView means mFragments is already filled when the first event is
        // delivered.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // Unregistering here stops the bus from delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(entity: EventEntity) {
        // Both handled types run the same refresh over all five pages; any other event type is
        // ignored.
        when (entity.type) {
            EventType.SERVICE_ORDER_ACCEPT -> {
                mFragments.forEach { fragment: ItemOrderFragment ->
                    fragment.setLoadRefresh()
                }
            }
            EventType.SERVICE_ORDER_DONE -> {
                mFragments.forEach { fragment: ItemOrderFragment ->
                    fragment.setLoadRefresh()
                }
            }
            else -> {
            }
        }
    }

    private fun initView() {
        with(mViewBinding.barTitle) {
            ivBack.setOnClickListener { finish() }
            tvTitle.text = "订单管理"
        }
        val titles = arrayListOf("全部", "已付款", "进行中", "已完成", "已取消")
        for (i in 1..4) {
            mFragments.add(ItemOrderFragment.newInstance("$i"))
        }
        // Inserting at index 0 puts the "-1" fragment under the first title, and the "1" to "4"
        // fragments shift to indices 1 to 4.
        mFragments.add(0, ItemOrderFragment.newInstance("-1"))
        // The titles and mFragments lists are matched by index, so both must keep five entries in
        // the same order.
        mViewBinding.vp.adapter = BaseFragmentVpAdapter(supportFragmentManager, titles, mFragments)
        with(mViewBinding.tab) {
            tabTextSize = SizeUtils.sp2px(13f)
            selectedTabTextSize = SizeUtils.sp2px(15f)
            tabTextColor = ContextCompat.getColor(context, R.color.txt_hint)
            selectedTabTextColor = ContextCompat.getColor(context, R.color.txt_black)
            tabPadding = SizeUtils.dp2px(15f)
            viewPager = mViewBinding.vp
        }
    }
}
