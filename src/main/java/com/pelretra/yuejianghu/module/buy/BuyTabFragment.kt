package com.pelretra.yuejianghu.module.buy

import android.content.Intent
import android.net.Uri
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
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.zxing.integration.android.IntentIntegrator
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.bean.QrResultBean
import com.pelretra.yuejianghu.databinding.FragmentBuyTabBinding
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.module.BaseFragment
import com.pelretra.yuejianghu.module.BaseFragmentVpAdapter
import com.pelretra.yuejianghu.module.buy.shop.GoodsHomeFragment
import com.pelretra.yuejianghu.module.buy.shop.GoodsListActivity
import com.pelretra.yuejianghu.module.buy.shop.GoodsOwnActivity
import com.pelretra.yuejianghu.module.buy.shop.ShopSettledActivity
import com.pelretra.yuejianghu.module.buy.store.StoreHomeActivity
import com.pelretra.yuejianghu.module.buy.store.StoreSettledActivity
import com.pelretra.yuejianghu.module.client.ScanActivity
import com.pelretra.yuejianghu.module.client.ScanPayActivity
import com.pelretra.yuejianghu.module.client.login.LoginRegisterActivity
import com.pelretra.yuejianghu.module.jingdong.JdHomeActivity
import com.pelretra.yuejianghu.module.pinduoduo.PddHomeActivity
import com.pelretra.yuejianghu.module.search.SearchHistoryActivity
import com.pelretra.yuejianghu.module.taobao.TbHomeActivity
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.view.ShortcutPopup

class BuyTabFragment: BaseFragment() {
    /**
     * Holds the binding between getLayoutRoot and onDestroyView, where it is cleared; the !! reads
     * elsewhere expect to run while the view exists.
     */
    private var mViewBinding: FragmentBuyTabBinding? = null
    /**
     * Tab title views in the order like, focus, cheap, live, matching pager pages 0 to 3;
     * changeTab indexes this list and mTvDowns by the same position.
     */
    private lateinit var mTvUps: ArrayList<TextView>
    private lateinit var mTvDowns: ArrayList<TextView>
    /**
     * Created on the first showShortcut call and reused on later ones.
     */
    private var mShortcutPop: ShortcutPopup? = null
    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        mViewBinding = FragmentBuyTabBinding.inflate(inflater, container, false)
        return mViewBinding!!.root
    }

    /**
     * Reads the binding, so it is only valid once getLayoutRoot has inflated the view.
     */
    override fun getViews2addMargin() = listOf<View>(
        mViewBinding!!.llTitle
    )

    /**
     * initView runs first so the tab lists and listeners exist before a successful homepage
     * response reaches setBarLayoutData, which calls changeTab.
     */
    override fun afterCreate() {
        initView()
        getHomepageInfoTask()
    }

    override fun onResume() {
        super.onResume()
        // Resuming while hidden leaves the status bar alone; onHiddenChanged applies light mode
        // when the tab is shown again without a resume.
        if (!isHidden) BarUtils.setStatusBarLightMode(activity!!, true)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) BarUtils.setStatusBarLightMode(activity!!, true)
    }

    override fun onDestroyView() {
        mViewBinding = null
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // parseActivityResult returns null for results that did not come from the scanner request,
        // so other results are ignored here.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode , data)
        result?.let {
            val content = it.contents
            // Both a cancelled scan and a blank code show the failure toast instead of sending a
            // request.
            if (content.isNullOrBlank())
                ToastUtils.showShort("扫码失败")
            else
                qrScanTask(content)
        }
    }

    private fun initView() {
        // Position i in both lists must match the pager page that the matching tab row selects
        // below.
        mTvUps = arrayListOf(mViewBinding!!.tvLikeUp, mViewBinding!!.tvFocusUp, mViewBinding!!.tvCheapUp, mViewBinding!!.tvLiveUp)
        mTvDowns = arrayListOf(mViewBinding!!.tvLikeDown, mViewBinding!!.tvFocusDown, mViewBinding!!.tvCheapDown, mViewBinding!!.tvLiveDown)
        mViewBinding!!.llSearch.setOnClickListener { SearchHistoryActivity.jump(context!!, SearchHistoryActivity.INDEX_GOODS) }
        mViewBinding!!.ivCart.setOnClickListener {
            // The cart and the shortcut menu both need a login; without one the user is sent to
            // the login screen.
            if (noLogin()) ActivityUtils.startActivity(LoginRegisterActivity::class.java)
            else ActivityUtils.startActivity(CartActivity::class.java)
        }
        mViewBinding!!.ivOption.setOnClickListener {
            if (noLogin()) ActivityUtils.startActivity(LoginRegisterActivity::class.java)
            else showShortcut()
        }
        mViewBinding!!.ivNew.setOnClickListener {
            val intent = Intent()
            // The "from" extra picks the list type in GoodsListActivity. FROM_NEW, FROM_HOT and
            // FROM_CITY belong to the new, hot and city entrances.
            intent.putExtra("from", GoodsListActivity.FROM_NEW)
            intent.setClass(context!!, GoodsListActivity::class.java)
            startActivity(intent)
        }
        mViewBinding!!.ivHot.setOnClickListener {
            val intent = Intent()
            intent.putExtra("from", GoodsListActivity.FROM_HOT)
            intent.setClass(context!!, GoodsListActivity::class.java)
            startActivity(intent)
        }
        mViewBinding!!.ivCity.setOnClickListener {
            val intent = Intent()
            intent.putExtra("from", GoodsListActivity.FROM_CITY)
            intent.setClass(context!!, GoodsListActivity::class.java)
            startActivity(intent)
        }
        // Tab rows only move the pager; the highlight changes when the pager listener below calls
        // changeTab.
        mViewBinding!!.llLike.setOnClickListener { mViewBinding!!.vp.currentItem = 0 }
        mViewBinding!!.llFocus.setOnClickListener { mViewBinding!!.vp.currentItem = 1 }
        mViewBinding!!.llCheap.setOnClickListener { mViewBinding!!.vp.currentItem = 2 }
        mViewBinding!!.llLive.setOnClickListener { mViewBinding!!.vp.currentItem = 3 }
        mViewBinding!!.banner.addOnPageChangeListener(BannerPageChangeListener)
        // Five entrances per row. Nested scrolling is off, so the grid scrolls with its parent
        // instead of scrolling on its own.
        mViewBinding!!.rv.layoutManager = GridLayoutManager(context, 5)
        mViewBinding!!.rv.isNestedScrollingEnabled = false;
        // Swipes and tab taps both end in onPageSelected, so the highlight follows either input.
        mViewBinding!!.vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                changeTab(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
    }

    // Keeps the banner indicator in sync with the current banner page
    private val BannerPageChangeListener: ViewPager.OnPageChangeListener = object: ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            // Each indicator's id equals its banner index, as set in setBarLayoutData, so checking
            // the position selects the matching dot.
            mViewBinding!!.rg.check(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
        }

    }

    @Suppress("DEPRECATION")
    private fun setBarLayoutData(info: HomepageInfoBean) {
        // bannerList and mainChannelList must be non-null in the response, because the !! reads
        // throw otherwise.
        mViewBinding!!.banner.adapter = BannerAdapter(context!!, info.bannerList!!)
        // Removing the old dots and the old check keeps a repeated call from adding a second set
        // of indicators.
        mViewBinding!!.rg.removeAllViews()
        mViewBinding!!.rg.clearCheck()
        val indicatorSize = SizeUtils.dp2px(6f)
        val layoutParams = RadioGroup.LayoutParams(indicatorSize, indicatorSize)
        // Each 6dp dot gets half its size as margin on both sides, so neighbouring dots end up 6dp
        // apart.
        layoutParams.rightMargin = indicatorSize / 2
        layoutParams.leftMargin = indicatorSize / 2
        for (i in 0 until info.bannerList!!.size) {
            val radio = RadioButton(mViewBinding!!.rg.context)
            // Ids run from 0 to size - 1, which is how the banner listener finds a dot by its page
            // position.
            radio.id = i
            // Dots only show the banner page; they cannot be used to change it.
            radio.isClickable = false
            // Only the first dot starts checked, matching the banner's first page.
            radio.isChecked = i == 0
            radio.buttonDrawable = null
            radio.setBackgroundResource(R.drawable.indicator_black)
            mViewBinding!!.rg.addView(radio, layoutParams)
        }
        val channels = info.mainChannelList!!
        // The adapter passes back a position, and it is looked up in the same channels list the
        // grid shows.
        mViewBinding!!.rv.adapter = EntranceAdapter(context!!, channels) { openChannel(channels[it]) }
        // At least four entries are expected: indices 0 to 3 fill the new, hot, city and shop
        // images.
        info.topChannelList?.let {
            GlideEngine.loadImage(this, it[0].imageUrl, mViewBinding!!.ivNew)
            GlideEngine.loadImage(this, it[1].imageUrl, mViewBinding!!.ivHot)
            GlideEngine.loadImage(this, it[2].imageUrl, mViewBinding!!.ivCity)
            GlideEngine.loadImage(this, it[3].imageUrl, mViewBinding!!.ivShop)
            // Only the shop image opens a channel here; the new, hot and city images keep the
            // list-screen listeners set in initView.
            mViewBinding!!.ivShop.setOnClickListener { _ -> openChannel(it[3]) }
        }
        // Page order must match the tab views and tab rows: recommend, focus, cheap, then live.
        // The pages belong to this fragment's childFragmentManager.
        mViewBinding!!.vp.adapter = BaseFragmentVpAdapter(childFragmentManager, arrayListOf<BaseFragment>(
            GoodsHomeFragment.newInstance(GoodsHomeFragment.TYPE_RECOMMEND),
            GoodsHomeFragment.newInstance(GoodsHomeFragment.TYPE_FOCUS),
            GoodsHomeFragment.newInstance(GoodsHomeFragment.TYPE_CHEAP),
            LiveFragment.newInstance(LiveFragment.TYPE_SHOP)
        ))
        // The first tab is highlighted directly to match the pager's starting page 0.
        changeTab(0)
    }

    /**
     * Opens the channel an entrance stands for, as named by the entry's type; other types do
     * nothing.
     */
    private fun openChannel(channel: BannerBean) {
        // For example, type 4 opens JdHomeActivity, while type 0 or 8 returns without starting
        // anything.
        val target = when (channel.type) {
            1 -> GoodsOwnActivity::class.java
            2 -> StoreHomeActivity::class.java
            3 -> TbHomeActivity::class.java
            4 -> JdHomeActivity::class.java
            5 -> PddHomeActivity::class.java
            6 -> ShopSettledActivity::class.java
            7 -> StoreSettledActivity::class.java
            else -> return
        }
        ActivityUtils.startActivity(target)
    }

    /**
     * Resets all four tabs to the plain style, then highlights the given one; index must be
     * between 0 and 3.
     */
    private fun changeTab(index: Int) {
        for (i in 0..3) {
            mTvUps[i].setTextColor(ContextCompat.getColor(context!!, R.color.txt_black))
            mTvDowns[i].background = null
            mTvDowns[i].setTextColor(ContextCompat.getColor(context!!, R.color.txt_hint))
        }
        mTvUps[index].setTextColor(ContextCompat.getColor(context!!, R.color.txt_red))
        mTvDowns[index].setBackgroundResource(R.drawable.red_15)
        mTvDowns[index].setTextColor(ContextCompat.getColor(context!!, R.color.white))
    }

    private fun showShortcut() {
        if (mShortcutPop == null)
            // The scan is started from this fragment, so the scanner's result comes back to
            // onActivityResult here, with ScanActivity as the capture screen.
            mShortcutPop = ShortcutPopup(context!!) {
                IntentIntegrator.forSupportFragment(this)
                    .setCaptureActivity(ScanActivity::class.java)
                    .initiateScan()
            }
        // The popup is anchored to the option icon that opened it.
        mShortcutPop!!.show(mViewBinding!!.ivOption)
    }

    private fun getHomepageInfoTask() {
        // When netSubscriber is null no request is made and pBar stays visible.
        netSubscriber?.shopHomepageInfoGet(object : NetStateCallback<HomepageInfoBean> {
            override fun onStart() {
                super.onStart()
            }
            override fun onFail(e: Throwable) {
                super.onFail(e)
            }
            override fun onSuccess(t: HomepageInfoBean) {
                setBarLayoutData(t)
            }
            override fun onFinish() {
                super.onFinish()
                // The page loader is hidden here, not in onSuccess, so setBarLayoutData never
                // deals with it.
                mViewBinding!!.pBar.visibility = View.GONE
            }
        })
    }

    private fun qrScanTask(content: String) {
        // The scanned text goes to the server, and the reply decides where the user is taken.
        netSubscriber?.qrScan(content, object : NetStateCallback<QrResultBean> {
            override fun onStart() {
                super.onStart()
                // This dialog covers only the scan request and is dismissed in onFinish; the page
                // load uses pBar instead.
                progressBar?.show()
            }
            override fun onFail(e: Throwable) {
                super.onFail(e)
            }
            override fun onSuccess(t: QrResultBean) {
                // Without a url the whole result goes to ScanPayActivity as the "data" extra; with
                // one, the url is opened by whatever app handles ACTION_VIEW for it.
                if (t.url.isNullOrBlank()) {
                    val intent = Intent(context, ScanPayActivity::class.java)
                    intent.putExtra("data", t)
                    startActivity(intent)
                } else {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(t.url)
                    startActivity(intent)
                }
            }
            override fun onFinish() {
                super.onFinish()
                progressBar?.dismiss()
            }
        })
    }

    companion object {
        /**
         * Attaches an empty arguments bundle; no values are passed in.
         */
        fun newInstance() = BuyTabFragment().apply { arguments = Bundle() }
    }
}
