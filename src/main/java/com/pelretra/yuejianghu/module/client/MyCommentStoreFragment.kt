/*
 * Hosts two MyCommentStoreListFragment pages in a tabbed ViewPager, created with states "0" and
 * "1" and matched by index to the two tab titles. While its view exists it is registered with the
 * default EventBus, and a SERVICE_ORDER_REPLY event asks each page to reload through
 * setLoadRefresh.
 */
package com.pelretra.yuejianghu.module.client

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

class MyCommentStoreFragment : BaseFragment() {
    private var mViewBinding: FragmentMyOrderBinding? = null
    private val mFragments: ArrayList<MyCommentStoreListFragment> = ArrayList()

    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        mViewBinding = FragmentMyOrderBinding.inflate(inflater, container, false)
        return mViewBinding!!.root
    }

    override fun afterCreate() {
        initView()
        // Registered after initView so mFragments is filled before any event can reach
        // onMessageEvent.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        // Paired with the register in afterCreate; EventBus rejects a second register of the same
        // object, so a recreated view needs this to have run.
        EventBus.getDefault().unregister(this)
        mViewBinding = null
        super.onDestroyView()
    }

    /**
     * Delivered on the main thread, so setLoadRefresh may touch the pages' views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(entity: EventEntity) {
        when (entity.type) {
            EventType.SERVICE_ORDER_REPLY -> {
                mFragments.forEach {
                    it.setLoadRefresh()
                }
            }
            else -> {}
        }
    }

    private fun initView() {
        val titles = arrayListOf("未评价", "已评价")
        // The order here must match titles: index 0 is the first tab, index 1 the second.
        mFragments.add(MyCommentStoreListFragment.newInstance("0"))
        mFragments.add(MyCommentStoreListFragment.newInstance("1"))
        mViewBinding!!.let { binding ->
            binding.vp.adapter = BaseFragmentVpAdapter(childFragmentManager, titles, mFragments)
            binding.tab.tabTextSize = SizeUtils.sp2px(13F)
            binding.tab.selectedTabTextSize = SizeUtils.sp2px(15F)
            binding.tab.tabTextColor =
                ContextCompat.getColor(
                    binding.tab.context,
                    R.color.txt_hint
                )
            binding.tab.selectedTabTextColor =
                ContextCompat.getColor(
                    binding.tab.context,
                    R.color.txt_red
                )
            binding.tab.tabPadding = SizeUtils.dp2px(15F)
            binding.tab.viewPager = binding.vp
        }
    }

    companion object {
        /**
         * Sets an empty Bundle so arguments is non-null when the fragment is created this way.
         */
        fun newInstance(): MyCommentStoreFragment = MyCommentStoreFragment().apply {
            arguments = Bundle()
        }
    }
}
