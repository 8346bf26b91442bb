/*
 * Shows a titled screen with three coupon tabs, each a CouponListFragment built from a state
 * string, in a ViewPager tied to a tab strip. The back arrow closes the screen.
 */
package com.pelretra.yuejianghu.module.client

import android.support.v4.content.ContextCompat
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivityTabVpBinding
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.BaseFragmentVpAdapter

class MyCouponActivity : BaseActivity() {
    private lateinit var mViewBinding: ActivityTabVpBinding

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
                tvTitle.text = "优惠券"
            }
            //选项卡的文字
            val tabTxts = arrayListOf("未使用", "已使用", "已过期")
            //选项卡页面
            val fragments = ArrayList<CouponListFragment>()
            // States "1", "2" and "3" line up by index with the three tab labels, so the two lists
            // must stay in the same order.
            for (i in 1..3) {
                fragments.add(CouponListFragment.newInstance(i.toString()))
            }
            vp.adapter = BaseFragmentVpAdapter(supportFragmentManager, tabTxts, fragments)

            tab.apply {
                tabTextSize = SizeUtils.sp2px(13f)
                selectedTabTextSize = SizeUtils.sp2px(15f)
                tabTextColor = ContextCompat.getColor(context, R.color.txt_hint)
                selectedTabTextColor = ContextCompat.getColor(context, R.color.txt_black)
                tabPadding = SizeUtils.dp2px(15f)
                // The tab strip is linked to the pager only after the pager has its adapter.
                viewPager = vp
            }
        }
    }
}
