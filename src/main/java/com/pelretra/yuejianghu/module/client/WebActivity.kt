/*
 * Shows a web page whose title and address come from the "title" and "url" extras of the launching
 * intent. After creation, the title goes into the title bar and the address is loaded into the
 * layout's web view.
 */
package com.pelretra.yuejianghu.module.client

import android.view.View
import com.pelretra.yuejianghu.databinding.ActivityWebBinding
import com.pelretra.yuejianghu.module.BaseActivity

class WebActivity : BaseActivity() {
    private lateinit var mViewBinding: ActivityWebBinding

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityWebBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.barTitle.flTitle)
    }

    override fun afterCreate() {
        val title = intent.getStringExtra("title")
        val url = intent.getStringExtra("url")

        mViewBinding.barTitle.apply {
            ivBack.setOnClickListener { finish() }
            tvTitle.text = title
        }

        mViewBinding.web.loadUrl(url)
    }
}
