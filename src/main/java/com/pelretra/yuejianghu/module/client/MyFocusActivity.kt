/*
 * Builds a "follow/favourites" screen: a title bar with a 管理/完成 toggle above a tab strip bound to
 * a view pager of ten fragments. afterCreate creates all ten fragments once, keeps them in the
 * nullable fields and passes them to the pager adapter with a matching title list. changeEdit then
 * pushes the same edit flag to every one of those instances. mViewBinding is lateinit, so
 * getLayoutRoot must run before getViews2addMargin and afterCreate read it.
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
import com.pelretra.yuejianghu.module.jingdong.CollectJdFragment
import com.pelretra.yuejianghu.module.pinduoduo.CollectPddFragment
import com.pelretra.yuejianghu.module.taobao.CollectTbFragment

class MyFocusActivity : BaseActivity() {
    /**
     * Assigned only in getLayoutRoot; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: ActivityTabVpBinding
    /**
     * The fragment fields stay null until afterCreate fills them, and changeEdit dereferences each
     * with !!.
     */
    private var mClientFragment: FocusClientFragment? = null
    private var mShopFragment: FocusShopFragment? = null
    private var mStoreFragment: FocusStoreFragment? = null
    private var mVideoFragment: CollectVideoFragment? = null
    private var mBlogFragment: CollectBlogFragment? = null
    private var mGoodsFragment: CollectGoodsFragment? = null
    private var mItemFragment: CollectItemFragment? = null
    private var mTbFragment: CollectTbFragment? = null
    private var mJdFragment: CollectJdFragment? = null
    private var mPddFragment: CollectPddFragment? = null

    /**
     * Shared edit mode for the title label and all ten fragments; it starts false, which matches
     * the initial "管理" label.
     */
    private var mEdit = false

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityTabVpBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> = listOf(mViewBinding.barTitle.flTitle)

    override fun afterCreate() {
        mViewBinding.barTitle.run {
            ivBack.setOnClickListener { finish() }
            tvTitle.text = "关注"
            tvOption.text = "管理"
            tvOption.visibility = View.VISIBLE
            tvOption.setOnClickListener { changeEdit() }
        }

        // Titles are matched to frgList by index, so both lists must keep the same order and size
        // (ten each).
        val list = arrayListOf("用户", "商家", "附近店", "视频", "悦信",
            "商品", "服务", "淘宝", "京东", "拼多多")
        // The fragments are assigned to fields inside apply so the pager and changeEdit hold the
        // same instances.
        val frgList = ArrayList<Fragment>().apply {
            mClientFragment = FocusClientFragment.newInstance()
            mShopFragment = FocusShopFragment.newInstance()
            mStoreFragment = FocusStoreFragment.newInstance()
            mVideoFragment = CollectVideoFragment.newInstance()
            mBlogFragment = CollectBlogFragment.newInstance()
            mGoodsFragment = CollectGoodsFragment.newInstance()
            mItemFragment = CollectItemFragment.newInstance()
            mTbFragment = CollectTbFragment.newInstance()
            mJdFragment = CollectJdFragment.newInstance()
            mPddFragment = CollectPddFragment.newInstance()
            add(mClientFragment!!)
            add(mShopFragment!!)
            add(mStoreFragment!!)
            add(mVideoFragment!!)
            add(mBlogFragment!!)
            add(mGoodsFragment!!)
            add(mItemFragment!!)
            add(mTbFragment!!)
            add(mJdFragment!!)
            add(mPddFragment!!)
        }
        mViewBinding.vp.adapter = BaseFragmentVpAdapter(supportFragmentManager, list, frgList)
        // With ten pages, a limit of 9 keeps every other page alive from any position, so pages
        // are not torn down while the user moves between tabs.
        mViewBinding.vp.offscreenPageLimit = 9

        @Suppress("SpellCheckingInspection")
        mViewBinding.tab.run {
            tabTextSize = SizeUtils.sp2px(13f)
            selectedTabTextSize = SizeUtils.sp2px(15f)
            tabTextColor = ContextCompat.getColor(this@MyFocusActivity, R.color.txt_hint)
            selectedTabTextColor = ContextCompat.getColor(this@MyFocusActivity, R.color.txt_black)
            tabPadding = SizeUtils.dp2px(15f)
            viewPager = mViewBinding.vp
        }
    }

    /**
     * Flips the mode and fans it out: on the first tap mEdit becomes true, the label reads "完成"
     * and all ten fragments get editState = true; a second tap restores false and "管理".
     */
    private fun changeEdit() {
        mEdit = !mEdit

        mViewBinding.barTitle.tvOption.text = if (mEdit) "完成" else "管理"

        mClientFragment!!.editState = mEdit
        mShopFragment!!.editState = mEdit
        mStoreFragment!!.editState = mEdit
        mVideoFragment!!.editState = mEdit
        mBlogFragment!!.editState = mEdit
        mGoodsFragment!!.editState = mEdit
        mItemFragment!!.editState = mEdit
        mTbFragment!!.editState = mEdit
        mJdFragment!!.editState = mEdit
        mPddFragment!!.editState = mEdit
    }
}
