/*
 * Shows one goods item passed in through the intent and lets the user save it as a favourite or
 * open it in the external shopping app. The item fills a square image banner, a name led by a
 * small icon, prices worked out from cent values, a coupon block and a "save" total on the buy
 * button. Below it, a two-column grid pages in related goods through the network subscriber, with
 * page number, saved page, loading and end flags shared between the scroll listener and the
 * callbacks. The buy, coupon and shop entries all go through one path: login check, app-installed
 * check, then a jump link that is fetched once and cached. Favourite add and remove requests
 * change the item's collected flag only on success, then redraw both favourite views.
 */
package com.pelretra.yuejianghu.module.pinduoduo

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.support.design.widget.AppBarLayout
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.widget.FrameLayout
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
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
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Reuses the Taobao detail layout binding for this item type.
 */
class PddDetailActivity : BaseActivity() {

    /**
     * Must run before any use of mViewBinding, because the lateinit binding is only assigned here.
     */
    override fun getLayoutRoot(): View {
        mViewBinding = ActivityTaobaoDetailBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    /**
     * Only the title frame is handed back to the base class for margin handling.
     */
    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.flTitle)
    }

    private lateinit var mViewBinding: ActivityTaobaoDetailBinding
    private var mGoods: PddGoods? = null

    override fun afterCreate() {
        statusBarTextWhite = true
        initView()
        // The "goods" extra must be present, because a missing extra fails this non-null cast. It
        // is read after initView but before setDetail and get1stPage, which both need it.
        mGoods = intent.getSerializableExtra("goods") as PddGoods
        setDetail()
        get1stPage()
    }

    private fun initView() {
        // The banner is made square, so its height equals the screen width.
        val bannerHeight = ScreenUtils.getScreenWidth()
        // The offset is negative as the bar collapses, so its absolute value is compared. On a
        // 1080 px screen with a 150 px bar, the style switches to the white bar once the offset
        // reaches 930.
        mViewBinding.topBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, i ->
            val offset = Math.abs(i)
            if (offset < bannerHeight - mViewBinding.flBar.height) {
                mViewBinding.flBar.setBackgroundResource(R.drawable.goods_top_bar)
                mViewBinding.ivBack.setImageResource(R.drawable.arrow_back_white)
                mViewBinding.tvTitle.visibility = View.INVISIBLE
                mViewBinding.ivShare.setImageResource(R.drawable.shop_share)
                statusBarTextWhite = true
                BarUtils.setStatusBarLightMode(this, false)
            } else {
                mViewBinding.flBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                mViewBinding.ivBack.setImageResource(R.drawable.arrow_back_black)
                mViewBinding.tvTitle.visibility = View.VISIBLE
                mViewBinding.ivShare.setImageResource(R.drawable.blog_share)
                statusBarTextWhite = false
                BarUtils.setStatusBarLightMode(this, true)
            }
        })

        val bannerLayoutParams = mViewBinding.banner.layoutParams as FrameLayout.LayoutParams
        bannerLayoutParams.height = bannerHeight

        mViewBinding.banner.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {

            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            override fun onPageSelected(page: Int) {
                // Page indexes start at zero, so the label shows page + 1. The adapter is already
                // set by setDetail before any page can be selected.
                mViewBinding.tvPicCount.text = "${page + 1}/${mViewBinding.banner.adapter!!.count}"
            }
        })
        // Assigning flags replaces the existing ones, so anti-aliasing is added back next to the
        // strike-through on the original price.
        mViewBinding.tvCostPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG

        val rvPadding = SizeUtils.dp2px(5f)
        mViewBinding.rv.setPadding(rvPadding, 0, rvPadding, 0)
        val gm = GridLayoutManager(this, 2)
        mViewBinding.rv.layoutManager = gm

        mViewBinding.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Loads more only when scrolling stops with the last item visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && gm.findLastVisibleItemPosition() == gm.itemCount - 1) {
                    // Prevents a second request while one is still in flight.
                    if (mDataLoading) {
                        return
                    }
                    if (!mDataEnd) {
                        // Keeps the current page so onFail can roll mPage back.
                        mTempPage = mPage
                        mPage++
                        mDataLoading = true
                        getGoodsListTask()
                    }
                }
            }
        })

        mAdapter = PddGoodsAdapter(this)
        mViewBinding.rv.adapter = mAdapter

        // A collected flag of "0" adds the item. Any other value removes it.
        mViewBinding.tvLove.setOnClickListener {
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

        mViewBinding.llCoupon.setOnClickListener {
            toGoods()
        }

        mViewBinding.tvShopEntry.setOnClickListener {
            toShop()
        }

        mViewBinding.tvGoodsEntry.setOnClickListener {
            toGoods()
        }

        mViewBinding.ivBack.setOnClickListener { finish() }

        mViewBinding.ivShare.setOnClickListener {
        }

        mViewBinding.llShop.setOnClickListener {
            toShop()
        }

        mViewBinding.llHome.setOnClickListener {
            // Closes the activities above MainActivity but keeps MainActivity open.
            ActivityUtils.finishToActivity(MainActivity::class.java, false)
        }

        mViewBinding.tvBuy.setOnClickListener {
            toGoods()
        }
    }

    private fun setDetail() {
        mGoods?.let { goods ->
            val urls = arrayListOf<String>()
            // The banner holds only the single main image.
            urls.add(goods.goodsImageUrl)
            val adapter = BuyDetailBannerAdapter(this, null, null, urls)
            mViewBinding.banner.adapter = adapter
            mViewBinding.tvPicCount.text = "1/${adapter.count}"

            val iconInSideLength = SizeUtils.dp2px(16f)
            val b = ImageUtils.getBitmap(R.drawable.icon_pdd)
            val newB = ImageUtils.compressByScale(b, iconInSideLength, iconInSideLength)
            val span = VerticalImageSpan(this, newB)

            // The single space is a placeholder that the 16 dp icon span covers.
            // EXCLUSIVE_EXCLUSIVE keeps the name appended after it from being drawn inside the
            // span.
            val spanStr = SpannableStringBuilder(" ")
            spanStr.setSpan(span, 0, spanStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spanStr.append(goods.goodsName)
            mViewBinding.tvName.text = spanStr

            // Prices arrive in cents, so 2990 becomes 29.90 and is shown struck through.
            var originFee = CommonHelper.mathMultiply(goods.minNormalPrice.toString(), "0.01")
            mViewBinding.tvCostPrice.text = "￥${CommonHelper.mathRound(originFee.toString(), 2)}"
            // The sell price and the commission start from the group price, 1990 being 19.90.
            originFee = CommonHelper.mathMultiply(goods.minGroupPrice.toString(), "0.01")

            var couponFee = 0.0
            // With a group price of 1990 and a coupon discount of 300, the sell price becomes
            // 19.90 − 3.00 = 16.90.
            if (goods.isHasCoupon) {
                couponFee = CommonHelper.mathMultiply(goods.couponDiscount.toString(), "0.01")
                originFee = CommonHelper.mathSubtract(originFee.toString(), couponFee.toString())
                mViewBinding.tvCouponFee.text = CommonHelper.mathRound(couponFee.toString(), 2)
                // Coupon start and end are formatted as millisecond timestamps into a day range.
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                mViewBinding.tvCouponTime.text =
                    "${TimeUtils.millis2String(goods.couponStartTime, sdf)}至${TimeUtils.millis2String(goods.couponEndTime, sdf)}"
            } else {
                // Without a coupon the block is hidden and couponFee stays 0, so the savings are
                // the commission alone.
                mViewBinding.llCoupon.visibility = View.GONE
            }

            // commission = final price × promotion rate (given in thousandths)
            var commission = CommonHelper.mathMultiply(goods.promotionRate.toString(), "0.001")
            // A promotion rate of 50 gives 0.05, and 16.90 × 0.05 = 0.845.
            commission = CommonHelper.mathMultiply(originFee.toString(), commission.toString())
            mViewBinding.tvSellPrice.text = CommonHelper.mathRound(originFee.toString(), 2)

            // The buy button shows coupon plus commission, for example 3.00 + 0.845, passed
            // through mathRound at two places.
            var promotionFee = CommonHelper.mathAdd(couponFee.toString(), commission.toString())
            mViewBinding.tvBuy.text =
                "购买省${CommonHelper.mathRound(promotionFee.toString(), 2)}"

            mViewBinding.tvCount.text = "${goods.salesTip}件"

            mViewBinding.tvShopName.text = goods.mallName

            mViewBinding.ivShopLogo.setImageResource(R.drawable.icon_pdd)
        }

        // Runs outside the let block and dereferences mGoods, so it relies on the item having been
        // read.
        setLoveStatus()
    }

    /**
     * The jump link, fetched on the first buy tap and reused after that.
     */
    private var mUrlBean: UrlBean? = null

    private fun setLoveStatus() {
        // Only "1" draws the collected state. The text, icon and bottom like image are updated
        // together.
        if ("1" == mGoods!!.isCollect) {
            mViewBinding.tvLove.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.drawable.media_detail_like_y,
                0,
                0
            )
            mViewBinding.tvLove.setTextColor(ContextCompat.getColor(this, R.color.txt_red))
            mViewBinding.tvLove.text = "已收藏"
            mViewBinding.ivLike.setImageResource(R.drawable.media_detail_like_y)
        } else {
            mViewBinding.tvLove.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.drawable.media_detail_like_n,
                0,
                0
            )
            mViewBinding.tvLove.setTextColor(ContextCompat.getColor(this, R.color.txt_gray))
            mViewBinding.tvLove.text = "收藏"
            mViewBinding.ivLike.setImageResource(R.drawable.media_detail_like_n)
        }
    }

    /**
     * Checks run in this order: login, then whether the app is installed, then fetch or reuse the
     * link.
     */
    private fun toGoods() {
        if (noLogin()) {
            ActivityUtils.startActivity(LoginRegisterActivity::class.java)
        } else if (CommonHelper.isAppAvailable("com.xunmeng.pinduoduo")) {
            if (mUrlBean == null) {
                // getUrlTask calls jump itself on success, so the first tap both fetches and opens
                // the link.
                getUrlTask()
            } else {
                jump()
            }
        } else {
            ToastUtils.showShort("未安装拼多多")
        }
    }

    private fun toShop() {
        // The shop entries open the same goods link.
        toGoods()
    }

    private fun jump() {
        // The schema URL is opened with ACTION_VIEW so the installed app can handle it.
        val data = Uri.parse(mUrlBean!!.schemaUrl)
        startActivity(Intent(Intent.ACTION_VIEW, data))
    }

    private var mAdapter: PddGoodsAdapter? = null
    /**
     * Paging state: mPage is the page being requested, mTempPage is the page to restore on
     * failure, and the two flags gate the scroll listener.
     */
    var mPage = 1
    var mTempPage = 1
    var mDataLoading = false
    var mDataEnd = false

    private fun get1stPage() {
        mTempPage = mPage
        // Saves the old page before resetting to 1, so a failed first load restores it.
        mPage = 1
        mDataLoading = true
        getGoodsListTask()
    }

    fun getGoodsListTask() {
        netSubscriber?.let {
            it.pddLikeList(mGoods!!.optId, null, mPage, object : NetStateCallback<PageModel<PddGoods>> {
                override fun onSuccess(t: PageModel<PddGoods>) {
                    val data = t.records

                    // Page 1 replaces the list, and the end is reached once the shown items cover
                    // the total, for example 20 items against a total of 20.
                    if (mPage == 1) {
                        mAdapter!!.refreshData(data)
                        mDataEnd = mAdapter!!.getItemCount() >= t.total
                    } else {
                        // For later pages, an empty or null page marks the end and shows a "no
                        // more" toast.
                        if (data.isNullOrEmpty()) {
                            mDataEnd = true
                            ToastUtils.showShort("没有更多了")
                        } else {
                            mAdapter!!.addMoreData(data)
                        }
                    }
                }

                override fun onFail(e: Throwable) {
                    super.onFail(e)
                    // Rolls back the page so the next scroll to the bottom asks for the same page
                    // again.
                    mPage = mTempPage
                }

                override fun onFinish() {
                    super.onFinish()
                    // Clears the flag so the scroll listener can request again.
                    mDataLoading = false
                }
            })
        }
    }

    private fun loveAddTask() {
        netSubscriber?.let {
            // Sends the item's sign along with the whole item as JSON. The local flag only flips
            // after a successful response.
            it.pddLikeAdd(mGoods!!.goodsSign, JsonHelper.toJson(mGoods)!!, object : NetStateCallback<SimpleResponse> {
                override fun onSuccess(t: SimpleResponse) {
                    mGoods!!.isCollect = "1"
                    setLoveStatus()
                }
            })
        }
    }

    private fun loveRemoveTask() {
        // Removal takes a JSON array of signs, here holding only this item's sign.
        val list = arrayOf(mGoods!!.goodsSign)
        netSubscriber?.let {
            it.pddLikeRemove(JsonHelper.toJson(list)!!, object : NetStateCallback<SimpleResponse> {
                override fun onSuccess(t: SimpleResponse) {
                    mGoods!!.isCollect = "0"
                    setLoveStatus()
                }
            })
        }
    }

    private fun getUrlTask() {
        netSubscriber?.let {
            // Stores the returned link so later taps skip the request, then opens it.
            it.pddJumpUrl(mGoods!!.goodsSign, object : NetStateCallback<UrlBean> {
                override fun onSuccess(t: UrlBean) {
                    mUrlBean = t
                    jump()
                }
            })
        }
    }
}
