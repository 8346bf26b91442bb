/*
 * Hosts a screen titled "团队" that adds a Team0Fragment into its fl_fragment container, with a back
 * button that closes the screen.
 */
package com.pelretra.yuejianghu.module.client

import android.view.View
import com.blankj.utilcode.util.FragmentUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivityFragmentBinding
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.circle.contacts.Team0Fragment

/**
 * @Description 团队
 */
class TeamActivity : BaseActivity() {

    private lateinit var mViewBinding: ActivityFragmentBinding

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityFragmentBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        // The title bar is the view passed to the base class for extra top margin.
        return listOf(mViewBinding.barTitle.flTitle)
    }

    override fun afterCreate() {
        val barTitle = mViewBinding.barTitle
        barTitle.ivBack.setOnClickListener {
            finish()
        }
        barTitle.tvTitle.text = "团队"
        // A new fragment instance is added each time afterCreate runs.
        FragmentUtils.add(supportFragmentManager, Team0Fragment.newInstance(), R.id.fl_fragment)
    }
}
