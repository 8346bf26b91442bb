/*
 * Shows a browsing-history screen as six tabbed pages in a view pager, one fragment per category,
 * with a title-bar option that toggles edit mode on all of them. afterCreate creates the six
 * fragments, keeps each in a field, and passes them with their titles to the pager adapter and tab
 * strip. changeEdit flips one shared flag and pushes it to each kept fragment, so it needs
 * afterCreate to have run first.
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

class ViewHistoryActivity : BaseActivity() {
    private lateinit var mViewBinding: ActivityTabVpBinding
    private var mShopFragment: ViewShopFragment? = null
    private var mStoreFragment: ViewStoreFragment? = null
    private var mVideoFragment: ViewVideoFragment? = null
    private var mBlogFragment: ViewBlogFragment? = null
    private var mGoodsFragment: ViewGoodsFragment? = null
    private var mItemFragment: ViewItemFragment? = null

    /**
     * One edit flag for every tab; it starts off, so the option button first reads "管理" and the
     * first tap switches to "完成".
     */
    private var mEdit = false

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityTabVpBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> = listOf(mViewBinding.barTitle.flTitle)

    override fun afterCreate() {
        mViewBinding.barTitle.apply {
            ivBack.setOnClickListener {
                finish()
            }
            tvTitle.text = "足迹"
            tvOption.text = "管理"
            tvOption.visibility = View.VISIBLE
            tvOption.setOnClickListener {
                changeEdit()
            }
        }

        // Titles and fragments are matched by index, so both lists must keep the same order and
        // length, six each.
        val titles = arrayListOf("商家", "附近店", "视频", "悦信", "商品", "服务")
        val fragmentList = ArrayList<Fragment>()
        mShopFragment = ViewShopFragment.newInstance()
        mStoreFragment = ViewStoreFragment.newInstance()
        mVideoFragment = ViewVideoFragment.newInstance()
        mBlogFragment = ViewBlogFragment.newInstance()
        mGoodsFragment = ViewGoodsFragment.newInstance()
        mItemFragment = ViewItemFragment.newInstance()
        fragmentList.add(mShopFragment!!)
        fragmentList.add(mStoreFragment!!)
        fragmentList.add(mVideoFragment!!)
        fragmentList.add(mBlogFragment!!)
        fragmentList.add(mGoodsFragment!!)
        fragmentList.add(mItemFragment!!)
        mViewBinding.vp.adapter = BaseFragmentVpAdapter(supportFragmentManager, titles, fragmentList)
        // A limit of 5 with six pages keeps every other page alive beside the current one, so all
        // six fragments stay attached.
        mViewBinding.vp.offscreenPageLimit = 5
        mViewBinding.tab.apply {
            tabTextSize = SizeUtils.sp2px(13f)
            selectedTabTextSize = SizeUtils.sp2px(15f)
            tabTextColor = ContextCompat.getColor(this@ViewHistoryActivity, R.color.txt_hint)
            selectedTabTextColor = ContextCompat.getColor(this@ViewHistoryActivity, R.color.txt_black)
            tabPadding = SizeUtils.dp2px(15f)
            viewPager = mViewBinding.vp
        }
    }

    private fun changeEdit() {
        mEdit = !mEdit
        mViewBinding.barTitle.tvOption.text = if (mEdit) "完成" else "管理"
        // The non-null assertions rely on afterCreate having set these fields; a call before then
        // would throw.
        mShopFragment!!.editState = mEdit
        mStoreFragment!!.editState = mEdit
        mVideoFragment!!.editState = mEdit
        mBlogFragment!!.editState = mEdit
        mGoodsFragment!!.editState = mEdit
        mItemFragment!!.editState = mEdit
    }
}
