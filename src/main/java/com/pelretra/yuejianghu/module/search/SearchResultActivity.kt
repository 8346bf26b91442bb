/*
 * Shows search results for one keyword across ten tabbed fragments in a ViewPager, taking the
 * keyword and the starting tab from the launching intent. afterCreate builds the fragments and
 * gives each the keyword. It then wires the pager adapter and tab strip, and jumps to the
 * requested page. The search button re-reads the text field, broadcasts a KEYWORD_UPDATE event and
 * assigns the new keyword to every fragment held in the fields. mViewBinding is lateinit and set
 * only in getLayoutRoot, so the other overrides depend on that call having run first.
 */
package com.pelretra.yuejianghu.module.search

import android.support.v4.app.Fragment
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivitySearchResultBinding
import com.pelretra.yuejianghu.helper.EventEntity
import com.pelretra.yuejianghu.helper.EventType
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.BaseFragmentVpAdapter
import android.support.v4.content.ContextCompat
import org.greenrobot.eventbus.EventBus

class SearchResultActivity : BaseActivity() {

    private lateinit var mViewBinding: ActivitySearchResultBinding

    private var mKeyword: String? = null

    /**
     * Each fragment is kept in a field so the search button can push a new keyword to it directly,
     * without looking it up in the fragment manager.
     */
    private var mGoodsFragment: SearchGoodsFragment? = null
    private var mItemFragment: SearchItemFragment? = null
    private var mBlogFragment: SearchBlogFragment? = null
    private var mVideoFragment: SearchVideoFragment? = null
    private var mShopFragment: SearchShopFragment? = null
    private var mStoreFragment: SearchStoreFragment? = null
    private var mClientFragment: SearchClientFragment? = null
    private var mTbFragment: SearchTbFragment? = null
    private var mJdFragment: SearchJdFragment? = null
    private var mPddFragment: SearchPddFragment? = null

    override fun getLayoutRoot(): View {
        mViewBinding = ActivitySearchResultBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.llTitle)
    }

    override fun afterCreate() {
        // Selects the tab to open; without the extra it defaults to 0, the goods tab.
        val index = intent.getIntExtra("index", 0)
        mKeyword = intent.getStringExtra("keyword")
        // Titles pair with fragments by position, so this order must match the add order below;
        // for example index 7 opens the 淘宝 tab backed by SearchTbFragment.
        val titles = arrayListOf("商品", "服务", "悦信", "视频", "商铺", "附近店", "用户", "淘宝", "京东", "拼多多")
        val fragments = ArrayList<Fragment>()
        mGoodsFragment = SearchGoodsFragment.newInstance()
        mItemFragment = SearchItemFragment.newInstance()
        mBlogFragment = SearchBlogFragment.newInstance()
        mVideoFragment = SearchVideoFragment.newInstance()
        mShopFragment = SearchShopFragment.newInstance()
        mStoreFragment = SearchStoreFragment.newInstance()
        mClientFragment = SearchClientFragment.newInstance()
        mTbFragment = SearchTbFragment.newInstance()
        mJdFragment = SearchJdFragment.newInstance()
        mPddFragment = SearchPddFragment.newInstance()
        // The keyword may be null when the intent has no "keyword" extra, and it is passed on
        // unchanged.
        mGoodsFragment!!.keyword = mKeyword
        mItemFragment!!.keyword = mKeyword
        mBlogFragment!!.keyword = mKeyword
        mVideoFragment!!.keyword = mKeyword
        mShopFragment!!.keyword = mKeyword
        mStoreFragment!!.keyword = mKeyword
        mClientFragment!!.keyword = mKeyword
        mTbFragment!!.keyword = mKeyword
        mJdFragment!!.keyword = mKeyword
        mPddFragment!!.keyword = mKeyword
        fragments.add(mGoodsFragment!!)
        fragments.add(mItemFragment!!)
        fragments.add(mBlogFragment!!)
        fragments.add(mVideoFragment!!)
        fragments.add(mShopFragment!!)
        fragments.add(mStoreFragment!!)
        fragments.add(mClientFragment!!)
        fragments.add(mTbFragment!!)
        fragments.add(mJdFragment!!)
        fragments.add(mPddFragment!!)
        mViewBinding.vp.adapter = BaseFragmentVpAdapter(supportFragmentManager, titles, fragments)
        // With ten pages and a limit of 9, every page is within range of any current page, so all
        // fragments are created and kept alive rather than destroyed while swiping.
        mViewBinding.vp.offscreenPageLimit = 9
        mViewBinding.tab.apply {
            tabTextSize = SizeUtils.sp2px(13f)
            selectedTabTextSize = SizeUtils.sp2px(15f)
            tabTextColor = ContextCompat.getColor(this@SearchResultActivity, R.color.txt_hint)
            selectedTabTextColor = ContextCompat.getColor(this@SearchResultActivity, R.color.txt_black)
            tabPadding = SizeUtils.dp2px(15f)
            viewPager = mViewBinding.vp
        }
        // The false flag jumps straight to the page without a scroll animation.
        mViewBinding.vp.setCurrentItem(index, false)

        mViewBinding.ivBack.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            finish()
        }
        mViewBinding.tvSearch.setOnClickListener {
            mKeyword = mViewBinding.et.text.toString().trim()
            // Blank input leaves the fragments with their previous keyword, but mKeyword still
            // holds the trimmed empty text.
            if (mKeyword.isNullOrBlank()) {
                return@setOnClickListener
            }

            KeyboardUtils.hideSoftInput(it)
            // The event carries the keyword itself, and the fragment fields are assigned only
            // after this post returns.
            EventBus.getDefault().post(EventEntity(EventType.KEYWORD_UPDATE, mKeyword))
            mGoodsFragment!!.keyword = mKeyword
            mItemFragment!!.keyword = mKeyword
            mBlogFragment!!.keyword = mKeyword
            mVideoFragment!!.keyword = mKeyword
            mShopFragment!!.keyword = mKeyword
            mStoreFragment!!.keyword = mKeyword
            mClientFragment!!.keyword = mKeyword
            mTbFragment!!.keyword = mKeyword
            mJdFragment!!.keyword = mKeyword
            mPddFragment!!.keyword = mKeyword
        }
    }
}
