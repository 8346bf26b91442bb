/*
 * Shows the user's orders under two hand-built tabs, shop and store, that swap fragments inside
 * fl_container instead of using a pager. Each tab's fragment is created and added only on its
 * first selection; later selections just call showHide so that fragment becomes the visible one.
 * The "position" intent extra is passed only to the shop fragment, and the screen always opens on
 * the shop tab.
 */
package com.pelretra.yuejianghu.module.client

import android.support.v4.content.ContextCompat
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FragmentUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivityMyOrderBinding
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.buy.RefundMainActivity
import com.pelretra.yuejianghu.module.buy.shop.order.ShopOrderMainFragment
import com.pelretra.yuejianghu.module.buy.store.order.StoreOrderMainFragment

class MyOrderActivity : BaseActivity() {
    private lateinit var mViewBinding: ActivityMyOrderBinding
    private var mShopFragment: ShopOrderMainFragment? = null
    private var mStoreFragment: StoreOrderMainFragment? = null
    /**
     * Comes from the "position" extra, which defaults to 0 when the extra is absent.
     */
    private var mPosition = 0

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityMyOrderBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> = listOf(mViewBinding.barTitle.flTitle)

    override fun afterCreate() {
        mViewBinding.barTitle.run {
            ivBack.setOnClickListener { finish() }
            tvTitle.text = "我的订单"
            tvOption.text = "我的退款"
            tvOption.visibility = View.VISIBLE
            tvOption.setOnClickListener { ActivityUtils.startActivity(RefundMainActivity::class.java) }
        }
        mViewBinding.run {
            tvShop.setOnClickListener { clickShop() }
            tvStore.setOnClickListener { clickStore() }
        }

        // This must run before clickShop on the next step, because the shop fragment is created
        // there with mPosition.
        mPosition = intent.getIntExtra("position", 0)

        clickShop()
    }

    private fun clickShop() {
        mViewBinding.tvShop.setTextColor(ContextCompat.getColor(this, R.color.txt_black))
        mViewBinding.tvStore.setTextColor(ContextCompat.getColor(this, R.color.txt_hint))
        mViewBinding.vShop.visibility = View.VISIBLE
        mViewBinding.vStore.visibility = View.INVISIBLE
        // The null check adds the fragment to the manager only once, so repeated taps only re-show
        // it.
        if (mShopFragment == null) {
            mShopFragment = ShopOrderMainFragment.newInstance(mPosition)
            FragmentUtils.add(supportFragmentManager, mShopFragment!!, R.id.fl_container)
        }

        // Shows the shop fragment and hides the other fragments the manager currently holds.
        FragmentUtils.showHide(mShopFragment!!, FragmentUtils.getFragments(supportFragmentManager))
    }

    private fun clickStore() {
        mViewBinding.tvShop.setTextColor(ContextCompat.getColor(this, R.color.txt_hint))
        mViewBinding.tvStore.setTextColor(ContextCompat.getColor(this, R.color.txt_black))
        mViewBinding.vShop.visibility = View.INVISIBLE
        mViewBinding.vStore.visibility = View.VISIBLE
        // The store fragment takes no arguments, so mPosition has no effect on this tab.
        if (mStoreFragment == null) {
            mStoreFragment = StoreOrderMainFragment.newInstance()
            FragmentUtils.add(supportFragmentManager, mStoreFragment!!, R.id.fl_container)
        }

        FragmentUtils.showHide(mStoreFragment!!, FragmentUtils.getFragments(supportFragmentManager))
    }
}
