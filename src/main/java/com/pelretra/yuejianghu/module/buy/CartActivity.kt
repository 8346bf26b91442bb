/*
 * Shows two cart lists as ViewPager pages under a tab strip, with one edit toggle shared by both.
 * mViewBinding is lateinit, so getLayoutRoot has to inflate it before getViews2addMargin or
 * afterCreate reads it. afterCreate sets up the title bar, creates both fragments and installs
 * them with their titles in the pager adapter. It then styles the tabs, links them to the pager
 * and chooses the first page shown from the intent.
 */
package com.pelretra.yuejianghu.module.buy

import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivityCartBinding
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.BaseFragmentVpAdapter
import com.pelretra.yuejianghu.module.buy.shop.GoodsCartFragment
import com.pelretra.yuejianghu.module.buy.store.ItemCartFragment

class CartActivity : BaseActivity() {
    private lateinit var mViewBinding: ActivityCartBinding
    /**
     * Edit mode is held only here. Each tap on the option label flips it and pushes the same value
     * to both fragments, so the two pages never disagree.
     */
    private var mEditState = false

    /**
     * The fragments are fields so the click listener can reach them after afterCreate returns.
     * They are null until afterCreate assigns them, which is why the listener uses safe calls.
     */
    private var mGoodsFragment: GoodsCartFragment? = null
    private var mItemFragment: ItemCartFragment? = null

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityCartBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.barTitle.flTitle)
    }

    override fun afterCreate() {
        mViewBinding.run {
            barTitle.run {
                ivBack.setOnClickListener {
                    finish()
                }
                tvTitle.text = "购物车"
                tvOption.run {
                    visibility = View.VISIBLE
                    text = "管理"
                    setOnClickListener {
                        mEditState = !mEditState
                        text = if (mEditState) "完成" else "管理"
                        mGoodsFragment?.editState = mEditState
                        mItemFragment?.editState = mEditState
                    }
                }
            }
            val titles = arrayListOf("商城", "服务")
            val fragments = mutableListOf<Fragment>()
            mGoodsFragment = GoodsCartFragment.newInstance()
            mItemFragment = ItemCartFragment.newInstance()
            // The !! cannot fail, because both fields were assigned just above. The list order
            // matches titles: page 0 is GoodsCartFragment and page 1 is ItemCartFragment.
            fragments.add(mGoodsFragment!!)
            fragments.add(mItemFragment!!)
            vp.adapter = BaseFragmentVpAdapter(
                supportFragmentManager,
                titles, fragments
            )
            tab.run {
                tabTextSize = SizeUtils.sp2px(13f)
                selectedTabTextSize = SizeUtils.sp2px(16f)
                tabTextColor = ContextCompat.getColor(context, R.color.txt_hint)
                selectedTabTextColor = ContextCompat.getColor(context, R.color.txt_black)
                tabPadding = SizeUtils.dp2px(15f)
                viewPager = mViewBinding.vp
            }
            // If the extra is missing, the first page is used. For example, position 1 opens the
            // ItemCartFragment page. ViewPager clamps values outside 0..1 to the nearest page.
            val position = intent.getIntExtra("position",0)
            vp.currentItem = position
        }
    }
}
