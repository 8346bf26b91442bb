/*
 * Hosts five refund-list fragments in a ViewPager with a tab strip and refreshes all of them when
 * a refund-state event arrives. afterCreate builds the pages before it registers with the default
 * EventBus, so events only ever reach a populated list. onDestroy unregisters before the base
 * teardown runs.
 */
package com.pelretra.yuejianghu.module.admin.shop

import android.view.View
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivityTabVpBinding
import com.pelretra.yuejianghu.helper.EventEntity
import com.pelretra.yuejianghu.helper.EventType
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.BaseFragmentVpAdapter
import com.blankj.utilcode.util.SizeUtils
import android.support.v4.content.ContextCompat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShopRefundActivity : BaseActivity() {
    private lateinit var mViewBinding: ActivityTabVpBinding
    /**
     * Filled once in initView in tab order; index i holds the fragment created with argument i as
     * a string.
     */
    private val mFragments = arrayListOf<ShopRefundFragment>()

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityTabVpBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> = listOf(mViewBinding.barTitle.flTitle)

    override fun afterCreate() {
        initView()
        EventBus.getDefault().register(this)
    }

    /**
     * Delivered on the main thread, so each setLoadRefresh call runs there whatever thread posted
     * the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(entity: EventEntity) {
        when (entity.type) {
        //刷新退款状态
            EventType.MANAGE_REFUND_STATE_REFRESH -> {
                mFragments.forEach {
                    it.setLoadRefresh()
                }
            }
            else -> {}
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun initView() {
        mViewBinding.barTitle.let {
            it.ivBack.setOnClickListener { finish() }
            it.tvTitle.text = "退款管理"
        }
        // Titles pair by position with fragments 0 to 4, so both lists and the loop range must
        // change together if a tab is added.
        val titles = arrayListOf("全部", "待审核", "处理中", "已完成", "已取消")
        for (i in 0..4) {
            mFragments.add(ShopRefundFragment.newInstance(i.toString()))
        }
        // The adapter shares the same list that events iterate.
        mViewBinding.vp.adapter = BaseFragmentVpAdapter(supportFragmentManager, titles, mFragments)
        mViewBinding.tab.let {
            it.tabTextSize = SizeUtils.sp2px(13f)
            it.selectedTabTextSize = SizeUtils.sp2px(15f)
            it.tabTextColor = ContextCompat.getColor(it.context, R.color.txt_hint)
            it.selectedTabTextColor = ContextCompat.getColor(it.context, R.color.txt_black)
            it.tabPadding = SizeUtils.dp2px(15f)
            it.viewPager = mViewBinding.vp
        }
    }
}
