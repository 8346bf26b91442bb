/*
 * Hosts a FanFragment in the fl_fragment container under a title bar whose back arrow finishes the
 * activity. getLayoutRoot must run before getViews2addMargin and afterCreate, because only it
 * initializes the lateinit mViewBinding.
 */
package com.pelretra.yuejianghu.module.client

import android.view.View
import com.blankj.utilcode.util.FragmentUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivityFragmentBinding
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.circle.contacts.FanFragment

class FanActivity : BaseActivity() {
    private lateinit var mViewBinding: ActivityFragmentBinding
    override fun getLayoutRoot(): View {
        mViewBinding = ActivityFragmentBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    /**
     * The title bar's frame is the one view handed back to BaseActivity for margin adjustment.
     */
    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.barTitle.flTitle)
    }

    override fun afterCreate() {
        mViewBinding.barTitle.run {
            ivBack.setOnClickListener {
                finish()
            }
            tvTitle.text = "粉丝"
        }
        FragmentUtils.add(
            supportFragmentManager,
            FanFragment.newInstance(),
            R.id.fl_fragment
        )
    }
}
