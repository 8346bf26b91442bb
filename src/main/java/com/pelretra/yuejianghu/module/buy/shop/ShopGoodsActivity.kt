/*
 * Shows one shop's detail screen: a header with a media pager and a dot indicator, a follow
 * button, and a two-column goods grid that loads page by page and can be sorted by recommendation,
 * sales, newness or price. afterCreate reads the shop id, builds the views, then fetches shop
 * info. The first successful fetch fills the header through setDetail, which starts the recommend
 * sort and so loads the first goods page. Sort clicks reset paging and reload from page 1, and
 * scrolling to the last item requests the next page. mPage, mTempPage, mDataLoading and mDataEnd
 * are shared by the scroll listener, the sort methods and the goods callback, so a page is only
 * requested when no load is pending and the page number rolls back on failure.
 */
package com.pelretra.yuejianghu.module.buy.shop

import android.support.design.widget.AppBarLayout
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivityShopGoodsBinding
import com.pelretra.yuejianghu.helper.GridItemDecoration
import com.pelretra.yuejianghu.helper.JsonHelper
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.buy.ShopPicAdapter
import com.pelretra.yuejianghu.module.client.login.LoginRegisterActivity
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel
import com.pelretra.yuejianghu.network.SimpleResponse
import com.jalnevo.ali.player.JzVd

import rxhttp.RxHttpPlugins

import kotlin.math.abs

class ShopGoodsActivity : BaseActivity() {

    private lateinit var mViewBinding: ActivityShopGoodsBinding
    override fun getLayoutRoot(): View {
        mViewBinding = ActivityShopGoodsBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.flTitle)
    }

    /**
     * Read from the "id" extra with a default of 0, so the later mId!! uses never see null once
     * afterCreate has run.
     */
    private var mId: Int? = null
    /**
     * Stays null until the first shop info request succeeds; the follow and sort clicks do nothing
     * until then.
     */
    var mShop: ShopBean? = null

    /**
     * mTempPage keeps the page number from before an increment so that onFail can restore mPage.
     */
    var mTempPage = 1
    var mPage = 1
    /**
     * Only one of these four is non-null after any sort click, and all four are passed as they are
     * to shopGoodsList. mByPrice is 1 for the ascending arrow and 2 for the descending arrow.
     */
    private var mByRecommend: Int? = null
    private var mByNew: Int? = null
    private var mByPrice: Int? = null
    private var mBySell: Int? = null

    /**
     * mDataLoading is true from the start of a goods request until onFinish. mDataEnd is set when
     * the first page already covers total, or when a later page comes back empty.
     */
    var mDataLoading = false
    var mDataEnd = false

    private var mAdapter: GoodsAdapter? = null


    override fun afterCreate() {
        statusBarTextWhite = true
        mId = intent.getIntExtra("id", 0)
        initView()
        getShopInfoTask()
    }


    override fun onPause() {
        super.onPause()
        JzVd.releaseAllVideos()
    }

    override fun onBackPressed() {
        // If JzVd reports that it handled the back press, the activity is not closed.
        if (JzVd.backPress()) {
            return
        }
        super.onBackPressed()
    }


    private fun initView() {
        mViewBinding.ivBack.setOnClickListener { finish() }
        mViewBinding.tvTitle.text = "店铺详情"

        mViewBinding.tvOption.text = "+ 关注"
        mViewBinding.tvOption.setOnClickListener {
            // A logged-out user is sent to login. A logged-in user toggles the follow state based
            // on the cached isFocus value.
            if (noLogin()) {
                ActivityUtils.startActivity(
                    LoginRegisterActivity::class.java
                )
            } else {
                mShop?.let {
                    if (it.isFocus == 0) focusAddTask() else focusRemoveTask()
                }
            }
        }
        // 16:9 pager below the side margins
        (mViewBinding.vp.layoutParams as FrameLayout.LayoutParams).height =
            (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(20F)) * 9 / 16
        // Indicator child index equals page index because setDetail adds one RadioButton per page
        // in order. Changing page also stops any playing video.
        mViewBinding.vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {

            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {

            }

            override fun onPageSelected(p0: Int) {
                val rb = mViewBinding.rg.getChildAt(p0) as RadioButton
                rb.isChecked = true
                JzVd.releaseAllVideos()
            }
        })
        // The offset is 0 when the bar is expanded and grows more negative as it collapses. For
        // example, with a range of 600 and an offset of -600 the header is fully hidden, so video
        // is released.
        mViewBinding.barLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
            if (abs(i) >= appBarLayout.totalScrollRange) {
                JzVd.releaseAllVideos()
            }
        })

        (mViewBinding.rv).apply {
            // 10dp is used as the side and bottom padding, half of it as the top padding, and also
            // as the grid gap.
            SizeUtils.dp2px(10F).let {
                setPadding(it, it / 2, it, it)
                val lm = GridLayoutManager(this@ShopGoodsActivity, 2)
                layoutManager = lm
                addItemDecoration(GridItemDecoration(2, it, false))
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // Loads more only when scrolling stops with the last item visible, no load
                        // is pending and the end has not been reached. Example: page 2 is shown,
                        // so mTempPage=2 and page 3 is requested. If that request fails, mPage
                        // goes back to 2.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE && lm.findLastVisibleItemPosition() == lm.itemCount - 1) {
                            if (mDataLoading) {
                                return
                            }
                            if (!mDataEnd) {
                                mTempPage = mPage
                                mPage++
                                mDataLoading = true
                                getGoodsListTask()
                            }
                        }
                    }
                })
            }
            mAdapter = GoodsAdapter(this@ShopGoodsActivity)
            adapter = mAdapter
        }

        // Sort taps are ignored until the shop info has loaded.
        mViewBinding.tvRecommend.setOnClickListener { mShop?.let { clickRecommend() } }
        mViewBinding.tvSell.setOnClickListener { mShop?.let { clickSell() } }
        mViewBinding.tvNew.setOnClickListener { mShop?.let { clickNew() } }
        mViewBinding.tvPrice.setOnClickListener { mShop?.let { clickPrice() } }
    }

    private fun setDetail() {
        mShop?.also {
            mViewBinding.tvName.text = it.name
            val adapter = ShopPicAdapter(
                this,
                it.aliVideoId,
                it.videoCover,
                it.imageList
            )
            mViewBinding.vp.adapter = adapter

            // Rebuilds the dots to match the new adapter: one per page, ids equal to indices, and
            // the first one checked.
            mViewBinding.rg.also { rg ->
                rg.removeAllViews()
                rg.clearCheck()
                (SizeUtils.dp2px(6F)).let { size ->
                    val lp = RadioGroup.LayoutParams(size, size)
                    lp.rightMargin = size / 2
                    lp.leftMargin = size / 2
                    for (i in 0 until adapter.count) {
                        val rb = RadioButton(rg.context)
                        rb.id = i
                        // The dots are not clickable, so they only reflect the pager and never
                        // drive it.
                        rb.isClickable = false
                        rb.isChecked = i == 0
                        rb.setButtonDrawable(null)
                        rb.setBackgroundResource(R.drawable.indicator_black)
                        rg.addView(rb, lp)
                    }
                }
            }
        }
        setFocus()
        // mByRecommend is still null on the first call, so this always loads the first goods page.
        clickRecommend()
    }

    private fun setFocus() {
        mViewBinding.tvOption.also {
            it.text = if (mShop!!.isFocus == 1) "取消关注" else "+ 关注"
            // INVISIBLE hides the follow button from the shop owner but keeps its space in the
            // title bar.
            it.visibility = if (mShop!!.isOwner == 1) View.INVISIBLE else View.VISIBLE
        }
    }

    /**
     * Tapping the sort that is already active does nothing. Otherwise it calls
     * RxHttpPlugins.cancelAll with this activity, clears the grid, restarts at page 1, highlights
     * this tab and resets the price label before loading.
     */
    fun clickRecommend() {
        if (mByRecommend == null) {
            RxHttpPlugins.cancelAll(this)
            mAdapter!!.clearData()
            mTempPage = 1
            mPage = 1
            mDataLoading = true

            mByRecommend = 1
            mBySell = null
            mByNew = null
            mByPrice = null

            mViewBinding.pBar.visibility = View.VISIBLE
            mViewBinding.tvRecommend.setTextColor(ContextCompat.getColor(this, R.color.txt_red))
            mViewBinding.tvSell.setTextColor(ContextCompat.getColor(this, R.color.txt_gray))
            mViewBinding.tvNew.setTextColor(ContextCompat.getColor(this, R.color.txt_gray))
            mViewBinding.tvPrice.setTextColor(ContextCompat.getColor(this, R.color.txt_gray))
            mViewBinding.tvPrice.text = "价格"
            getGoodsListTask()
        }
    }

    /**
     * Same reset-and-load steps as clickRecommend, but it selects the sales sort.
     */
    fun clickSell() {
        if (mBySell == null) {
            RxHttpPlugins.cancelAll(this)
            mAdapter!!.clearData()
            mTempPage = 1
            mPage = 1
            mDataLoading = true

            mByRecommend = null
            mBySell = 1
            mByNew = null
            mByPrice = null

            mViewBinding.pBar.visibility = View.VISIBLE
            mViewBinding.tvRecommend.setTextColor(ContextCompat.getColor(this, R.color.txt_gray))
            mViewBinding.tvSell.setTextColor(ContextCompat.getColor(this, R.color.txt_red))
            mViewBinding.tvNew.setTextColor(ContextCompat.getColor(this, R.color.txt_gray))
            mViewBinding.tvPrice.setTextColor(ContextCompat.getColor(this, R.color.txt_gray))
            mViewBinding.tvPrice.text = "价格"
            getGoodsListTask()
        }
    }

    /**
     * Same reset-and-load steps as clickRecommend, but it selects the newness sort.
     */
    fun clickNew() {
        if (mByNew == null) {
            RxHttpPlugins.cancelAll(this)
            mAdapter!!.clearData()
            mTempPage = 1
            mPage = 1
            mDataLoading = true
            mByRecommend = null
            mBySell = null
            mByNew = 1
            mByPrice = null
            mViewBinding.pBar.visibility = View.VISIBLE

            mViewBinding.tvRecommend.setTextColor(ContextCompat.getColor(this, R.color.txt_gray))
            mViewBinding.tvSell.setTextColor(ContextCompat.getColor(this, R.color.txt_gray))
            mViewBinding.tvNew.setTextColor(ContextCompat.getColor(this, R.color.txt_red))
            mViewBinding.tvPrice.setTextColor(ContextCompat.getColor(this, R.color.txt_gray))
            mViewBinding.tvPrice.text = "价格"
            getGoodsListTask()
        }
    }

    /**
     * Has no guard, so every tap reloads and flips the direction: null→1 (↑), 1→2 (↓), 2→1 (↑).
     * The other sort clicks set mByPrice to null, so coming from another tab always starts
     * ascending.
     */
    fun clickPrice() {
        RxHttpPlugins.cancelAll(this)
        mAdapter!!.clearData()
        mTempPage = 1
        mPage = 1
        mDataLoading = true
        mByRecommend = null
        mBySell = null
        mByNew = null
        mViewBinding.pBar.visibility = View.VISIBLE
        mViewBinding.tvRecommend.setTextColor(ContextCompat.getColor(this, R.color.txt_gray))
        mViewBinding.tvSell.setTextColor(ContextCompat.getColor(this, R.color.txt_gray))
        mViewBinding.tvNew.setTextColor(ContextCompat.getColor(this, R.color.txt_gray))
        mViewBinding.tvPrice.setTextColor(ContextCompat.getColor(this, R.color.txt_red))
        if (mByPrice == null || mByPrice == 2) {
            mByPrice = 1
            mViewBinding.tvPrice.text = "价格↑"
        } else {
            mByPrice = 2
            mViewBinding.tvPrice.text = "价格↓"
        }
        getGoodsListTask()
    }

    private fun getShopInfoTask() {
        // The first success stores the shop and builds the header. A later success only copies the
        // follow and owner flags and refreshes the button.
        netSubscriber?.shopInfoGet(mId!!, object : NetStateCallback<ShopBean> {
            override fun onSuccess(t: ShopBean) {
                if (mShop == null) {
                    mShop = t
                    setDetail()
                } else {
                    mShop!!.isFocus = t.isFocus
                    mShop!!.isOwner = t.isOwner
                    setFocus()
                }
            }
        })
    }

    /**
     * Sends the current sort fields and mPage. Callers set mDataLoading, and for sort changes the
     * progress bar, before calling.
     */
    fun getGoodsListTask() {
        netSubscriber?.shopGoodsList(
            mId!!,
            mByRecommend,
            mByNew,
            mByPrice,
            mBySell,
            mPage,
            object : NetStateCallback<PageModel<GoodsSkuBean>> {
                override fun onSuccess(t: PageModel<GoodsSkuBean>) {
                    val data = t.records
                    // Page 1 replaces the list and toggles the empty view. Example: total 8 with 8
                    // items shown sets mDataEnd, so scrolling stops requesting.
                    if (mPage == 1) {
                        val adapter = mAdapter!!
                        adapter.refreshData(data)
                        val itemCount = adapter.itemCount
                        mViewBinding.tvEmpty.visibility =
                            if (itemCount == 0) View.VISIBLE else View.INVISIBLE
                        mDataEnd = itemCount >= t.total
                    } else {
                        // For a later page, a null or empty records list means there is nothing
                        // more, so paging is stopped and a toast is shown.
                        if (data != null && data.isNotEmpty()) {
                            mAdapter!!.addMoreData(data)
                        } else {
                            mDataEnd = true
                            ToastUtils.showShort("没有更多了")
                        }
                    }
                }

                override fun onFail(e: Throwable) {
                    super.onFail(e)
                    // Restoring the previous page means the next scroll to the end retries the
                    // same page. On page 1, mTempPage is also 1, so nothing changes.
                    mPage = mTempPage
                }

                override fun onFinish() {
                    super.onFinish()
                    // Hides the progress bar and clears the loading flag so the scroll listener
                    // can request again.
                    mViewBinding.pBar.visibility = View.INVISIBLE
                    mDataLoading = false
                }
            })
    }


    private fun focusAddTask() {
        // On success, updates the cached flag and label locally instead of fetching the shop
        // again.
        netSubscriber?.shopFocusAdd(mId!!, object : NetStateCallback<SimpleResponse> {
            override fun onSuccess(t: SimpleResponse) {
                mShop!!.isFocus = 1
                mViewBinding.tvOption.text = "取消关注"
            }
        })
    }

    private fun focusRemoveTask() {
        // The removal request takes a JSON array of shop ids, which here holds only this shop's
        // id.
        netSubscriber?.shopFocusRemove(JsonHelper.toJson(arrayOf(mId!!))!!, object : NetStateCallback<SimpleResponse> {
            override fun onSuccess(t: SimpleResponse) {
                mShop!!.isFocus = 0
                mViewBinding.tvOption.text = "+ 关注"
            }
        })
    }
}
