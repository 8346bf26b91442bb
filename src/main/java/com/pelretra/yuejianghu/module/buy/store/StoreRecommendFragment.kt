/*
 * Builds the service mall's recommend tab from a single homepage request. afterCreate first wires
 * the clicks and the page listeners, then starts the request. On success, setBarLayoutData fills
 * the banner and its dot indicators, the entrance grid, the city and store pictures and the
 * four-page pager; onFinish hides the loading bar. mTvUps and mTvDowns hold the four tab labels
 * indexed like the pager pages, and changeTab recolours them whenever the pager moves or new data
 * arrives. The binding is set to null in onDestroyView, so late callbacks must check it before
 * use.
 */
package com.pelretra.yuejianghu.module.buy.store

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.FragmentStoreRecommendBinding
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.module.BaseFragment
import com.pelretra.yuejianghu.module.BaseFragmentVpAdapter
import com.pelretra.yuejianghu.module.buy.BannerAdapter
import com.pelretra.yuejianghu.module.buy.EntranceAdapter
import com.pelretra.yuejianghu.module.buy.HomepageInfoBean
import com.pelretra.yuejianghu.module.buy.LiveFragment
import com.pelretra.yuejianghu.network.NetStateCallback

/**
 * The recommend tab of the service mall: banner, channel entrances, the city and store entries,
 * and four pages (recommended, liked, cheap items, live), as BuyTabFragment does for goods.
 */
class StoreRecommendFragment : BaseFragment() {
    /**
     * Null outside the view's lifetime, so code that can run after onDestroyView must check it
     * first.
     */
    private var mViewBinding: FragmentStoreRecommendBinding? = null
    /**
     * Upper labels of the four tabs, indexed 0 to 3 like the pages; they are set in initView, so
     * changeTab must not run before initView.
     */
    private lateinit var mTvUps: ArrayList<TextView>
    /**
     * Lower labels of the same four tabs; the selected one gets the red pill background.
     */
    private lateinit var mTvDowns: ArrayList<TextView>

    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        mViewBinding = FragmentStoreRecommendBinding.inflate(inflater, container, false)
        return mViewBinding!!.root
    }

    /**
     * Listeners are wired before the request starts, so data that arrives later finds mTvUps and
     * mTvDowns already filled.
     */
    override fun afterCreate() {
        initView()
        getHomepageInfoTask()
    }

    /**
     * The binding is cleared before super, so a request that ends after the view is gone skips the
     * UI instead of touching old views.
     */
    override fun onDestroyView() {
        mViewBinding = null
        super.onDestroyView()
    }

    private fun initView() {
        mViewBinding!!.apply {
            mTvUps = arrayListOf(tvLikeUp, tvFocusUp, tvCheapUp, tvLiveUp)
            mTvDowns = arrayListOf(tvLikeDown, tvFocusDown, tvCheapDown, tvLiveDown)
            // The city and store images always open these fixed screens; setBarLayoutData only
            // supplies their pictures.
            ivCity.setOnClickListener { ActivityUtils.startActivity(ItemListActivity::class.java) }
            ivStore.setOnClickListener { ActivityUtils.startActivity(StoreSettledActivity::class.java) }
            // A tap only moves the pager; the recolouring comes from the vp page listener below.
            llLike.setOnClickListener { vp.currentItem = 0 }
            llFocus.setOnClickListener { vp.currentItem = 1 }
            llCheap.setOnClickListener { vp.currentItem = 2 }
            llLive.setOnClickListener { vp.currentItem = 3 }
            // The dot ids are the banner indexes, so the page number checks its dot.
            banner.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    // Uses a null-safe call because a page change can arrive after the binding has
                    // been cleared.
                    mViewBinding?.rg?.check(position)
                }
            })
            // Five entrances per row.
            rv.layoutManager = GridLayoutManager(context, 5)
            // The grid takes no part in nested scrolling, so it scrolls with the enclosing layout.
            rv.isNestedScrollingEnabled = false
            vp.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    changeTab(position)
                }
            })
        }
    }

    /**
     * Rebuilds every data-driven part from scratch: the banner, dot and grid adapters and children
     * are replaced, so a second response replaces the earlier content instead of adding to it.
     */
    private fun setBarLayoutData(info: HomepageInfoBean) {
        // Returns quietly when the response arrives after the view was destroyed.
        val binding = mViewBinding ?: return
        // A null banner list gives an empty banner and no dots.
        val banners = info.bannerList ?: emptyList()
        binding.banner.adapter = BannerAdapter(context!!, banners)
        binding.rg.removeAllViews()
        // Clearing the check after the old dots are removed keeps the group from holding the id of
        // a removed button.
        binding.rg.clearCheck()
        // The dots are 6 dp wide with a 3 dp margin on each side, so neighbouring dots sit 6 dp
        // apart.
        val indicatorSize = SizeUtils.dp2px(6f)
        val layoutParams = RadioGroup.LayoutParams(indicatorSize, indicatorSize)
        layoutParams.rightMargin = indicatorSize / 2
        layoutParams.leftMargin = indicatorSize / 2
        for (i in banners.indices) {
            val radio = RadioButton(binding.rg.context)
            // With three banners the dots get ids 0, 1 and 2, so when the banner reaches page 2,
            // check(2) selects the third dot.
            radio.id = i
            // The dots only show the position; tapping one does not move the banner.
            radio.isClickable = false
            // The first dot starts checked to match the banner's first page before any page event
            // fires.
            radio.isChecked = i == 0
            // Removes the radio circle, so only the indicator_black background draws the dot.
            radio.buttonDrawable = null
            radio.setBackgroundResource(R.drawable.indicator_black)
            binding.rg.addView(radio, layoutParams)
        }
        // A null channel list gives an empty grid.
        binding.rv.adapter = EntranceAdapter(context!!, info.mainChannelList ?: emptyList()) { }
        // The first two top channels picture the city and store entries.
        info.topChannelList?.let {
            // Each picture loads only when its entry exists, so with a single top channel ivStore
            // keeps what it already shows.
            if (it.isNotEmpty()) GlideEngine.loadImage(this, it[0].imageUrl, binding.ivCity)
            if (it.size > 1) GlideEngine.loadImage(this, it[1].imageUrl, binding.ivStore)
        }
        // The page order matches mTvUps/mTvDowns and the llLike..llLive handlers (0 to 3).
        binding.vp.adapter = BaseFragmentVpAdapter(childFragmentManager, arrayListOf<BaseFragment>(
            ItemHomeFragment.newInstance(ItemHomeFragment.TYPE_RECOMMEND),
            ItemHomeFragment.newInstance(ItemHomeFragment.TYPE_FOCUS),
            ItemHomeFragment.newInstance(ItemHomeFragment.TYPE_CHEAP),
            LiveFragment.newInstance(LiveFragment.TYPE_STORE)
        ))
        // Highlights tab 0 to match the new adapter's first page.
        changeTab(0)
    }

    /**
     * Resets all four tabs to their idle colours, then marks the tab at index; index must be 0 to
     * 3 because each label list has four entries.
     */
    private fun changeTab(index: Int) {
        for (i in 0..3) {
            mTvUps[i].setTextColor(ContextCompat.getColor(context!!, R.color.txt_black))
            mTvDowns[i].background = null
            mTvDowns[i].setTextColor(ContextCompat.getColor(context!!, R.color.txt_hint))
        }
        // The selected tab has red upper text and white lower text on the red_15 background.
        mTvUps[index].setTextColor(ContextCompat.getColor(context!!, R.color.txt_red))
        mTvDowns[index].setBackgroundResource(R.drawable.red_15)
        mTvDowns[index].setTextColor(ContextCompat.getColor(context!!, R.color.white))
    }

    private fun getHomepageInfoTask() {
        // Only success and finish are handled here; other outcomes keep NetStateCallback's own
        // handling.
        netSubscriber?.storeHomepageInfoGet(object : NetStateCallback<HomepageInfoBean> {
            override fun onSuccess(t: HomepageInfoBean) {
                setBarLayoutData(t)
            }

            override fun onFinish() {
                super.onFinish()
                // Hides the loading bar once the request ends, using ?. because the view may
                // already be destroyed.
                mViewBinding?.pBar?.visibility = View.GONE
            }
        })
    }

    companion object {
        fun newInstance() = StoreRecommendFragment().apply { arguments = Bundle() }
    }
}
