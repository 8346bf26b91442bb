/*
 * Builds the JD home screen. It wires the title bar's back and search actions, then requests the
 * JD category list from the network. On success it creates one JdListFragment per category and
 * binds the fragments to the ViewPager and the tab strip. Until that callback succeeds, the screen
 * shows no tabs or pages.
 */
package com.pelretra.yuejianghu.module.jingdong

import android.support.v4.content.ContextCompat
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivityTabVpBinding
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.BaseFragmentVpAdapter
import com.pelretra.yuejianghu.module.search.SearchHistoryActivity
import com.pelretra.yuejianghu.network.NetStateCallback

class JdHomeActivity : BaseActivity() {

    private lateinit var mViewBinding: ActivityTabVpBinding

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityTabVpBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.barTitle.flTitle)
    }

    override fun afterCreate() {
        mViewBinding.barTitle.run {
            ivBack.setOnClickListener {
                finish()
            }
            tvTitle.text = "京东"
            tvOption.text = "搜索"
            tvOption.visibility = View.VISIBLE
            tvOption.setOnClickListener {
                SearchHistoryActivity.jump(this@JdHomeActivity, SearchHistoryActivity.INDEX_JD)
            }
        }
        // The title bar is set up before the request starts, so back and search work while the
        // categories are still loading.
        typeTask()
    }

    private fun setUi(types: List<String>) {
        // Each category string is both the tab title and the fragment's argument, and the list
        // order gives the page order.
        val fs = mutableListOf<JdListFragment>()
        for (type in types) {
            fs.add(JdListFragment.newInstance(type))
        }
        mViewBinding.run {
            vp.adapter = BaseFragmentVpAdapter(supportFragmentManager, types, fs)
            tab.tabTextSize = SizeUtils.sp2px(13f)
            tab.selectedTabTextSize = SizeUtils.sp2px(16f)
            tab.tabTextColor = ContextCompat.getColor(tab.context, R.color.txt_hint)
            tab.selectedTabTextColor = ContextCompat.getColor(tab.context, R.color.txt_black)
            tab.tabPadding = SizeUtils.dp2px(15f)
            // The pager is attached last, after the adapter and tab styling are set, so the tabs
            // are built from a pager that already has its adapter.
            tab.viewPager = vp
        }
    }

    private fun typeTask() {
        // When netSubscriber is null, no request is made and the pager stays empty. Only onSuccess
        // is overridden, so a failed request also leaves the screen without tabs.
        netSubscriber?.jdTypeList(object : NetStateCallback<List<String>> {
            override fun onSuccess(t: List<String>) {
                setUi(t)
            }
        })
    }

}
