/*
 * Hosts five StoreRefundListFragment tabs in a view pager, one for each refund state, and
 * refreshes all of them when a refund is cancelled. The EventBus subscription is registered in
 * afterCreate and removed in onDestroyView. SERVICE_REFUND_CANCEL, posted by a list's cancelTask,
 * makes each list reload its first page either at once or when it next becomes visible.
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

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StoreRefundMainFragment : BaseFragment() {
    private var mViewBinding: FragmentMyOrderBinding? = null

    /**
     * Filled once in initView, in the same order as the tab titles.
     */
    private val mFragments = ArrayList<StoreRefundListFragment>()

    public companion object {
        fun newInstance(): StoreRefundMainFragment {
            val fragment = StoreRefundMainFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        mViewBinding = FragmentMyOrderBinding.inflate(inflater, container, false)
        return mViewBinding!!.root
    }

    override fun afterCreate() {
        initView()
        // Registered after initView, so any event handled here finds mFragments already filled.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        mViewBinding = null
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(entity: EventEntity) {
        when (entity.type) {
            EventType.SERVICE_REFUND_CANCEL -> {
                // Each list reloads now only if it is visible; the others reload when the user
                // switches to them.
                mFragments.forEach {
                    it.setLoadRefresh()
                }
            }
            else -> {}
        }
    }

    /**
     * 初始化ui
     */
    private fun initView() {
        val titles = arrayListOf("全部", "待审核", "处理中", "已退款", "已取消")

        // Each list gets its index as the state string "0" to "4", matching the title at the same
        // position, so titles and fragments must stay the same length.
        for (i in 0..4) {
            mFragments.add(StoreRefundListFragment.newInstance(i.toString()))
        }
        mViewBinding!!.run {
            vp.adapter = BaseFragmentVpAdapter(childFragmentManager, titles, mFragments)

            tab.run {
                tabTextSize = SizeUtils.sp2px(13f)
                selectedTabTextSize = SizeUtils.sp2px(15f)
                tabTextColor = ContextCompat.getColor(context, R.color.txt_hint)
                selectedTabTextColor = ContextCompat.getColor(context, R.color.txt_red)
                tabPadding = SizeUtils.dp2px(15f)
                // Binds the tab strip to the pager after the pager's adapter is set.
                viewPager = mViewBinding!!.vp
            }
        }
    }
}
