/*
 * Hosts a tabbed pager of shop order lists and keeps every page in step with order changes.
 * afterCreate builds six ShopOrderListFragment pages, binds them and their titles to the view
 * pager and tab strip, then registers with the default EventBus. onDestroyView unregisters and
 * drops the binding. Pay, cancel, refund, receive and reply order events make every page reload.
 * The starting tab comes from the "position" argument that newInstance sets.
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

class ShopOrderMainFragment : BaseFragment() {

    /**
     * Non-null only between getLayoutRoot and onDestroyView; the !! uses in initView rely on
     * afterCreate running inside that window.
     */
    private var mViewBinding: FragmentMyOrderBinding? = null

    /**
     * Pages in tab order, filled once by initView and walked by onMessageEvent.
     */
    private val mFragments = ArrayList<ShopOrderListFragment>()

    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        mViewBinding = FragmentMyOrderBinding.inflate(inflater, container, false)
        return mViewBinding!!.root
    }

    override fun afterCreate() {
        initView()
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        // Paired with the registration in afterCreate, so events stop arriving once the binding is
        // released.
        EventBus.getDefault().unregister(this)
        mViewBinding = null
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(entity: EventEntity) {
        // All pages reload, not just the visible one, so an order that moves from one status tab
        // to another shows up correctly in both; other event types are ignored.
        when (entity.type) {
            EventType.SHOP_ORDER_PAY,
            EventType.SHOP_ORDER_CANCEL,
            EventType.SHOP_ORDER_REFUND,
            EventType.SHOP_ORDER_RECEIVE,
            EventType.SHOP_ORDER_REPLY -> {
                for (fragment in mFragments) {
                    fragment.setLoadRefresh()
                }
            }
            else -> {}
        }
    }

    private fun initView() {
        val list = arrayListOf("全部", "待付款", "待发货", "待收货", "已完成", "已取消")
        // The range yields six keys, -1, 0, 1, 2, 3 and 4, passed as strings and matched by index
        // to the six titles, so the first tab gets "-1" and the last gets "4". The titles and
        // pages must keep the same length and order.
        for (i in -1..4) {
            mFragments.add(ShopOrderListFragment.newInstance(i.toString()))
        }
        mViewBinding!!.vp.adapter = BaseFragmentVpAdapter(childFragmentManager, list, mFragments)
        mViewBinding!!.tab.run {
            tabTextSize = SizeUtils.sp2px(13F)
            selectedTabTextSize = SizeUtils.sp2px(15F)
            tabTextColor = ContextCompat.getColor(context, R.color.txt_hint)
            selectedTabTextColor = ContextCompat.getColor(context, R.color.txt_red)
            tabPadding = SizeUtils.dp2px(15F)
            viewPager = mViewBinding!!.vp
        }
        // Falls back to the first tab when no position was stored; arguments!! throws if the
        // fragment was built without arguments, which newInstance always supplies.
        val i = arguments!!.getInt("position", 0)
        mViewBinding!!.vp.currentItem = i
    }

    companion object {

        fun newInstance(position: Int): ShopOrderMainFragment {
            val fragment = ShopOrderMainFragment()
            val bundle = Bundle()
            bundle.putInt("position", position)
            fragment.arguments = bundle
            return fragment
        }
    }
}
