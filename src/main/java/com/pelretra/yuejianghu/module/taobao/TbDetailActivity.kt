package com.pelretra.yuejianghu.module.taobao

import android.graphics.Paint
import android.support.design.widget.AppBarLayout
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.alibaba.baichuan.android.trade.AlibcTrade
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback
import com.alibaba.baichuan.android.trade.model.AlibcShowParams
import com.alibaba.baichuan.android.trade.model.OpenType
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage
import com.alibaba.baichuan.android.trade.page.AlibcShopPage
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams
import com.alibaba.baichuan.trade.biz.login.AlibcLogin
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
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

class TbDetailActivity : BaseActivity() {

    private lateinit var mViewBinding: ActivityTaobaoDetailBinding

    private var mAdapter: TbGoodsAdapter? = null
    private var mGoods: TbGoods? = null

    var mPage = 1
    var mTempPage = 1

    var mDataLoading = false
    var mDataEnd = false

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityTaobaoDetailBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.flTitle)
    }

    override fun afterCreate() {
        statusBarTextWhite = true
        initView()
        // This must run before setDetail and get1stPage, which both dereference mGoods. initView
        // only touches mGoods inside click handlers.
        mGoods = intent.getSerializableExtra("goods") as TbGoods
        setDetail()
        this.get1stPage()
    }


    private fun initView() {
        val sW = ScreenUtils.getScreenWidth()

        // 设置topBar的透明度
        mViewBinding.topBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            val v = Math.abs(verticalOffset)
            // The banner is made as tall as the screen width (params.height = sW), so the bar
            // turns solid once the banner has scrolled up under the bar. For example, with width
            // 1080 and bar height 150 it switches at an offset of 930.
            if (v < sW - mViewBinding.flBar.height) {
                mViewBinding.flBar.setBackgroundResource(R.drawable.goods_top_bar)
                mViewBinding.ivBack.setImageResource(R.drawable.arrow_back_white)
                mViewBinding.tvTitle.visibility = View.INVISIBLE
                mViewBinding.ivShare.setImageResource(R.drawable.shop_share)

                statusBarTextWhite = true
                BarUtils.setStatusBarLightMode(this@TbDetailActivity, false)
            } else {
                mViewBinding.flBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                mViewBinding.ivBack.setImageResource(R.drawable.arrow_back_black)
                mViewBinding.tvTitle.visibility = View.VISIBLE
                mViewBinding.ivShare.setImageResource(R.drawable.blog_share)

                statusBarTextWhite = false
                BarUtils.setStatusBarLightMode(this@TbDetailActivity, true)
            }
        })

        // 设置banner的初始高度
        val params = mViewBinding.banner.layoutParams as FrameLayout.LayoutParams
        params.height = sW

        mViewBinding.banner.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            override fun onPageSelected(p0: Int) {
                // Page indexes start at 0, so 1 is added for display.
                mViewBinding.tvPicCount.text = "${p0 + 1}/${mViewBinding.banner.adapter!!.count}"
            }

            override fun onPageScrollStateChanged(p0: Int) {
            }

        })
        // Assigning flags replaces all paint flags, so anti-aliasing is set again alongside the
        // strike-through.
        mViewBinding.tvCostPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG

        // The horizontal padding gives the outer edges of the two-column grid spacing.
        mViewBinding.rv.setPadding(SizeUtils.dp2px(5f),0, SizeUtils.dp2px(5f), 0)
        val lm = GridLayoutManager(this, 2)
        mViewBinding.rv.layoutManager = lm
        mViewBinding.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val lastVisiblePosition = lm.findLastVisibleItemPosition()
                    // More is loaded only when scrolling stops with the last grid cell visible,
                    // not on every scroll frame.
                    if (lastVisiblePosition == lm.itemCount - 1) {
                        // The in-flight flag stops a second idle event from requesting the same
                        // page twice. onFinish clears it.
                        if (mDataLoading) return
                        if (!mDataEnd) {
                            // The current page is saved before the increment so onFail can roll
                            // back and the next scroll retries the same page.
                            mTempPage = mPage
                            mPage++
                            mDataLoading = true
                            getGoodsListTask()
                        }
                    }
                }
            }
        })
        mAdapter = TbGoodsAdapter(this)
        mViewBinding.rv.adapter = mAdapter

        mViewBinding.tvLove.setOnClickListener {
            if (noLogin()) {
                ActivityUtils.startActivity(LoginRegisterActivity::class.java)
                return@setOnClickListener
            }
            // The collect state is flipped only in the success callbacks, so the button shows the
            // server-confirmed state.
            if (mGoods!!.isCollect == 0) {
                loveAddTask()
            } else {
                loveRemoveTask()
            }
        }
        mViewBinding.llLike.setOnClickListener {
            if (noLogin()) {
                ActivityUtils.startActivity(LoginRegisterActivity::class.java)
                return@setOnClickListener
            }
            if (mGoods!!.isCollect == 0) {
                loveAddTask()
            } else {
                loveRemoveTask()
            }
        }
        mViewBinding.llCoupon.setOnClickListener {
            this.toGoods()
        }
        mViewBinding.tvShopEntry.setOnClickListener {
            this.toShop()
        }
        mViewBinding.tvGoodsEntry.setOnClickListener {
            this.toGoods()
        }
        mViewBinding.ivBack.setOnClickListener { finish() }
        mViewBinding.ivShare.setOnClickListener { }

        mViewBinding.llShop.setOnClickListener {
            this.toShop()
        }
        // The false argument keeps MainActivity and finishes every activity above it.
        mViewBinding.llHome.setOnClickListener {
            ActivityUtils.finishToActivity(
                    MainActivity::class.java, false)
        }
        mViewBinding.tvBuy.setOnClickListener {
            this.toGoods()
        }
    }

    /**
     * 设置商品详情
     */
    private fun setDetail() {
        if (null != mGoods) {
            val imgs = mGoods!!.small_images.string
            val adapter = BuyDetailBannerAdapter(this, null, null,imgs)
            mViewBinding.banner.adapter = adapter
            // onPageSelected does not fire for the initial page, so the counter is filled here.
            mViewBinding.tvPicCount.text = "1/${adapter.count}"

            val iconSize = SizeUtils.dp2px(16f)
            val iconBp = ImageUtils.compressByScale(
                    ImageUtils.getBitmap(R.drawable.home_taobao), iconSize,iconSize)
            val iconVis = VerticalImageSpan(this, iconBp)

            // The leading space is a placeholder that the icon span covers (index 0 to 1), so the
            // title text starts after the icon.
            val span = SpannableStringBuilder(" ")
            span.setSpan(iconVis, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            span.append(mGoods?.title)
            mViewBinding.tvName.text = span

            // 商品到手价
            val finalPrice = mGoods!!.zk_final_price
            val coupon = mGoods!!.coupon_amount
            // The shown price is the discounted price minus the coupon. For example, 59.90 - 10 =
            // 49.90.
            val sub = CommonHelper.mathSubtract(finalPrice, coupon)
            mViewBinding.tvSellPrice.text = CommonHelper.mathRound(sub.toString(), 2)

            mViewBinding.tvCostPrice.text = "￥" + CommonHelper.mathRound(mGoods!!.reserve_price, 2)

            mViewBinding.tvCount.text = "${mGoods!!.volume}件"

            mViewBinding.tvCouponFee.text = mGoods!!.coupon_amount

            mViewBinding.tvCouponTime.text =
                    "${mGoods!!.coupon_start_time}至${mGoods!!.coupon_end_time}"

            mViewBinding.tvShopName.text = mGoods!!.shop_title
            mViewBinding.ivShopLogo.setImageResource(R.drawable.home_taobao)

            // commission_rate is scaled by 0.0001, so 1500 becomes 0.15.
            val commissionRate = CommonHelper.mathMultiply(mGoods!!.commission_rate, "0.0001")
            // The commission is based on zk_final_price before the coupon. For example, 100 × 0.15
            // = 15.
            val commission = CommonHelper.mathMultiply(mGoods!!.zk_final_price, commissionRate.toString())
            // The saving is the coupon plus the commission. For example, 10 + 15 = 25, shown
            // rounded to 2 decimals.
            val saving = CommonHelper.mathAdd(mGoods!!.coupon_amount, commission.toString())

            mViewBinding.tvBuy.text = "购买省${CommonHelper.mathRound(saving.toString(), 2)}"
        }
        // This runs outside the null check and reads mGoods directly.
        setLoveStatus()
    }

    private fun setLoveStatus() {
        if (1 == mGoods!!.isCollect) {
            mViewBinding.tvLove.setCompoundDrawablesWithIntrinsicBounds(
                    0, R.drawable.media_detail_like_y, 0, 0)
            mViewBinding.tvLove.setTextColor(
                    ContextCompat.getColor(this, R.color.txt_red))
            mViewBinding.tvLove.text = "已收藏"
            mViewBinding.ivLike.setImageResource(R.drawable.media_detail_like_y)
        } else {
            mViewBinding.tvLove.setCompoundDrawablesWithIntrinsicBounds(
                    0, R.drawable.media_detail_like_n, 0, 0)
            mViewBinding.tvLove.setTextColor(
                    ContextCompat.getColor(this, R.color.txt_gray))
            mViewBinding.tvLove.text = "收藏"
            mViewBinding.ivLike.setImageResource(R.drawable.media_detail_like_n)
        }
    }

    /**
     * 跳转商品
     */
    private fun toGoods() {
        if (noLogin()) {
            ActivityUtils.startActivity(LoginRegisterActivity::class.java)
            return
        }
        // Two logins are needed: the app account first, then the Alibc account. After the Alibc
        // login shows, nothing opens, and the user has to tap again.
        val loginService = AlibcLogin.getInstance()
        if (!loginService.isLogin) {
            loginService.showLogin(object : AlibcLoginCallback {
                override fun onSuccess(p0: Int, p1: String?, p2: String?) {
                    LogUtils.e("login code : $p0")
                }

                override fun onFailure(p0: Int, p1: String?) {
                    LogUtils.e("code : $p0 ; msg : $p1")
                    ToastUtils.showShort(p1)
                }
            })
            return
        }
        val showUrl = AlibcDetailPage(mGoods!!.item_id.toString())
        val showParams = AlibcShowParams()
        showParams.openType = OpenType.Native
        // user_type 1 opens the tmall client, and any other value opens taobao.
        showParams.clientType =
                if (mGoods!!.user_type == 1) "tmall" else "taobao"
        // If the native client cannot open, the SDK falls back to its download mode.
        showParams.nativeOpenFailedMode = AlibcFailModeType.AlibcNativeFailModeJumpDOWNLOAD
        showParams.backUrl = "alisdk://"

        val taokeParams = AlibcTaokeParams("", "", "")
        taokeParams.pid = "YOUR_TAOKE_PID"
        taokeParams.adzoneid = "YOUR_ADZONE_ID"
        // unionId carries the app user's id, so the SDK call is attributed to this account.
        taokeParams.unionId = getUser_2()!!.id.toString()
        taokeParams.subPid = "YOUR_TAOKE_PID"
        taokeParams.extraParams = hashMapOf()
        taokeParams.extraParams["taokeAppkey"] = "YOUR_TAOKE_APP_KEY"
        // sellerId ties the taoke request to the item's shop.
        taokeParams.extraParams["sellerId"] = mGoods!!.seller_id.toString()

        val trackParam = hashMapOf<String, String>()

        // The "detail" biz code pairs with AlibcDetailPage. toShop uses "shop" with AlibcShopPage.
        AlibcTrade.openByBizCode(
                this, showUrl, null,
                WebViewClient(), WebChromeClient(),
                "detail", showParams, taokeParams,
                trackParam, object : AlibcTradeCallback {
            override fun onFailure(p0: Int, p1: String?) {
                LogUtils.e("code=$p0;msg=$p1")
            }

            override fun onTradeSuccess(p0: AlibcTradeResult?) {
                LogUtils.e("open success")
            }
        })
    }

    /**
     * 淘宝店铺
     */
    private fun toShop() {
        if (noLogin()) {
            ActivityUtils.startActivity(LoginRegisterActivity::class.java)
            return
        }
        val loginService = AlibcLogin.getInstance()
        if (!loginService.isLogin) {
            loginService.showLogin(object : AlibcLoginCallback {
                override fun onSuccess(p0: Int, p1: String?, p2: String?) {
                    LogUtils.e("login code : $p0")
                }

                override fun onFailure(p0: Int, p1: String?) {
                    LogUtils.e("code : $p0 ; msg : $p1")
                    ToastUtils.showShort(p1)
                }
            })
            return
        }
        // The shop page is keyed by seller_id, not item_id.
        val showUrl = AlibcShopPage(mGoods!!.seller_id.toString())
        val showParams = AlibcShowParams()
        showParams.openType = OpenType.Native
        showParams.clientType =
                if (mGoods!!.user_type == 1) "tmall" else "taobao"
        showParams.nativeOpenFailedMode = AlibcFailModeType.AlibcNativeFailModeJumpDOWNLOAD
        showParams.backUrl = "alisdk://"

        val taokeParams = AlibcTaokeParams("", "", "")
        taokeParams.pid = "YOUR_TAOKE_PID"
        taokeParams.adzoneid = "YOUR_ADZONE_ID"
        taokeParams.unionId = getUser_2()!!.id.toString()
        taokeParams.subPid = "YOUR_TAOKE_PID"
        taokeParams.extraParams = hashMapOf()
        taokeParams.extraParams["taokeAppkey"] = "YOUR_TAOKE_APP_KEY"
        taokeParams.extraParams["sellerId"] = mGoods!!.seller_id.toString()

        val trackParam = hashMapOf<String, String>()

        AlibcTrade.openByBizCode(
                this, showUrl, null,
                WebViewClient(), WebChromeClient(),
                "shop", showParams, taokeParams,
                trackParam, object : AlibcTradeCallback {
            override fun onFailure(p0: Int, p1: String?) {
                LogUtils.e("code=$p0;msg=$p1")
            }

            override fun onTradeSuccess(p0: AlibcTradeResult?) {
                LogUtils.e("open success")
            }
        })
    }

    /**
     * 初始化第一页
     */
    private fun get1stPage() {
        // Page 1 is loaded as a reset. The old page number is kept so that a failure restores it.
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getGoodsListTask()
    }

    /**
     * 查询一类商品
     */
    fun getGoodsListTask() {
        if (null == netSubscriber) return
        netSubscriber!!.tbLikeList(mGoods!!.category_id.toString(), mPage,
                object : NetStateCallback<PageModel<TbGoods>> {
            override fun onSuccess(t: PageModel<TbGoods>) {
                val records = t.records
                // Page 1 replaces the list. The end is reached once the adapter holds at least the
                // server's total, so a short first page never triggers paging.
                if (mPage == 1) {
                    mAdapter!!.refreshData(records)
                    mDataEnd = mAdapter!!.itemCount >= t.total
                } else {
                    // On later pages, an empty or null page marks the end. A non-empty page is
                    // appended even if it brings the count past total.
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
                // Undoes the increment made before the request, so the failed page is requested
                // again later.
                mPage = mTempPage
            }

            override fun onFinish() {
                super.onFinish()
                // This runs after both success and failure, so paging is always unlocked again.
                mDataLoading = false
            }
        })
    }

    private fun loveAddTask() {
        if (null == netSubscriber) return
        netSubscriber!!.tbLikeAdd(mGoods!!.item_id.toString(),
                JsonHelper.toJson(mGoods)!!,
                object : NetStateCallback<SimpleResponse> {
            override fun onSuccess(t: SimpleResponse) {
                // Local state changes only after the server accepts, then the icons and text are
                // redrawn.
                mGoods!!.isCollect = 1
                setLoveStatus()
            }
        })
    }

    private fun loveRemoveTask() {
        // The remove call sends a JSON array of item ids, here holding a single id.
        val id = arrayOf(mGoods!!.item_id.toString())
        if (null == netSubscriber) return
        netSubscriber!!.tbLikeRemove(JsonHelper.toJson(id)!!,
                object : NetStateCallback<SimpleResponse> {
            override fun onSuccess(t: SimpleResponse) {
                mGoods!!.isCollect = 0
                setLoveStatus()
            }
        })
    }
}
