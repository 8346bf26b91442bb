/*
 * Hosts a video page and a blog page in a ViewPager with a styled tab strip, and switches a shared
 * edit mode across both. afterCreate builds the two fragments and keeps them in fields so the
 * title bar's option button can reach them later. changeEdit flips mEdit, swaps the button text
 * and pushes the same state into each fragment's editState. mViewBinding is assigned only in
 * getLayoutRoot, which must therefore run before afterCreate or getViews2addMargin reads it.
 */
package com.pelretra.yuejianghu.module.client

import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.view.View

import com.blankj.utilcode.util.SizeUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivityTabVpBinding
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.BaseFragmentVpAdapter

class WorksActivity : BaseActivity() {

    private var mEdit = false
    companion object {
        const val CHECK_GONE = 0//非编辑状态，隐藏编辑按钮
        const val CHECK_VISIBLE = 1//显示编辑勾选按钮
        const val CHECK_CHANGE = 2//改变编辑勾选按钮显示效果
    }

    private var mVideoFragment: MyVideoFragment? = null
    private var mBlogFragment: MyBlogFragment? = null
    private lateinit var mViewBinding: ActivityTabVpBinding

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityTabVpBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.barTitle.flTitle)
    }

    override fun afterCreate() {
        val bar = mViewBinding.barTitle
        bar.ivBack.setOnClickListener { finish() }
        bar.tvTitle.text = "我的作品"
        bar.tvOption.text = "管理"
        bar.tvOption.visibility = View.VISIBLE
        bar.tvOption.setOnClickListener {
            changeEdit()
        }
        val titles = arrayListOf("我的视频", "我的悦信")
        val frags = ArrayList<Fragment>()
        // Each fragment is kept in a field as well as in the adapter list because changeEdit needs
        // it, and changeEdit's !! relies on afterCreate having run first.
        mVideoFragment = MyVideoFragment.newInstance()
        mBlogFragment = MyBlogFragment.newInstance()
        frags.add(mVideoFragment!!)
        frags.add(mBlogFragment!!)
        mViewBinding.vp.adapter = BaseFragmentVpAdapter(supportFragmentManager, titles, frags)

        // Text sizes are converted from sp and padding from dp into pixels before being set on the
        // tab strip.
        mViewBinding.tab.apply {
            tabTextSize = SizeUtils.sp2px(13f)
            selectedTabTextSize = SizeUtils.sp2px(16f)
            tabTextColor = ContextCompat.getColor(this@WorksActivity, R.color.txt_hint)
            selectedTabTextColor = ContextCompat.getColor(this@WorksActivity, R.color.txt_black)
            tabPadding = SizeUtils.dp2px(15f)
            viewPager = mViewBinding.vp
        }
    }

    /**
     * The index follows the order of titles and frags: 0 is the video page and 1 is the blog page.
     */
    fun updateTabTitle(index:Int,title:String){
        mViewBinding.tab.updateTabText(index,title)
    }

    private fun changeEdit() {
        mEdit = !mEdit
        mViewBinding.barTitle.tvOption.text = if (mEdit) "完成" else "管理"
        // Both fragments always receive the same state, so the two pages agree after each tap. The
        // button text names what the next tap will do.
        if (mEdit){
            mVideoFragment!!.editState = true
            mBlogFragment!!.editState = true
        }else{
            mVideoFragment!!.editState = false
            mBlogFragment!!.editState = false
        }
    }
}
