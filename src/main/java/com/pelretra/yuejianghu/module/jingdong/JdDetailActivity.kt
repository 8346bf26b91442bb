/*
 * Shows the detail screen for one JD goods item that arrives as the serializable intent extra
 * "goods". afterCreate wires the views, reads the item, fills in the banner, name, price, coupon
 * and shop views, and then loads page 1 of a two-column recommendation grid. The scroll listener,
 * get1stPage and the getGoodsListTask callbacks share the paging fields mPage, mTempPage,
 * mDataLoading and mDataEnd. Collection state is kept in mGoods.isCollect ("1" means collected);
 * the add and remove tasks change it, and setLoveStatus redraws it. The buy, coupon, goods and
 * shop buttons all go through toGoods, which requires login and opens materialUrl in the Kepler
 * web view.
 */
package com.pelretra.yuejianghu.module.jingdong

import android.graphics.Paint
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.FrameLayout

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.kepler.jd.login.KeplerApiManager
import com.kepler.jd.sdk.bean.KeplerAttachParameter
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivityTaobaoDetailBinding
import com.pelretra.yuejianghu.helper.CommonHelper
import com.pelretra.yuejianghu.helper.JsonHelper
import com.pelretra.yuejianghu.helper.VerticalImageSpan
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.MainActivity
import com.pelretra.yuejianghu.module.buy.BuyDetailBannerAdapter
import com.pelretra.yuejianghu.module.client.login.LoginRegisterActivity
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel
import com.pelretra.yuejianghu.network.SimpleResponse

import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.abs

/**
 * 京东商品详情
 */
class JdDetailActivity : BaseActivity() {

    /**
     * Assigned in getLayoutRoot; every other member reads it, so getLayoutRoot must run before
     * them.
     */
    private lateinit var mViewBinding: ActivityTaobaoDetailBinding

    /**
     * Set once in afterCreate from the intent extra; most methods dereference it with !!, so the
     * extra must be present.
     */
    private var mGoods: JdGoods? = null

    private var mAdapter: JdGoodsAdapter? = null

    /**
     * Page number sent with the next recommendation request.
     */
    var mPage = 1
    /**
     * Page number before the last change; onFail copies it back into mPage.
     */
    var mTempPage = 1
    /**
     * True from the moment a request is started until onFinish, so the scroll listener cannot
     * start a second overlapping load.
     */
    var mDataLoading = false
    /**
     * Set when the server has no more records; after that the scroll listener stops requesting
     * pages.
     */
    var mDataEnd = false

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityTaobaoDetailBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.flTitle)
    }

    /**
     * initView must come first, because it creates mAdapter and the banner listener that setDetail
     * and get1stPage rely on; get1stPage needs mGoods for the category id. White status bar text
     * matches the expanded, image-covered header.
     */
    override fun afterCreate() {
        statusBarTextWhite = true
        initView()
        mGoods = intent.getSerializableExtra("goods") as JdGoods
        setDetail()
        get1stPage()
    }

    private fun initView() {
        val width = ScreenUtils.getScreenWidth()
        // i is the header's vertical offset, so abs(i) is how far it has collapsed. The banner is
        // as tall as the screen is wide, so while abs(i) < width - bar height the image still lies
        // behind the bar. For example, with width 1080 and bar 150, an offset of -900 keeps the
        // light icons, while -950 switches to the white bar with dark icons.
        mViewBinding.topBar.addOnOffsetChangedListener { _, i ->
            if (abs(i) < width - mViewBinding.flBar.height) {
                // 状态栏字体为白色
                mViewBinding.flBar.setBackgroundResource(R.drawable.goods_top_bar)
                mViewBinding.ivBack.setImageResource(R.drawable.arrow_back_white)
                mViewBinding.tvTitle.visibility = View.INVISIBLE
                mViewBinding.ivShare.setImageResource(R.drawable.shop_share)
                statusBarTextWhite = true
                BarUtils.setStatusBarLightMode(this@JdDetailActivity, false)
            } else {
                // 状态栏字体为黑色
                mViewBinding.flBar.setBackgroundColor(ContextCompat.getColor(this@JdDetailActivity, R.color.white))
                mViewBinding.ivBack.setImageResource(R.drawable.arrow_back_black)
                mViewBinding.tvTitle.visibility = View.VISIBLE
                mViewBinding.ivShare.setImageResource(R.drawable.blog_share)
                statusBarTextWhite = false
                BarUtils.setStatusBarLightMode(this@JdDetailActivity, true)
            }
        }
        // A banner height equal to the screen width makes the images square; the offset threshold
        // above depends on this.
        val bannerLp = mViewBinding.banner.layoutParams as FrameLayout.LayoutParams
        bannerLp.height = width
        mViewBinding.banner.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(position: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // position is 0-based, so the first page reads "1/n"; the adapter is set in
                // setDetail before any page can be selected.
                mViewBinding.tvPicCount.text = "${position + 1}/${mViewBinding.banner.adapter!!.count}"
            }
        })
        // Replaces the paint flags with strikethrough plus anti-aliasing so the original price
        // shows crossed out.
        mViewBinding.tvCostPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        // 底部商品推荐列表设置
        val rv = mViewBinding.rv
        val dp5 = SizeUtils.dp2px(5f)
        rv.setPadding(dp5, 0, dp5, 0)
        val lm = GridLayoutManager(this, 2)
        rv.layoutManager = lm
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Load more only once scrolling has stopped with the last grid item in view.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val lastVisibleItem = lm.findLastVisibleItemPosition()
                    if (lastVisibleItem == lm.itemCount - 1) {
                        if (mDataLoading) {
                            return
                        }
                        if (!mDataEnd) {
                            // The current page is saved before the increment so a failed request
                            // can roll back: mPage 2 becomes 3, and on failure it returns to 2.
                            mTempPage = mPage
                            mPage++
                            mDataLoading = true
                            getGoodsListTask()
                        }
                    }
                }
            }
        })
        mAdapter = JdGoodsAdapter(this)
        rv.adapter = mAdapter
        // 收藏按钮点击
        mViewBinding.tvLove.setOnClickListener {
            if (noLogin()) {
                ActivityUtils.startActivity(LoginRegisterActivity::class.java)
            } else {
                // "0" means not collected and triggers an add; any other value triggers a remove.
                if (mGoods!!.isCollect == "0") {
                    loveAddTask()
                } else {
                    loveRemoveTask()
                }
            }
        }
        // The bottom like button repeats the same login check and toggle as tvLove.
        mViewBinding.llLike.setOnClickListener {
            if (noLogin()) {
                ActivityUtils.startActivity(LoginRegisterActivity::class.java)
            } else {
                if (mGoods!!.isCollect == "0") {
                    loveAddTask()
                } else {
                    loveRemoveTask()
                }
            }
        }
        // 领券按钮点击
        mViewBinding.llCoupon.setOnClickListener {
            toGoods()
        }
        // 店铺入口点击
        mViewBinding.tvShopEntry.setOnClickListener {
            toShop()
        }
        // 商品入口点击
        mViewBinding.tvGoodsEntry.setOnClickListener {
            toGoods()
        }
        // 返回按钮点击
        mViewBinding.ivBack.setOnClickListener {
            finish()
        }
        // 分享按钮
        mViewBinding.ivShare.setOnClickListener {
        }
        // 进店按钮点击
        mViewBinding.llShop.setOnClickListener {
            toShop()
        }
        // 首页按钮点击
        mViewBinding.llHome.setOnClickListener {
            // Finishes every activity above MainActivity and keeps MainActivity itself, returning
            // to the home screen.
            ActivityUtils.finishToActivity(MainActivity::class.java, false)
        }
        // 购买按钮点击
        mViewBinding.tvBuy.setOnClickListener {
            toGoods()
        }
    }

    private fun setDetail() {
        mGoods?.let {
            val data = ArrayList<String>()
            // Only the image URLs are passed to the banner adapter, in their list order.
            it.imageInfo.imageList.forEach { image ->
                data.add(image.url)
            }
            val adapter = BuyDetailBannerAdapter(this, null, null, data)
            mViewBinding.banner.adapter = adapter
            mViewBinding.tvPicCount.text = "1/${adapter.count}"
            val dp16 = SizeUtils.dp2px(16f)
            // The JD icon is scaled to 16dp square and drawn over the leading space character, so
            // it sits inline before the name.
            val bmp = ImageUtils.getBitmap(R.drawable.icon_jd)
            var bmpTemp = ImageUtils.compressByScale(bmp, dp16, dp16)
            val verticalImageSpan = VerticalImageSpan(this, bmpTemp)
            val builder = SpannableStringBuilder(" ")
            // The span covers only index 0 and is exclusive at both ends, so the name appended
            // next does not take on the image span.
            builder.setSpan(verticalImageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(it.skuName)
            mViewBinding.tvName.text = builder
            // Defaults; without a coupon, discount stays "0.0", so only the commission counts
            // toward the saving.
            var discount = "0.0"
            var lowestCouponPrice = "0"
            var couponCommission = "0"
            val couponInfo = it.couponInfo
            // Only the first coupon in the list is used for the amount and the validity dates.
            if (couponInfo != null && couponInfo.couponList != null && !couponInfo.couponList.isEmpty()) {
                val couponListBean = couponInfo.couponList[0]
                discount = couponListBean.discount.toString()
                lowestCouponPrice = it.priceInfo.lowestCouponPrice.toString()
                couponCommission = it.commissionInfo.couponCommission.toString()
                val dtz = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                mViewBinding.tvCouponFee.text = CommonHelper.mathRound(discount, 2)
                // Start and end times are formatted as yyyy-MM-dd in the default locale and joined
                // with "至".
                mViewBinding.tvCouponTime.text = TimeUtils.millis2String(couponListBean.useStartTime, dtz).toString() + "至" + TimeUtils.millis2String(couponListBean.useEndTime, dtz)
            } else {
                // Without a coupon the coupon row is hidden, and the shown price falls back to
                // lowestPrice when it is positive, otherwise to the list price.
                mViewBinding.llCoupon.visibility = View.GONE
                lowestCouponPrice = if (it.priceInfo.lowestPrice > 0) {
                    it.priceInfo.lowestPrice.toString()
                } else {
                    it.priceInfo.price.toString()
                }
                couponCommission = it.commissionInfo.commission.toString()
            }
            // 卷后价
            mViewBinding.tvSellPrice.text = CommonHelper.mathRound(lowestCouponPrice, 2)
            // 购买省
            val buySave = CommonHelper.mathAdd(discount, couponCommission)
            mViewBinding.tvBuy.text = "购买省" + CommonHelper.mathRound(buySave.toString(), 2)
            mViewBinding.tvCostPrice.text = "￥" + CommonHelper.mathRound(it.priceInfo.price.toString(), 2)
            mViewBinding.tvCount.text = "${it.inOrderCount30Days}件"
            mViewBinding.tvShopName.text = it.shopInfo.shopName
            mViewBinding.ivShopLogo.setImageResource(R.drawable.icon_jd_big)
        }
        // Runs after the block so the collect icons match isCollect on first display.
        setLoveStatus()
    }

    // 设置收藏状态
    private fun setLoveStatus() {
        // 是否收藏
        if ("1" == mGoods!!.isCollect) {
            // 已收藏
            mViewBinding.tvLove.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.media_detail_like_y, 0, 0)
            mViewBinding.tvLove.setTextColor(ContextCompat.getColor(this@JdDetailActivity, R.color.txt_red))
            mViewBinding.tvLove.text = "已收藏"
            mViewBinding.ivLike.setImageResource(R.drawable.media_detail_like_y)
        } else {
            // 未收藏
            mViewBinding.tvLove.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.media_detail_like_n, 0, 0)
            mViewBinding.tvLove.setTextColor(ContextCompat.getColor(this@JdDetailActivity, R.color.txt_gray))
            mViewBinding.tvLove.text = "收藏"
            mViewBinding.ivLike.setImageResource(R.drawable.media_detail_like_n)
        }
    }

    /**
     * 跳转商品详情
     */
    private fun toGoods() {
        if (noLogin()) {
            ActivityUtils.startActivity(LoginRegisterActivity::class.java)
        } else {
            // The Kepler callback reports the page-loading status; the progress bar changes are
            // posted through a view so they run on the UI thread, showing for status 1 and
            // dismissing for any other status.
            KeplerApiManager.getWebViewService().openAppWebViewPage(this, mGoods!!.materialUrl, KeplerAttachParameter()) { status, url ->
                LogUtils.e("status=$status;url=$url")
                mViewBinding.tvGoodsEntry.post {
                    if (status == 1) {
                        progressBar?.show()
                    } else {
                        progressBar?.dismiss()
                    }
                }
            }
        }
    }

    /**
     * 跳转到店铺
     */
    private fun toShop() {
        // The shop entry opens the same goods page as toGoods.
        toGoods()
    }

    /**
     * 获取第一页数据
     */
    private fun get1stPage() {
        // Keeps the old page for rollback, then restarts from page 1.
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getGoodsListTask()
    }

    internal fun getGoodsListTask() {
        netSubscriber?.let { subscriber ->
            subscriber.jdLikeList(mGoods!!.categoryInfo.cid1.toString(), mPage, object : NetStateCallback<PageModel<JdGoods>> {
                override fun onSuccess(t: PageModel<JdGoods>) {
                    val records = t.records
                    // Page 1 replaces the list, and the end is reached once the shown count meets
                    // the server total (8 items with total 8 means no more). Later pages are
                    // appended, and an empty or null page marks the end and shows a toast.
                    when (mPage) {
                        1 -> {
                            mAdapter!!.refreshData(records)
                            mDataEnd = mAdapter!!.itemCount >= t.total
                        }
                        else -> if (records == null || records.isEmpty()) {
                            mDataEnd = true
                            ToastUtils.showShort("没有更多了")
                        } else {
                            mAdapter!!.addMoreData(records)
                        }
                    }
                }

                override fun onFail(e: Throwable) {
                    super.onFail(e)
                    // Restores the page saved before the request so the next scroll retries the
                    // same page.
                    mPage = mTempPage
                }

                override fun onFinish() {
                    super.onFinish()
                    // Clearing the flag here lets the next load-more request start.
                    mDataLoading = false
                }
            })
        }
    }

    /**
     * 添加收藏
     */
    private fun loveAddTask() {
        netSubscriber?.let { subscriber ->
            subscriber.jdLikeAdd(mGoods!!.skuId.toString(), JsonHelper.toJson(mGoods)!!, object : NetStateCallback<SimpleResponse> {
                override fun onSuccess(t: SimpleResponse) {
                    mGoods!!.isCollect = "1"
                    setLoveStatus()
                }
            })
        }
    }

    /**
     * 取消收藏
     */
    private fun loveRemoveTask() {
        // The remove call takes a JSON array of sku ids; here the array holds just this item's id.
        val list = arrayOfNulls<String>(1)
        list[0] = mGoods!!.skuId.toString()
        netSubscriber?.let { subscriber ->
            subscriber.jdLikeRemove(JsonHelper.toJson(list)!!, object : NetStateCallback<SimpleResponse> {
                override fun onSuccess(t: SimpleResponse) {
                    mGoods!!.isCollect = "0"
                    setLoveStatus()
                }
            })
        }
    }
}
