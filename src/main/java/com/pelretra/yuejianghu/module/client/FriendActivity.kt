/*
 * Hosts FriendFragment under a title bar that reads 好友 and has a back button that closes the
 * activity.
 */
package com.pelretra.yuejianghu.module.client

import android.view.View
import com.blankj.utilcode.util.FragmentUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivityFragmentBinding
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.circle.contacts.FriendFragment

class FriendActivity: BaseActivity() {

    private lateinit var mViewBinding: ActivityFragmentBinding

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityFragmentBinding.inflate(layoutInflater)

        return mViewBinding.root
    }

    /**
     * Returns the title bar container as the view the base class adds margin to.
     */
    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.barTitle.flTitle)
    }

    override fun afterCreate() {
        mViewBinding.barTitle.apply {
            ivBack.setOnClickListener { finish() }
            tvTitle.text = "好友"
        }

        // Places a new FriendFragment into the fl_fragment container each time afterCreate runs.
        FragmentUtils.add(supportFragmentManager, FriendFragment.newInstance(), R.id.fl_fragment)
    }
}
