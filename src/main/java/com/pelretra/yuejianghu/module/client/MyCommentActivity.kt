/*
 * Hosts the user's review lists in a three-tab pager: two goods lists that differ only in their
 * state string, and one service page. The two goods fragments are also kept in mShopFragments so
 * an event can reach them. The activity registers with EventBus once the views are built and
 * unregisters in onDestroy. A SHOP_ORDER_REPLY event reloads both goods lists but not the service
 * page.
 */
package com.pelretra.yuejianghu.module.client

import android.support.v4.content.ContextCompat
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivityTabVpBinding
import com.pelretra.yuejianghu.helper.EventEntity
import com.pelretra.yuejianghu.helper.EventType
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.BaseFragment
import com.pelretra.yuejianghu.module.BaseFragmentVpAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * My reviews: goods not yet reviewed, goods reviewed, and services (MyCommentStoreFragment has its
 * own two tabs).
 */
class MyCommentActivity : BaseActivity() {
    private lateinit var mViewBinding: ActivityTabVpBinding
    /**
     * Holds only the goods fragments, in tab order; the service fragment is not kept here.
     */
    private val mShopFragments = ArrayList<MyCommentShopListFragment>()

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityTabVpBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.barTitle.flTitle)
    }

    override fun afterCreate() {
        mViewBinding.apply {
            barTitle.apply {
                ivBack.setOnClickListener {
                    finish()
                }
                tvTitle.text = "我的评价"
            }
            // Titles match fragments by index: the two goods lists first, then services.
            val tabTxts = arrayListOf("商品待评价", "商品已评价", "服务评价")
            // "0" lists goods not yet reviewed, "1" the reviewed ones, as in MyCommentStoreFragment.
            mShopFragments.add(MyCommentShopListFragment.newInstance("0"))
            mShopFragments.add(MyCommentShopListFragment.newInstance("1"))
            // Copied into a BaseFragment list so the service fragment can be added without
            // changing mShopFragments.
            val fragments = ArrayList<BaseFragment>(mShopFragments)
            fragments.add(MyCommentStoreFragment.newInstance())
            vp.adapter = BaseFragmentVpAdapter(supportFragmentManager, tabTxts, fragments)

            tab.apply {
                // The selected tab's text is 2 sp larger than the idle tabs' text (15 against 13).
                tabTextSize = SizeUtils.sp2px(13f)
                selectedTabTextSize = SizeUtils.sp2px(15f)
                tabTextColor = ContextCompat.getColor(context, R.color.txt_hint)
                selectedTabTextColor = ContextCompat.getColor(context, R.color.txt_black)
                tabPadding = SizeUtils.dp2px(15f)
                viewPager = vp
            }
        }
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * A new goods review moves an order from the first list to the second, so both reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(entity: EventEntity) {
        // Delivered on the main thread, so the fragments can update their views directly.
        if (entity.type == EventType.SHOP_ORDER_REPLY) mShopFragments.forEach { it.setLoadRefresh() }
    }
}
