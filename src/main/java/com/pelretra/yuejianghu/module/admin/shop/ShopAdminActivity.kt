/*
 * Runs an admin screen for the signed-in user's shop: a banner pager of the shop's video and
 * images with a dot indicator above a paged list of the shop's goods, which can be sorted by
 * recommendation, sales, newest or price. afterCreate wires the views first, then fetches the
 * shop; that success fills the banner and starts the first goods load in recommended order. The
 * four sort fields, the page counters and the loading and end flags are shared state: each sort
 * tap cancels pending requests, clears the list and reloads page 1, while scrolling to the last
 * row asks for the next page. Tapping a goods row opens a popup whose choices edit, take off shelf
 * or delete the row the adapter marks as current.
 */
package com.pelretra.yuejianghu.module.admin.shop

import android.content.Intent
import android.support.design.widget.AppBarLayout
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivityShopGoodsBinding
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.admin.AdminManageActivity
import com.pelretra.yuejianghu.module.admin.GoodsOperatePopup
import com.pelretra.yuejianghu.module.buy.ShopPicAdapter
import com.pelretra.yuejianghu.module.buy.shop.GoodsSkuBean
import com.pelretra.yuejianghu.module.buy.shop.ShopBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel
import com.pelretra.yuejianghu.network.SimpleResponse
import com.jalnevo.ali.player.JzVd

import rxhttp.RxHttpPlugins

class ShopAdminActivity : BaseActivity() {

    /**
     * Assigned only in getLayoutRoot; as a lateinit property, any read before that throws.
     */
    private lateinit var mViewBinding: ActivityShopGoodsBinding
    /**
     * Built on the first showPopup call and reused for every later row.
     */
    private var mPopup: GoodsOperatePopup? = null

    private var mAdapter: AdminGoodsAdapter? = null

    /**
     * The page being requested; it is bumped by one for each load-more and reset to 1 by every
     * sort tap.
     */
    internal var mPage = 1
    /**
     * The page that was in place before a load-more bump, so onFail can roll mPage back to it.
     */
    internal var mTempPage = 1
    /**
     * True while a goods request is in flight; it blocks further load-more calls until onFinish
     * clears it.
     */
    internal var mDataLoading = false
    /**
     * Set once every record seems loaded, which stops the scroll listener from asking for more
     * pages.
     */
    internal var mDataEnd = false

    /**
     * At most one of these four sort selectors is non-null after a sort tap, and they are passed
     * unchanged to shopGoodsList.
     */
    private var mByRecommend: Int? = null
    private var mBySell: Int? = null
    private var mByNew: Int? = null
    private var mByPrice: Int? = null

    /**
     * Null until getShopInfoTask succeeds; the manage option and the four sort tabs do nothing
     * until then.
     */
    internal var mShop: ShopBean? = null

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityShopGoodsBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin() = listOf(mViewBinding.flTitle)

    /**
     * initView must run before getShopInfoTask, because its success path reaches clickRecommend,
     * which dereferences the adapter built in initView.
     */
    override fun afterCreate() {
        statusBarTextWhite = true
        initView()
        getShopInfoTask()
    }

    override fun onPause() {
        super.onPause()
        // Stops banner video playback when the screen leaves the foreground.
        JzVd.releaseAllVideos()
    }

    override fun onBackPressed() {
        // When the player takes the back press, the activity stays open.
        if (JzVd.backPress()) return
        super.onBackPressed()
    }

    private fun initView() {
        val viewBinding = mViewBinding
        viewBinding.ivBack.setOnClickListener { finish() }
        viewBinding.tvTitle.text = "我的店铺"
        viewBinding.tvOption.text = "管理店铺"
        viewBinding.tvOption.setOnClickListener {
            // Sends the loaded shop, with from set to 1, to the manage screen; taps are ignored
            // while mShop is null.
            mShop?.let {
                val intent = Intent()
                intent.setClass(this, AdminManageActivity::class.java)
                intent.putExtra("from", 1)
                intent.putExtra("shop", it)
                startActivity(intent)
            }
        }

        run {
            val vp = viewBinding.vp
            val lp = vp.layoutParams as FrameLayout.LayoutParams
            val padding = SizeUtils.dp2px(20f)
            // 16:9 banner, inset from the screen width
            lp.height = (ScreenUtils.getScreenWidth() - padding) * 9 / 16
            viewBinding.vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                // Looks up the dot by index, which relies on setDetail adding exactly one
                // RadioButton per page, in page order; it also stops any video left playing on the
                // page just scrolled away from.
                override fun onPageSelected(position: Int) {
                    val rb = viewBinding.rg.getChildAt(position) as RadioButton
                    rb.isChecked = true
                    JzVd.releaseAllVideos()
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }
            })
        }
        viewBinding.barLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener {
                appBarLayout, verticalOffset ->
            val offset = Math.abs(verticalOffset)
            // Once the app bar is fully collapsed the banner is out of view, so its video is
            // stopped.
            if (offset >= appBarLayout.totalScrollRange) {
                JzVd.releaseAllVideos()
            }
        })

        run {
            val rv = viewBinding.rv
            val size = SizeUtils.dp2px(5f)
            rv.setPadding(size, size, size, 0)
            val manager = LinearLayoutManager(this)
            rv.layoutManager = manager
            rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Load-more fires only when scrolling settles with the last row visible; with
                    // 20 rows, that means a last visible position of 19.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val lastVisiblePosition = manager.findLastVisibleItemPosition()
                        if (lastVisiblePosition == manager.itemCount - 1) {
                            if (mDataLoading) return
                            if (!mDataEnd) {
                                // Keeps the current page before the increment so a failed request
                                // can restore it.
                                mTempPage = mPage
                                mPage++
                                mDataLoading = true
                                getGoodsListTask()
                            }
                        }
                    }
                }
            })
            // The adapter's row callback opens the operation popup.
            mAdapter = AdminGoodsAdapter(this) {
                showPopup()
            }
            rv.adapter = mAdapter
        }

        // The sort tabs are inert until the shop has loaded.
        viewBinding.tvRecommend.setOnClickListener { if (mShop != null) clickRecommend() }
        viewBinding.tvSell.setOnClickListener { if (mShop != null) clickSell() }
        viewBinding.tvNew.setOnClickListener { if (mShop != null) clickNew() }
        viewBinding.tvPrice.setOnClickListener { if (mShop != null) clickPrice() }
    }

    /**
     * Rebuilds the banner adapter and its dots from mShop, then calls clickRecommend, which starts
     * the first goods load only if recommended order is not already active.
     */
    private fun setDetail() {
        val viewBinding = mViewBinding
        mShop?.let {
            viewBinding.tvName.text = it.name

            val adapter = ShopPicAdapter(
                this,
                it.aliVideoId,
                it.videoCover,
                it.imageList
            )
            val vp = viewBinding.vp
            vp.adapter = adapter

            val rg = viewBinding.rg
            // Clearing the old dots first keeps them from piling up if the banner is rebuilt.
            rg.removeAllViews()
            rg.clearCheck()
            // Each dot is 6dp square, with 3dp margins on both sides, so neighbouring dots sit 6dp
            // apart.
            val size = SizeUtils.dp2px(6f)
            val lp = RadioGroup.LayoutParams(size, size)
            lp.rightMargin = size / 2
            lp.leftMargin = size / 2
            for (i in 0 until adapter.count) {
                val indicatorManager = RadioButton(this)
                // The dots are not clickable, so only the pager's onPageSelected changes which one
                // is checked; the first is checked because the pager opens on page 0.
                indicatorManager.id = i
                indicatorManager.isClickable = false
                indicatorManager.isChecked = i == 0
                indicatorManager.buttonDrawable = null
                indicatorManager.setBackgroundResource(R.drawable.indicator_black)
                rg.addView(indicatorManager, lp)
            }
        }
        clickRecommend()
    }

    /**
     * Does nothing while recommended order is already active; otherwise it cancels requests tagged
     * with this activity, empties the list and reloads page 1 in recommended order.
     */
    internal fun clickRecommend() {
        if (mByRecommend == null) {
            RxHttpPlugins.cancelAll(this)
            mAdapter!!.clearData()
            mTempPage = 1
            mPage = 1
            // Set before the request so that scrolling the emptied list cannot start a load-more
            // alongside it.
            mDataLoading = true
            mByRecommend = 1
            mBySell = null
            mByNew = null
            mByPrice = null
            val viewBinding = mViewBinding
            viewBinding.pBar.visibility = View.VISIBLE
            viewBinding.tvRecommend.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.txt_red
                )
            )
            viewBinding.tvSell.setTextColor(ContextCompat.getColor(this, R.color.txt_gray))
            viewBinding.tvNew.setTextColor(ContextCompat.getColor(this, R.color.txt_gray))
            viewBinding.tvPrice.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.txt_gray
                )
            )
            // Drops any arrow left on the price label by an earlier price sort.
            viewBinding.tvPrice.text = "价格"
            getGoodsListTask()
        }
    }

    /**
     * Follows the same steps as clickRecommend, but selects sales order.
     */
    internal fun clickSell() {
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
            val viewBinding = mViewBinding
            viewBinding.pBar.visibility = View.VISIBLE
            viewBinding.tvRecommend.setTextColor(ContextCompat.getColor(this, R.color.txt_gray))
            viewBinding.tvSell.setTextColor(ContextCompat.getColor(this, R.color.txt_red))
            viewBinding.tvNew.setTextColor(ContextCompat.getColor(this, R.color.txt_gray))
            viewBinding.tvPrice.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.txt_gray
                )
            )
            viewBinding.tvPrice.text = "价格"
            getGoodsListTask()
        }
    }

    /**
     * Follows the same steps as clickRecommend, but selects newest order.
     */
    internal fun clickNew() {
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
            val viewBinding = mViewBinding
            viewBinding.pBar.visibility = View.VISIBLE
            viewBinding.tvRecommend.setTextColor(ContextCompat.getColor(this, R.color.txt_gray))
            viewBinding.tvSell.setTextColor(ContextCompat.getColor(this, R.color.txt_gray))
            viewBinding.tvNew.setTextColor(ContextCompat.getColor(this, R.color.txt_red))
            viewBinding.tvPrice.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.txt_gray
                )
            )
            viewBinding.tvPrice.text = "价格"
            getGoodsListTask()
        }
    }

    /**
     * Unlike the other tabs, this one is not guarded, so every tap reloads the list and flips the
     * direction: null becomes 1 with an up arrow, then 1 becomes 2 with a down arrow, then 2
     * returns to 1.
     */
    internal fun clickPrice() {
        RxHttpPlugins.cancelAll(this)
        mAdapter!!.clearData()
        mTempPage = 1
        mPage = 1
        mDataLoading = true
        mByRecommend = null
        mBySell = null
        mByNew = null
        val viewBinding = mViewBinding
        viewBinding.pBar.visibility = View.VISIBLE
        viewBinding.tvRecommend.setTextColor(ContextCompat.getColor(this, R.color.txt_gray))
        viewBinding.tvSell.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.txt_gray
            )
        )
        viewBinding.tvNew.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.txt_gray
            )
        )
        viewBinding.tvPrice.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.txt_red
            )
        )
        // toggles between ascending (1) and descending (2)
        if (mByPrice == null || mByPrice == 2) {
            mByPrice = 1
            viewBinding.tvPrice.text = "价格↑"
        } else {
            mByPrice = 2
            viewBinding.tvPrice.text = "价格↓"
        }
        getGoodsListTask()
    }

    /**
     * The popup's choice codes are 1 for edit, 2 for off shelf and 3 for delete. Each reads the
     * adapter's current row when the choice is made, so one popup instance can serve every row.
     */
    internal fun showPopup() {
        if (mPopup == null) {
            mPopup = GoodsOperatePopup(this) {
                when (it) {
                    1 -> {
                        val intent =
                            Intent(this@ShopAdminActivity, GoodsEditActivity::class.java)
                        intent.putExtra(
                            "id",
                            mAdapter!!.sbs[mAdapter!!.current].id.toString()
                        )
                        startActivity(intent)
                    }
                    2 -> {
                        offTask()
                    }
                    3 -> {
                        deleteTask()
                    }
                }
            }
        }
        mPopup!!.showPopup()
    }

    /**
     * Fetches the shop header, stores it in mShop and builds the banner through setDetail.
     */
    private fun getShopInfoTask() {
        // The shop id comes from the user bean, which must be set before this screen opens.
        netSubscriber?.shopInfoGet(getUser_2()!!.shopId, object : NetStateCallback<ShopBean> {
            override fun onSuccess(t: ShopBean) {
                mShop = t
                setDetail()
            }
        })
    }

    /**
     * Requests mPage with the active sort selectors. Page 1 replaces the list and toggles the
     * empty text, while later pages are appended.
     */
    internal fun getGoodsListTask() {
        netSubscriber?.shopGoodsList(getUser_2()!!.shopId,
            mByRecommend,
            mByNew,
            mByPrice,
            mBySell,
            mPage,
            callback = object : NetStateCallback<PageModel<GoodsSkuBean>> {
                override fun onSuccess(t: PageModel<GoodsSkuBean>) {
                    val list = t.records
                    if (mPage == 1) {
                        mAdapter!!.refreshData(list)
                        val viewBinding = mViewBinding
                        viewBinding.tvEmpty.visibility =
                            if (mAdapter!!.itemCount == 0) View.VISIBLE else View.INVISIBLE
                        // The end is reached when the shown count meets the server total; for
                        // example, 8 rows against a total of 8 stops load-more.
                        mDataEnd = mAdapter!!.itemCount >= t.total
                    } else {
                        // After page 1, only an empty page marks the end.
                        if (list.isNullOrEmpty()) {
                            mDataEnd = true
                            ToastUtils.showShort("没有更多了")
                        } else {
                            mAdapter!!.addMoreData(list)
                        }
                    }
                }

                override fun onFail(e: Throwable) {
                    super.onFail(e)
                    // Restores the page from before the bump; for example, if page 3 fails, mPage
                    // returns to 2 and the next scroll to the bottom retries page 3.
                    mPage = mTempPage
                }

                override fun onFinish() {
                    super.onFinish()
                    // Hides the spinner and clears the loading flag, which lets the scroll
                    // listener request pages again.
                    mViewBinding.pBar.visibility = View.INVISIBLE
                    mDataLoading = false
                }
            }
        )
    }

    /**
     * Takes the popup's current row off the shelf and, on success, drops that row from the
     * adapter; the blocking progress bar shows between start and finish.
     */
    private fun offTask() {
        netSubscriber?.goodsOffShelf(mAdapter!!.sbs[mAdapter!!.current].id,
            callback = object : NetStateCallback<SimpleResponse> {
                override fun onStart() {
                    super.onStart()
                    progressBar?.show()
                }

                override fun onSuccess(t: SimpleResponse) {
                    mAdapter?.deleteCurrent()
                }

                override fun onFinish() {
                    super.onFinish()
                    progressBar?.dismiss()
                }
            }
        )
    }

    /**
     * Works the same way as offTask, but deletes the current goods row instead.
     */
    private fun deleteTask() {
        netSubscriber?.goodsDelete(mAdapter!!.sbs[mAdapter!!.current].id,
            callback = object : NetStateCallback<SimpleResponse> {
                override fun onStart() {
                    super.onStart()
                    progressBar?.show()
                }

                override fun onSuccess(t: SimpleResponse) {
                    mAdapter?.deleteCurrent()
                }

                override fun onFinish() {
                    super.onFinish()
                    progressBar?.dismiss()
                }
            }
        )
    }
}
