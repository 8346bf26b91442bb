/*
 * Shows a store's orders as six tabbed lists: a tab strip drives a ViewPager holding one
 * StoreOrderListFragment per order state, from -1 through 4. getLayoutRoot creates the view
 * binding, and afterCreate builds the tabs before registering with EventBus. onDestroyView
 * unregisters and drops the binding, so the `!!` binding uses only hold between those two points.
 * Any pay, cancel, reply, refund or done event for a service order makes every list reload,
 * because an order may have moved between tabs. The tab that opens first comes from the "position"
 * argument.
 */
package com.pelretra.yuejianghu.module.buy.store.order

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

class StoreOrderMainFragment : BaseFragment() {

    /**
     * Holds one list per tab, in the same order as the titles; the event handler walks all of
     * them.
     */
    private val mFragments = arrayListOf<StoreOrderListFragment>()
    /**
     * Nulled in onDestroyView so the fragment does not keep destroyed views.
     */
    private var mViewBinding: FragmentMyOrderBinding? = null

    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        mViewBinding = FragmentMyOrderBinding.inflate(inflater, container, false)
        return mViewBinding!!.root
    }

    override fun afterCreate() {
        initView()
        // Registered after initView, so the handler never sees an empty fragment list.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        mViewBinding = null
        super.onDestroyView()
    }

    /**
     * MAIN delivery lets setLoadRefresh touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(entity: EventEntity) {
        when (entity.type) {
            EventType.SERVICE_ORDER_PAY,
            EventType.SERVICE_ORDER_CANCEL,
            EventType.SERVICE_ORDER_REPLY,
            EventType.SERVICE_ORDER_REFUND,
            EventType.SERVICE_ORDER_DONE -> {
                mFragments.forEach {
                    it.setLoadRefresh()
                }
            }
            else -> {}
        }
    }

    private fun initView() {
        // Titles are matched to fragments by index: title 0 goes with state -1 and title 5 with
        // state 4.
        val titles = arrayListOf("全部", "待付款", "待接单", "进行中", "已完成", "已取消")
        // One list per tab; state -1 is the "all" tab
        for (i in -1..4) {
            mFragments.add(StoreOrderListFragment.newInstance(i.toString()))
        }
        mViewBinding!!.vp.adapter = BaseFragmentVpAdapter(childFragmentManager, titles, mFragments)
        with(mViewBinding!!.tab) {
            tabTextSize = SizeUtils.sp2px(13f)
            selectedTabTextSize = SizeUtils.sp2px(15f)
            tabTextColor = ContextCompat.getColor(context, R.color.txt_hint)
            selectedTabTextColor = ContextCompat.getColor(context, R.color.txt_red)
            tabPadding = SizeUtils.dp2px(15f)
            viewPager = mViewBinding!!.vp
        }
        // newInstance supplies an empty Bundle, so this reads the default 0 and opens the "all"
        // tab; a fragment created without arguments would throw here.
        val position = arguments!!.getInt("position", 0)
        mViewBinding!!.vp.currentItem = position
    }

    companion object {
        fun newInstance(): StoreOrderMainFragment {
            val fragment = StoreOrderMainFragment()
            // An empty Bundle makes `arguments!!` above succeed and leaves "position" at its
            // default.
            fragment.arguments = Bundle()
            return fragment
        }
    }

}
