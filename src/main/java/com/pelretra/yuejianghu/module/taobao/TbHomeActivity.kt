/*
 * Sets up the title bar with back and search actions, then requests the category names. It builds
 * one TbListFragment per name inside a ViewPager with a tab strip. The pages and tabs exist only
 * after tbTypeList succeeds, and until then the pager has no adapter.
 */
package com.pelretra.yuejianghu.module.taobao

import android.support.v4.content.ContextCompat
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivityTabVpBinding
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.BaseFragmentVpAdapter
import com.pelretra.yuejianghu.module.search.SearchHistoryActivity
import com.pelretra.yuejianghu.network.NetStateCallback

class TbHomeActivity : BaseActivity() {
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
            ivBack.setOnClickListener { finish() }
            tvTitle.text = "淘宝"
            tvOption.text = "搜索"
            tvOption.visibility = View.VISIBLE
            tvOption.setOnClickListener { SearchHistoryActivity.jump(this@TbHomeActivity, SearchHistoryActivity.INDEX_TB) }
        }
        typeTask()
    }

    private fun typeTask() {
        // When netSubscriber is null, no request is made and no tabs appear. Only the success
        // result is handled here.
        netSubscriber?.tbTypeList(object : NetStateCallback<List<String>> {
            override fun onSuccess(t: List<String>) {
                setUi(t)
            }
        })
    }

    private fun setUi(types: List<String>) {
        val fragments = mutableListOf<TbListFragment>()
        types.forEach {
            fragments.add(TbListFragment.newInstance(it))
        }
        // types and fragments are built in the same order, so each name lines up with its fragment
        // by index.
        mViewBinding.vp.adapter = BaseFragmentVpAdapter(supportFragmentManager, types, fragments)

        mViewBinding.tab.run {
            tabTextSize = SizeUtils.sp2px(13f)
            selectedTabTextSize = SizeUtils.sp2px(16f)
            tabTextColor = ContextCompat.getColor(context, R.color.txt_hint)
            selectedTabTextColor = ContextCompat.getColor(context, R.color.txt_black)
            tabPadding = SizeUtils.dp2px(15f)
            // The pager is set last, after its adapter is assigned, so the tab strip is attached
            // to a pager whose pages already exist.
            viewPager = mViewBinding.vp
        }
    }
}
