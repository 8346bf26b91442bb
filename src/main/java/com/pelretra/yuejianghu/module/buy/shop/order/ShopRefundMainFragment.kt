/*
 * Hosts five `ShopRefundListFragment` tabs in a view pager, one per refund state, with a styled
 * tab strip linked to that pager. It listens on the default EventBus from view creation until view
 * destruction. When a refund is cancelled it marks every tab for reload; visible tabs reload at
 * once and the others reload when shown.
 */
package com.pelretra.yuejianghu.module.buy.shop.order

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.SizeUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.FragmentMyOrderBinding
import com.pelretra.yuejianghu.helper.EventEntity
import com.pelretra.yuejianghu.helper.EventType
import com.pelretra.yuejianghu.module.BaseFragment
import com.pelretra.yuejianghu.module.BaseFragmentVpAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList

class ShopRefundMainFragment : BaseFragment() {

    private var mViewBinding: FragmentMyOrderBinding? = null
    /**
     * The list fragments are kept here so the event handler can reach each tab; the pager adapter
     * is given this same list.
     */
    private val mFragments = ArrayList<ShopRefundListFragment>()

    companion object {
        fun newInstance(): ShopRefundMainFragment {
            val args = Bundle()

            val fragment = ShopRefundMainFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        mViewBinding = FragmentMyOrderBinding.inflate(inflater, container, false)
        return mViewBinding!!.root
    }

    override fun afterCreate() {
        initView()
        // Registration comes after `initView`, so `mFragments` is already filled when the first
        // event arrives.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        // Unregistering here matches registration in `afterCreate`, so no events reach a fragment
        // without views.
        EventBus.getDefault().unregister(this)
        mViewBinding = null
        super.onDestroyView()
    }

    /**
     * Delivery on the main thread is needed because `setLoadRefresh` may start a load that updates
     * views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(entity: EventEntity) {
        when (entity.type) {
            EventType.SHOP_REFUND_CANCEL -> {
                for (frag in mFragments) {
                    frag.setLoadRefresh()
                }
            }
            else -> {
            }
        }
    }

    private fun initView() {
        var tabs = arrayListOf("全部", "待审核", "处理中", "已退款", "已取消")

        // Tab positions 0 to 4 become the state strings "0" to "4", so each tab's list is filtered
        // by its own index.
        for (i in 0..4) {
            mFragments.add(ShopRefundListFragment.newInstance(i.toString()))
        }

        mViewBinding!!.apply {
            vp.adapter = BaseFragmentVpAdapter(childFragmentManager, tabs, mFragments)

            tab.apply {
                tabTextSize = SizeUtils.sp2px(13f)
                selectedTabTextSize = SizeUtils.sp2px(15f)
                tabTextColor = ContextCompat.getColor(tab.context, R.color.txt_hint)
                selectedTabTextColor = ContextCompat.getColor(tab.context, R.color.txt_red)
                tabPadding = SizeUtils.dp2px(15f)
                // The tab strip is linked to the pager after the adapter is set, so it can read
                // the titles.
                viewPager = mViewBinding!!.vp
            }
        }
    }
}
