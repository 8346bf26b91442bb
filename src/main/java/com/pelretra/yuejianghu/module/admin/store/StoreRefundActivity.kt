/*
 * Shows refund records in five StoreRefundFragment tabs inside a ViewPager, one tab per state
 * label. When a MANAGE_REFUND_STATE_REFRESH event arrives on the default EventBus, all five
 * fragments reload. afterCreate builds the fragments before registering with the bus. That
 * registration is paired with the unregister in onDestroy.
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

class StoreRefundActivity : BaseActivity() {

    private lateinit var mViewBinding: ActivityTabVpBinding
    override fun getLayoutRoot(): View {
        mViewBinding = ActivityTabVpBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.barTitle.flTitle)
    }

    override fun afterCreate() {
        initView()
        // Registering after initView means any delivered event finds mFragments already filled.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // This releases the bus's reference to this activity before destruction, matching the
        // register in afterCreate.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(entity: EventEntity) {
        when (entity.type) {
            EventType.MANAGE_REFUND_STATE_REFRESH -> {
                // All five fragments are refreshed, not only the visible tab.
                mFragments.forEach {
                    it.setLoadRefresh()
                }
                return
            }
            else -> {}
        }
    }
    private val mFragments = arrayListOf<StoreRefundFragment>()
    private fun initView() {
        mViewBinding.barTitle.apply {
            ivBack.setOnClickListener {
                finish()
            }
            tvTitle.text = "退款管理"
        }
        // The title index must match the fragment argument. Tab 0 "全部" gets "0" and tab 4 "已取消"
        // gets "4". Editing one list without the other mislabels tabs.
        val titles = arrayListOf("全部","待审核","处理中","已完成","已取消")
        for (i in 0..4){
            mFragments.add(StoreRefundFragment.newInstance(i.toString()))
        }

        mViewBinding.vp.adapter = BaseFragmentVpAdapter(supportFragmentManager,titles,mFragments)

        mViewBinding.tab.apply {
            // Sizes are given in sp/dp and converted to pixels here.
            tabTextSize = SizeUtils.sp2px(13f)
            selectedTabTextSize = SizeUtils.sp2px(15f)
            tabTextColor = ContextCompat.getColor(context, R.color.txt_hint)
            selectedTabTextColor = ContextCompat.getColor(context, R.color.txt_black)
            tabPadding = SizeUtils.dp2px(15f)
            viewPager = mViewBinding.vp
        }
    }
}
