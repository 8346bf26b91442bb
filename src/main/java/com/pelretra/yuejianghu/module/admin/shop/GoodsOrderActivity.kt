/*
 * Shows the shop's goods orders as five tabbed pages of GoodsOrderFragment. Each page receives a
 * status string, and the tabs are bound to a ViewPager through BaseFragmentVpAdapter. The activity
 * listens on the default EventBus while it lives, and it reloads every page when an order is
 * received or shipped, since either event moves an order between tabs.
 */
package com.pelretra.yuejianghu.module.admin.shop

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

/**
 * 商品订单管理
 */

class GoodsOrderActivity : BaseActivity() {

    /**
     * Pages in tab order. Index 0 gets "-1" and indices 1 to 4 get "1" to "4", matching the five
     * titles in initView.
     */
    private val mFragments = arrayListOf<GoodsOrderFragment>()

    /**
     * Assigned in getLayoutRoot, so getViews2addMargin and initView can read it only after that
     * call.
     */
    private lateinit var mViewBinding: ActivityTabVpBinding

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityTabVpBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin() = listOf(mViewBinding.barTitle.flTitle)

    override fun afterCreate() {
        initView()
        // Registration comes after initView, so mFragments is already filled when the first event
        // refreshes the pages.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * EventBus delivers this on the main thread. Event types other than the two order ones are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(entity: EventEntity) {
        when (entity.type) {
            EventType.SHOP_ORDER_RECEIVE -> {
                //确认收货后，刷新所有页面
                mFragments.forEach {
                    it.setLoadRefresh()
                }
            }
            EventType.SHOP_ORDER_SEND -> {
                //发货后，刷新所有页面
                mFragments.forEach {
                    it.setLoadRefresh()
                }
            }
            else -> {}
        }
    }

    private fun initView() {
        val binding = mViewBinding.barTitle
        binding.ivBack.setOnClickListener { finish() }
        binding.tvTitle.text = "订单管理"
        //Title
        val tabTitles = arrayListOf("全部", "已付款", "发货中", "已完成", "已取消")
        //Fragment
        for (i in 1..4) {
            mFragments.add(GoodsOrderFragment.newInstance(i.toString()))
        }
        // The loop adds "1" to "4" first, and inserting at index 0 gives the order -1,1,2,3,4,
        // which lines the "-1" page up with the first title "全部".
        mFragments.add(0, GoodsOrderFragment.newInstance("-1"))
        //Adapter
        mViewBinding.vp.adapter = BaseFragmentVpAdapter(supportFragmentManager, tabTitles, mFragments)
        //PagerTabLayout
        mViewBinding.tab.apply {
            tabTextSize = SizeUtils.sp2px(13f)
            selectedTabTextSize = SizeUtils.sp2px(15f)
            tabTextColor = ContextCompat.getColor(context, R.color.txt_hint)
            selectedTabTextColor = ContextCompat.getColor(context, R.color.txt_black)
            tabPadding = SizeUtils.dp2px(15f)
            viewPager = mViewBinding.vp
        }
    }
}
