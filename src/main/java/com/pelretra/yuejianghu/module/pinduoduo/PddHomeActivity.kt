/*
 * Builds the goods home screen: a title bar with back and search actions, then tabs and pages that
 * are created only after the server returns the list of type names. Each name becomes both a tab
 * title and the argument of one PddListFragment, and the tab strip is bound to the same pager.
 */
package com.pelretra.yuejianghu.module.pinduoduo

import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivityTabVpBinding
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.BaseFragmentVpAdapter
import com.pelretra.yuejianghu.module.search.SearchHistoryActivity
import com.pelretra.yuejianghu.network.NetStateCallback

class PddHomeActivity : BaseActivity() {

    private lateinit var mViewBinding: ActivityTabVpBinding

    override fun getLayoutRoot(): View {
        // mViewBinding is lateinit and is assigned only here, so the other overrides can read it
        // only after this has run.
        mViewBinding = ActivityTabVpBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.barTitle.flTitle)
    }

    override fun afterCreate() {
        mViewBinding.barTitle.run {
            ivBack.setOnClickListener { finish() }
            tvTitle.text = "拼多多"
            tvOption.apply {
                text = "搜索"
                visibility = View.VISIBLE
                // Search opens the history screen with the index for this goods source.
                setOnClickListener { SearchHistoryActivity.jump(this@PddHomeActivity, SearchHistoryActivity.INDEX_PDD) }
            }
        }
        typeTask()
    }

    private fun setUi(types: List<String>) {
        val frags = ArrayList<Fragment>()
        types.forEach {
            // frags is filled in the same order as types, so the adapter can pair title i with
            // page i.
            frags.add(PddListFragment.newInstance(it))
        }
        mViewBinding.vp.adapter = BaseFragmentVpAdapter(supportFragmentManager, types, frags)
        mViewBinding.tab.run {
            tabTextSize = SizeUtils.sp2px(13f)
            selectedTabTextSize = SizeUtils.sp2px(16f)
            tabTextColor = ContextCompat.getColor(context, R.color.txt_hint)
            selectedTabTextColor = ContextCompat.getColor(context, R.color.txt_black)
            tabPadding = SizeUtils.dp2px(15f)
            viewPager = mViewBinding.vp
        }
    }

    private fun typeTask() {
        // setUi runs only from onSuccess. When netSubscriber is null or the call does not succeed,
        // the pager stays without an adapter.
        netSubscriber?.pddTypeList(object : NetStateCallback<List<String>> {
            override fun onSuccess(t: List<String>) {
                setUi(t)
            }
        })
    }
}
