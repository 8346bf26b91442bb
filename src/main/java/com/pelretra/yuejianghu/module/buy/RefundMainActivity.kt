/*
 * Shows a refund list screen with two tabs, shop and store, each backed by its own fragment in
 * fl_container. afterCreate wires the back button, title and tab clicks, then opens the shop tab.
 * clickShop and clickStore restyle the tab labels and underline views. Each creates its fragment
 * on the first visit and then shows it while hiding every other fragment in the manager. The
 * fragment references are kept in fields, so later taps reuse the same instance instead of adding
 * a new one.
 */
package com.pelretra.yuejianghu.module.buy

import android.support.v4.content.ContextCompat
import android.view.View
import com.blankj.utilcode.util.FragmentUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivityMyOrderBinding
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.buy.shop.order.ShopRefundMainFragment
import com.pelretra.yuejianghu.module.buy.store.order.StoreRefundMainFragment

class RefundMainActivity : BaseActivity() {
    /**
     * Assigned in getLayoutRoot, so that must run before afterCreate or getViews2addMargin touch
     * it, or the lateinit access throws.
     */
    private lateinit var mViewBinding: ActivityMyOrderBinding
    private var mShopFragment: ShopRefundMainFragment? = null
    private var mStoreFragment: StoreRefundMainFragment? = null

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityMyOrderBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    /**
     * Hands the title bar to the base class, which applies its extra margin to these views.
     */
    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.barTitle.flTitle)
    }

    override fun afterCreate() {
        mViewBinding.barTitle.ivBack.setOnClickListener {
            finish()
        }
        mViewBinding.barTitle.tvTitle.text = "我的退款"
        mViewBinding.tvShop.setOnClickListener {
            clickShop()
        }
        mViewBinding.tvStore.setOnClickListener {
            clickStore()
        }
        // Selects the shop tab on open, so a fragment is always added and visible at start.
        clickShop()
    }

    private fun clickShop() {
        mViewBinding.apply {
            tvShop.setTextColor(ContextCompat.getColor(this@RefundMainActivity, R.color.txt_black))
            tvStore.setTextColor(ContextCompat.getColor(this@RefundMainActivity, R.color.txt_hint))
            vShop.visibility = View.VISIBLE
            vStore.visibility = View.INVISIBLE
        }
        // The null check makes each fragment get added to the container at most once. Repeat taps
        // only change visibility.
        if (mShopFragment == null) {
            mShopFragment = ShopRefundMainFragment.newInstance()
            FragmentUtils.add(supportFragmentManager, mShopFragment!!, R.id.fl_container)
        }
        // showHide shows the chosen fragment and hides all the others the manager holds. Switching
        // therefore works no matter which tab was visible before.
        FragmentUtils.showHide(mShopFragment!!, FragmentUtils.getFragments(supportFragmentManager))
    }

    private fun clickStore() {
        mViewBinding.apply {
            tvShop.setTextColor(ContextCompat.getColor(this@RefundMainActivity, R.color.txt_hint))
            tvStore.setTextColor(ContextCompat.getColor(this@RefundMainActivity, R.color.txt_black))
            vShop.visibility = View.INVISIBLE
            vStore.visibility = View.VISIBLE
        }
        if (mStoreFragment == null) {
            mStoreFragment = StoreRefundMainFragment.newInstance()
            FragmentUtils.add(supportFragmentManager, mStoreFragment!!, R.id.fl_container)
        }
        FragmentUtils.showHide(mStoreFragment!!, FragmentUtils.getFragments(supportFragmentManager))
    }
}
