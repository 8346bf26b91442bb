/*
 * Shows one store's detail screen: a header pager of the store's video and images with dot
 * indicators, a follow button, and a two-column grid of the store's items that loads page by page
 * under four sort tabs. afterCreate reads the store id, wires every listener in initView, then
 * requests the store info. The first info response sets mStore and calls setDetail, which fills
 * the header and starts the first item request through clickRecommend. The sort clicks and the
 * scroll listener share mPage, mTempPage, mDataLoading and mDataEnd with the list callbacks.
 * Videos are released on pause, on page change and when the header fully collapses.
 */
package com.pelretra.yuejianghu.module.buy.store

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

/**
 * 功能描述：店铺详情
 */
class StoreItemActivity : BaseActivity() {

    /**
     * Read from the "id" extra, which falls back to 0 when absent, and passed with !! to every
     * request below.
     */
    private var mId: Int? = null
    private var mAdapter: ItemAdapter? = null
    private lateinit var mViewBinding: ActivityShopGoodsBinding

    /**
     * mPage is the page being requested, and mTempPage keeps the previous value for rollback. For
     * example, at page 2 a scroll sets mTempPage to 2 and mPage to 3, and if that request fails,
     * onFail puts mPage back to 2 so the next scroll asks for page 3 again.
     */
    private var mPage = 1
    private var mTempPage = 1
    /**
     * mDataEnd stops further paging. mDataLoading is set before each list request and cleared in
     * onFinish, so the scroll listener never starts a second request while one is pending.
     */
    private var mDataEnd = false
    private var mDataLoading = false

    /**
     * Sort parameters sent to storeItemList: at most one of recommend, sell and new is 1 at a
     * time, and the others are sent as null. mByPrice alternates between 1 and 2.
     */
    private var mByRecommend: Int? = null
    private var mByNew: Int? = null
    private var mByPrice: Int? = null
    private var mBySell: Int? = null

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityShopGoodsBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.flTitle)
    }

    override fun afterCreate() {
        statusBarTextWhite = true
        mId = intent.getIntExtra("id", 0)
        initView()
        getStoreInfoTask()
    }

    override fun onPause() {
        super.onPause()
        JzVd.releaseAllVideos()
    }

    override fun onBackPressed() {
        // When JzVd.backPress() returns true, the back press ends there and the activity stays
        // open.
        if (JzVd.backPress()) return
        super.onBackPressed()
    }

    private fun initView() {
        mViewBinding.ivBack.setOnClickListener { finish() }
        mViewBinding.tvTitle.text = "商家详情"
        mViewBinding.tvOption.text = "+ 关注"
        mViewBinding.tvOption.setOnClickListener {
            if (noLogin()) {
                ActivityUtils.startActivity(LoginRegisterActivity::class.java)
                return@setOnClickListener
            }
            // mStore is non-null only after the store info has loaded, so a tap before that
            // response arrives does nothing.
            val store = mStore ?: return@setOnClickListener
            if (store.isFocus == 0) {
                focusAddTask()
            } else {
                focusRemoveTask()
            }
        }
        // Sizes the media pager to 16:9 of the screen width minus 20dp. With a 1080px screen at
        // density 3, that is (1080 - 60) * 9 / 16 = 573px after integer division.
        val width = mViewBinding.vp.layoutParams as FrameLayout.LayoutParams
        width.height = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(20f)) * 9 / 16
        mViewBinding.vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // The indicator buttons are not clickable, so they only follow the pager through this
            // callback. Releasing videos stops a clip that was playing on the page just left.
            override fun onPageSelected(position: Int) {
                val rb = mViewBinding.rg.getChildAt(position) as RadioButton
                rb.isChecked = true
                JzVd.releaseAllVideos()
            }
        })
        // Once the absolute offset reaches totalScrollRange, the header is fully collapsed and the
        // pager is out of view, so any playing video is stopped.
        mViewBinding.barLayout.addOnOffsetChangedListener { layout, verticalOffset ->
            val abs = abs(verticalOffset)
            if (abs >= layout.totalScrollRange) {
                JzVd.releaseAllVideos()
            }
        }

        // Uses 10dp on the sides and bottom and half that on top; the grid decoration gets the
        // same 10dp spacing for two columns.
        val padding = SizeUtils.dp2px(10f)
        mViewBinding.rv.setPadding(padding, padding / 2, padding, padding)
        val manager = GridLayoutManager(this, 2)
        mViewBinding.rv.layoutManager = manager
        mViewBinding.rv.addItemDecoration(GridItemDecoration(2, padding, false))
        mViewBinding.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The next page is requested only when scrolling settles with the last item
                // visible. It is skipped while a request is running or after the end was reached.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                    manager.findLastVisibleItemPosition() == manager.itemCount - 1
                ) {
                    if (mDataLoading) {
                        return
                    }
                    if (!mDataEnd) {
                        mTempPage = mPage
                        mPage++
                        mDataLoading = true
                        getItemListTask()
                    }
                }
            }
        })
        mAdapter = ItemAdapter(this)
        mViewBinding.rv.adapter = mAdapter
        // The sort tabs stay inert until the store info has loaded, because setDetail starts the
        // first listing itself.
        mViewBinding.tvRecommend.setOnClickListener {
            if (mStore != null) clickRecommend()
        }
        mViewBinding.tvSell.setOnClickListener {
            if (mStore != null) clickSell()
        }
        mViewBinding.tvNew.setOnClickListener {
            if (mStore != null) clickNew()
        }
        mViewBinding.tvPrice.setOnClickListener {
            if (mStore != null) clickPrice()
        }
    }

    /**
     * Stays null until the first storeInfoGet success. Later responses only update its follow
     * fields, and every method that uses mStore!! runs only after it is set.
     */
    private var mStore: StoreBean? = null
    private fun setDetail() {
        if (mStore != null) {
            mViewBinding.tvName.text = mStore!!.name
            val adapter = ShopPicAdapter(
                this, mStore!!.aliVideoId,
                mStore!!.videoCover, mStore!!.imageList
            )
            mViewBinding.vp.adapter = adapter

            // Old dots are removed before rebuilding, so a repeat call does not add a second set.
            // Each dot takes its page index as its id, and only the first starts checked.
            mViewBinding.rg.removeAllViews()
            mViewBinding.rg.clearCheck()
            val w = SizeUtils.dp2px(6f)
            val lp = RadioGroup.LayoutParams(w, w)
            lp.rightMargin = w / 2
            lp.leftMargin = w / 2
            for (index in 0 until adapter.count) {
                val rb = RadioButton(this)
                rb.id = index
                rb.isClickable = false
                rb.isChecked = index == 0
                rb.buttonDrawable = null
                rb.setBackgroundResource(R.drawable.indicator_black)
                mViewBinding.rg.addView(rb, lp)
            }
        }

        setFocus()

        clickRecommend()
    }

    /**
     * Uses mStore!!, so this is only safe after the store has loaded. INVISIBLE hides the follow
     * button for the owner's own store while keeping its space in the title bar.
     */
    private fun setFocus() {
        mViewBinding.tvOption.text =
            if (mStore!!.isFocus == 1) "取消关注" else "+ 关注"
        mViewBinding.tvOption.visibility =
            if (mStore!!.isOwner == 1) View.INVISIBLE else View.VISIBLE
    }

    /*
        综合
     */
    private fun clickRecommend() {
        // Tapping the already active tab does nothing. Otherwise, cancelling this activity's
        // requests keeps a response from the previous sort out of the cleared list. Setting
        // mDataLoading before the request keeps the scroll listener from adding a second page
        // request.
        if (mByRecommend == null) {
            RxHttpPlugins.cancelAll(this)
            mAdapter!!.clearData()
            mPage = 1
            mTempPage = 1
            mDataLoading = true
            mByRecommend = 1
            mBySell = null
            mByNew = null
            mByPrice = null
            mViewBinding.pBar.visibility = View.VISIBLE
            mViewBinding.tvRecommend.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.txt_red
                )
            )
            mViewBinding.tvSell.setTextColor(ContextCompat.getColor(this, R.color.txt_gray))
            mViewBinding.tvNew.setTextColor(ContextCompat.getColor(this, R.color.txt_gray))
            mViewBinding.tvPrice.setTextColor(ContextCompat.getColor(this, R.color.txt_gray))
            // The price label loses its arrow whenever another tab is chosen.
            mViewBinding.tvPrice.text = "价格"

            getItemListTask()
        }
    }

    /*
        销量
     */
    private fun clickSell() {
        // Same reset as clickRecommend, keyed to the sales sort; a repeat tap is ignored.
        if (mBySell == null) {
            RxHttpPlugins.cancelAll(this)
            mAdapter!!.clearData()
            mPage = 1
            mTempPage = 1
            mDataLoading = true
            mByRecommend = null
            mBySell = 1
            mByNew = null
            mByPrice = null
            mViewBinding.pBar.visibility = View.VISIBLE
            mViewBinding.tvRecommend.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.txt_gray
                )
            )
            mViewBinding.tvSell.setTextColor(ContextCompat.getColor(this, R.color.txt_red))
            mViewBinding.tvNew.setTextColor(ContextCompat.getColor(this, R.color.txt_gray))
            mViewBinding.tvPrice.setTextColor(ContextCompat.getColor(this, R.color.txt_gray))
            mViewBinding.tvPrice.text = "价格"

            getItemListTask()
        }
    }

    /*
        最新
     */
    private fun clickNew() {
        // Same reset as clickRecommend, keyed to the newest sort; a repeat tap is ignored.
        if (mByNew == null) {
            RxHttpPlugins.cancelAll(this)
            mAdapter!!.clearData()
            mPage = 1
            mTempPage = 1
            mDataLoading = true
            mByRecommend = null
            mBySell = null
            mByNew = 1
            mByPrice = null
            mViewBinding.pBar.visibility = View.VISIBLE
            mViewBinding.tvRecommend.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.txt_gray
                )
            )
            mViewBinding.tvSell.setTextColor(ContextCompat.getColor(this, R.color.txt_gray))
            mViewBinding.tvNew.setTextColor(ContextCompat.getColor(this, R.color.txt_red))
            mViewBinding.tvPrice.setTextColor(ContextCompat.getColor(this, R.color.txt_gray))
            mViewBinding.tvPrice.text = "价格"

            getItemListTask()
        }
    }

    /*
        价格
     */
    private fun clickPrice() {
        // Unlike the other tabs there is no guard, so every tap reloads and flips the direction.
        // From null the first tap gives 1 (价格↑), the next gives 2 (价格↓), and the next gives 1
        // again; choosing another tab sets mByPrice to null, so price restarts at 1.
        RxHttpPlugins.cancelAll(this)
        mAdapter!!.clearData()
        mPage = 1
        mTempPage = 1
        mDataLoading = true
        mByRecommend = null
        mBySell = null
        mByNew = null
        mViewBinding.pBar.visibility = View.VISIBLE
        mViewBinding.tvRecommend.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.txt_gray
            )
        )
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

        getItemListTask()
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    private fun getStoreInfoTask() {
        // The first success fills the whole screen. A later success only copies isFocus and
        // isOwner and redraws the follow button, leaving the pager and the list alone.
        netSubscriber?.storeInfoGet(mId!!, object : NetStateCallback<StoreBean> {
            override fun onSuccess(t: StoreBean) {
                if (mStore == null) {
                    mStore = t
                    setDetail()
                } else {
                    // 关注状态返回
                    mStore!!.isFocus = t.isFocus
                    mStore!!.isOwner = t.isOwner
                    setFocus()
                }
            }
        })
    }

    private fun getItemListTask() {
        netSubscriber?.storeItemList(
            mId!!, mByRecommend, mByNew, mByPrice, mBySell, mPage, object :
                NetStateCallback<PageModel<ItemSkuBean>> {
                override fun onSuccess(t: PageModel<ItemSkuBean>) {
                    val records = t.records
                    // Page 1 replaces the list and shows tvEmpty when nothing came back. The end
                    // is judged against the server total: with total 8 and 8 records it is
                    // reached, with total 25 and 10 records it is not.
                    if (mPage == 1) {
                        mAdapter!!.refreshData(records)
                        mViewBinding.tvEmpty.visibility =
                            if (mAdapter!!.itemCount == 0) View.VISIBLE else View.INVISIBLE
                        // 完全加载
                        mDataEnd = mAdapter!!.itemCount >= t.total
                    } else {
                        // For later pages, a null or empty page marks the end and shows a toast
                        // instead of comparing against total.
                        if (records.isNullOrEmpty()) {
                            mDataEnd = true
                            ToastUtils.showShort("没有更多了")
                        } else {
                            mAdapter!!.addMoreData(records)
                        }
                    }
                }

                override fun onFail(e: Throwable) {
                    super.onFail(e)
                    // 页码恢复
                    mPage = mTempPage
                }

                // Hides the spinner and clears mDataLoading so the scroll listener may request
                // again.
                override fun onFinish() {
                    super.onFinish()
                    mViewBinding.pBar.visibility = View.INVISIBLE
                    mDataLoading = false
                }
            })
    }

    private fun focusAddTask() {
        // On success the local flag and label are updated directly, without fetching the store
        // again.
        netSubscriber?.storeFocusAdd(mId!!, object : NetStateCallback<SimpleResponse> {
            override fun onSuccess(t: SimpleResponse) {
                mStore!!.isFocus = 1
                mViewBinding.tvOption.text = "取消关注"
            }
        })
    }

    private fun focusRemoveTask() {
        // The remove call takes a JSON array of ids, built here from a one-element array holding
        // this store's id.
        val ids = arrayOf(mId!!)
        netSubscriber?.storeFocusRemove(JsonHelper.toJson(ids)!!, object :
            NetStateCallback<SimpleResponse> {
            override fun onSuccess(t: SimpleResponse) {
                mStore!!.isFocus = 0
                mViewBinding.tvOption.text = "+ 关注"
            }
        })
    }
}
