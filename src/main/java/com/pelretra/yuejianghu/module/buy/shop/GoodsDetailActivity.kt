/*
 * Shows one shop product: it reads the product id from the launching intent, fetches the product,
 * and fills every section of the page from the single GoodsBean kept in mGoods. Click handlers
 * read mGoods, so several of them do nothing until that first load has finished. The sku, coupon
 * and share popups are each built on first use and then reused, so they keep the lists they were
 * built with. Network replies come back through NetStateCallback.onSuccess, which updates mGoods
 * fields and then redraws only the affected views. A scroll listener switches the title bar
 * between a transparent style over the square banner and a white style below it.
 */
package com.pelretra.yuejianghu.module.buy.shop

import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v7.widget.GridLayoutManager
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.bean.ShareBean
import com.pelretra.yuejianghu.databinding.ActivityGoodsDetailBinding
import com.pelretra.yuejianghu.databinding.ItemBuyCommentBinding
import com.pelretra.yuejianghu.helper.CommonHelper
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.helper.GridItemDecoration
import com.pelretra.yuejianghu.helper.JsonHelper
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.buy.BuyCommentActivity
import com.pelretra.yuejianghu.module.buy.BuyDetailBannerAdapter
import com.pelretra.yuejianghu.module.buy.CartActivity
import com.pelretra.yuejianghu.module.buy.CommentPicAdapter
import com.pelretra.yuejianghu.module.buy.CouponBean
import com.pelretra.yuejianghu.module.buy.shop.order.ShopOrderAddActivity
import com.pelretra.yuejianghu.module.buy.shop.order.ShopOrderConfirmBean
import com.pelretra.yuejianghu.module.client.VipActivity
import com.pelretra.yuejianghu.module.client.login.LoginRegisterActivity
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.SimpleResponse
import com.pelretra.yuejianghu.view.CouponGetPopup
import com.pelretra.yuejianghu.view.SharePopup
import com.jalnevo.ali.player.JzVd

/**
 * 用户 - 商城 - 商品详情
 */
class GoodsDetailActivity : BaseActivity() {

    /**
     * Assigned in getLayoutRoot. Every other method reads it, so none of them may run before that
     * call.
     */
    private lateinit var mViewBinding: ActivityGoodsDetailBinding

    /**
     * Product id from the intent extra "id". When the extra is missing it stays 0, and that 0 is
     * still sent in every request below.
     */
    private var mId = 0
    /**
     * Null until the first goods request succeeds. After that the same object is kept, and later
     * requests and the sku popup only change fields on it.
     */
    private var mGoods: GoodsBean? = null
    private var mSkuPopup: SkuSelectPopup? = null // Sku选择菜单
    private var mCouponPopup: CouponGetPopup? = null // 优惠券领取菜单
    private var mSharePop: SharePopup? = null // 分享菜单
    /**
     * Share data is fetched on the first share tap and reused for every later tap.
     */
    private var mShareBean: ShareBean? = null

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityGoodsDetailBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.flTitle)
    }

    /**
     * initView only attaches listeners, so it can safely run before mId is read and before the
     * product request is sent.
     */
    override fun afterCreate() {
        statusBarTextWhite = true

        initView()

        mId = intent.getIntExtra("id", 0)

        getGoodsInfoTask()
    }

    /**
     * Stops any banner video when the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        JzVd.releaseAllVideos()
    }

    /**
     * Lets the share SDK free what it holds for this activity before the activity itself is torn
     * down.
     */
    override fun onDestroy() {
        UMShareAPI.get(this).release()
        super.onDestroy()
    }

    /**
     * When the video player consumes the back press, the activity stays open.
     */
    override fun onBackPressed() {
        if (JzVd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    /**
     * The share SDK needs these results forwarded to finish its callbacks after the user returns
     * from another app.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 提供分享相关
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    private fun initView() {
        val screenWidth = ScreenUtils.getScreenWidth()

        // The banner is made square at screen width, so the bar turns white once the scroll passes
        // the banner minus the bar height. For example, with a width of 1080 and a bar of 200,
        // scrollY 879 is transparent and 880 is white. Every scroll event reapplies the style,
        // even when the side has not changed.
        mViewBinding.nsv.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            // 未滚出轮播区域时顶部栏透明
            if (scrollY < screenWidth - mViewBinding.flTop.height) {
                mViewBinding.flTop.setBackgroundResource(R.drawable.goods_top_bar)
                mViewBinding.ivBack.setImageResource(R.drawable.arrow_back_white)
                mViewBinding.tvTitle.visibility = View.INVISIBLE
                mViewBinding.ivShare.setImageResource(R.drawable.shop_share)
                statusBarTextWhite = true
                BarUtils.setStatusBarLightMode(this, false)
            } else {
                mViewBinding.flTop.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                mViewBinding.ivBack.setImageResource(R.drawable.arrow_back_black)
                mViewBinding.tvTitle.visibility = View.VISIBLE
                mViewBinding.ivShare.setImageResource(R.drawable.blog_share)
                statusBarTextWhite = false
                BarUtils.setStatusBarLightMode(this, true)
                // Videos stop once the banner has mostly scrolled out of view.
                JzVd.releaseAllVideos()
            }
        }
        // 轮播控件设置为正方形
        val frameLayout = mViewBinding.vp.layoutParams as FrameLayout.LayoutParams
        // Height equals screen width, which is the square the scroll threshold above relies on.
        frameLayout.height = screenWidth
        mViewBinding.vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // The counter shows a 1-based position, so page 0 of 4 reads "1/4". The adapter is
            // only set in setDetail, and pages only exist after that.
            override fun onPageSelected(position: Int) {
                // 停止暂停视频
                JzVd.releaseAllVideos()
                // 切换视图重置
                mViewBinding.tvPicCount.text = (position + 1).toString() + "/" + mViewBinding.vp.adapter!!.count
            }

            override fun onPageScrollStateChanged(p0: Int) {

            }

        })
        // 属性图片
        mViewBinding.rv.layoutManager = GridLayoutManager(this, 3)
        // Three columns with 10dp gaps. Nested scrolling is off so the outer scroll view handles
        // all scrolling.
        mViewBinding.rv.addItemDecoration(GridItemDecoration(3, SizeUtils.dp2px(10f), false))
        mViewBinding.rv.isNestedScrollingEnabled = false

        mViewBinding.ivShopLogo.setRadius(5)
        // 悬浮收藏
        mViewBinding.tvLove.setOnClickListener {
            // Logged-out users are sent to login before the favourite state is even checked.
            if (noLogin()) {
                ActivityUtils.startActivity(LoginRegisterActivity::class.java)
            } else if (mGoods != null) {
                // This runs only once the goods has loaded. A tap that comes before the first
                // load finishes is ignored.
                if (mGoods!!.isLove == 0) {
                    loveAddTask()
                } else {
                    loveRemoveTask()
                }
            }
        }
        // 属性
        mViewBinding.llSku.setOnClickListener {
            // The sku row opens the popup in add-to-cart mode (TYPE_CART), the same as the
            // add-cart button.
            showSkuPopup(SkuSelectPopup.TYPE_CART)
        }
        // 优惠券
        mViewBinding.llCoupon.setOnClickListener {
            showCouponPop()
        }
        // 全部评论
        mViewBinding.tvReplyMore.setOnClickListener {
            // Opening all comments waits for the product to load, but it passes mId rather than
            // any id from mGoods.
            if (mGoods != null) {
                val intent = Intent(this, BuyCommentActivity::class.java)
                intent.putExtra("from", BuyCommentActivity.FROM_GOODS)
                intent.putExtra("id", mId)
                startActivity(intent)
            }
        }
        // 进入店铺
        mViewBinding.tvShopEntry.setOnClickListener {
            toShop()
        }
        // 返回按钮
        mViewBinding.ivBack.setOnClickListener {
            finish()
        }
        mViewBinding.ivShare.setOnClickListener {
            // The first tap fetches share data, and shareGetTask opens the popup once the data
            // arrives.
            if (mShareBean == null) {
                shareGetTask()
            } else {
                showShare()
            }
        }
        // 进入店铺
        mViewBinding.llShop.setOnClickListener {
            toShop()
        }
        // 客服咨询
        mViewBinding.llChat.setOnClickListener {

        }
        // 进入购物车
        mViewBinding.llCart.setOnClickListener {
            if (noLogin()) {
                ActivityUtils.startActivity(LoginRegisterActivity::class.java)
            } else {
                ActivityUtils.startActivity(CartActivity::class.java)
            }
        }
        // 加入购物车
        mViewBinding.tvAddCart.setOnClickListener {
            // The same popup instance serves both buttons. Only the type passed to show differs.
            showSkuPopup(SkuSelectPopup.TYPE_CART)
        }
        // 立即购买
        mViewBinding.tvBuy.setOnClickListener {
            showSkuPopup(SkuSelectPopup.TYPE_BUY)
        }
        // 收货地址列表
        mViewBinding.llAddress.setOnClickListener {

        }
        // 会员
        mViewBinding.flVip.setOnClickListener {
            // Logged-out users go to login instead of the VIP page.
            if (noLogin()) {
                ActivityUtils.startActivity(LoginRegisterActivity::class.java)
            } else {
                ActivityUtils.startActivity(VipActivity::class.java)
            }
        }
    }

    /**
     * 商品信息
     */
    private fun setDetail() {
        // 轮播图
        val adapter = BuyDetailBannerAdapter(this, mGoods!!.aliVideoId, mGoods!!.videoCover, mGoods!!.imageList)
        mViewBinding.vp.adapter = adapter
        // Set here because onPageSelected does not fire for the initial page.
        mViewBinding.tvPicCount.text = "1/" + adapter.count

        mViewBinding.tvName.text = mGoods!!.title
        mViewBinding.tvContent.text = mGoods!!.description
        // The address row is hidden when the product has no address.
        if (mGoods!!.address == null) {
            mViewBinding.llAddress.visibility = View.GONE
        } else {
            mViewBinding.llAddress.visibility = View.VISIBLE
            mViewBinding.tvAddress.text = mGoods!!.address!!.address
        }
        // The row is hidden for a null or empty coupon list. That keeps showCouponPop, which
        // dereferences couponList with !!, out of reach when there are no coupons.
        mViewBinding.llCoupon.visibility = if (mGoods!!.couponList.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // The shop card is filled only when a shop is present. Otherwise its views keep their
        // layout defaults.
        mGoods!!.shop?.let {
            GlideEngine.loadImage(this, it.logo, mViewBinding.ivShopLogo, R.drawable.default_image)
            mViewBinding.tvShopName.text = it.name
            mViewBinding.tvGoodsCount.text = "在售商品 ${it.goodsCount} 件"
        }
        // 展示详情
        mViewBinding.llPic.removeAllViews()
        mGoods!!.detailImageList?.let {
            // Full width with wrap-content height. With adjustViewBounds, each image's height
            // follows its aspect ratio once Glide loads it.
            val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            )
            for (image in it) {
                val view = ImageView(this)
                view.adjustViewBounds = true
                mViewBinding.llPic.addView(view, params)
                GlideEngine.loadImage(this@GoodsDetailActivity, image.url, view)
            }
        }
        // 最新一条评论
        mViewBinding.flReply.removeAllViews()
        mGoods!!.newComment?.let {
            val binding = ItemBuyCommentBinding.inflate(layoutInflater)
            // The CommentHolder constructor sets up the comment image grid before the data is
            // bound.
            val holder = CommentHolder(binding)
            GlideEngine.loadRoundImage(this, it.userAvatar, holder.ivAvatar, R.drawable.default_avatar)
            holder.tvNickname.text = it.nickname
            holder.llStar.removeAllViews()
            addStar(holder.llStar, it.starLevel)
            holder.tvTime.text = TimeUtils.getFriendlyTimeSpanByNow(it.createTime)
            holder.tvSpec.text = it.spuContent
            holder.tvContent.text = it.content
            // 评论图片
            if (it.imageList.isNullOrEmpty()) {
                holder.rv.visibility = View.GONE
            } else {
                holder.rv.visibility = View.VISIBLE
                val list = ArrayList<LocalMedia>()
                for (s in it.imageList!!) {
                    // Each image URL is wrapped as an image-type LocalMedia, with its extension
                    // taken from the URL, so CommentPicAdapter can display it.
                    list.add(LocalMedia(s, 0,
                            PictureMimeType.ofImage(),
                            FileUtils.getFileExtension(s)))
                }
                holder.rv.adapter = CommentPicAdapter(this, list)
            }
            mViewBinding.flReply.addView(binding.root)
        }
        // sku图片
        if (mGoods!!.shopSkuList.isNullOrEmpty()) {
            mViewBinding.rv.visibility = View.GONE
        } else {
            mViewBinding.rv.visibility = View.VISIBLE
            mViewBinding.rv.adapter = GoodsSkuAdapter(this, mGoods!!.shopSkuList!!)
        }
        // 是否点赞
        setLoveStatus()
        // 默认sku
        setSku()
    }

    /**
     * 收藏、vip、积分
     */
    private fun setLoveStatus() {
        mViewBinding.tvLove.run {
            // Only isLove == 1 shows the favourited style. Any other value shows the plain one.
            if (mGoods!!.isLove == 1) {
                setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.media_detail_like_y, 0, 0)
                setTextColor(ContextCompat.getColor(this@GoodsDetailActivity, R.color.txt_red))
                text = "已收藏"
            } else {
                setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.media_detail_like_n, 0, 0)
                setTextColor(ContextCompat.getColor(this@GoodsDetailActivity, R.color.txt_gray))
                text = "收藏"
            }
        }
        // The VIP upsell shows only when isVip is 0.
        mViewBinding.flVip.visibility = if (mGoods!!.isVip == 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Logged out, the points text is empty. Logged in, getUser_2() is assumed to return a
        // user.
        mViewBinding.tvPoint.text = if (noLogin()) {
            ""
        } else {
            "可用积分" + getUser_2()!!.jhPoint
        }
    }

    /**
     * sku价格
     */
    private fun setSku() {
        // Without a current sku nothing is written, so the views keep whatever they showed before.
        if (mGoods!!.currentSku != null) {
            mViewBinding.tvSellPrice.text = mGoods!!.currentSku!!.priceDesc
            // A vipPrice of 0 means no VIP price. INVISIBLE keeps the space in the layout so
            // neighbouring views don't shift.
            if (mGoods!!.currentSku!!.vipPrice == 0) {
                mViewBinding.tvVipPrice.visibility = View.INVISIBLE
            } else {
                mViewBinding.tvVipPrice.visibility = View.VISIBLE
                mViewBinding.tvVipPrice.text = "会员价${mGoods!!.currentSku!!.vipPrice}"
            }
            mViewBinding.tvSku.text = mGoods!!.currentSku!!.spuContent
            mViewBinding.tvParam.text = "库存${mGoods!!.currentSku!!.stockCount} 已售${mGoods!!.currentSku!!.sellCount}"
        }
    }

    /**
     * Clamps the rating to 1..5, so 0 gives 1 star, 7 gives 5 and 3 gives 3. Each star is 10dp
     * square with a 5dp right margin.
     */
    private fun addStar(root: LinearLayout, count: Int) {
        val starCount = if (count < 1) {
            1
        } else {
            if (count > 5) 5 else count
        }
        val size = SizeUtils.dp2px(10f)
        val params = LinearLayout.LayoutParams(size, size)
        params.rightMargin = size / 2
        for (i in 0 until starCount) {
            val imageView = ImageView(this)
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            imageView.setImageResource(R.drawable.reply_star)
            root.addView(imageView, params)
        }
    }

    /**
     * 前往商店
     */
    private fun toShop() {
        // Does nothing until a loaded product has a shop. The shop id, not the goods id, is passed
        // on.
        if (mGoods?.shop != null) {
            val intent = Intent()
            intent.setClass(this, ShopGoodsActivity::class.java)
            intent.putExtra("id", mGoods!!.shop!!.id)
            startActivity(intent)
        }
    }

    /**
     * 选择sku。
     * @param type -1 立即购买 -2 加入购物车
     */
    private fun showSkuPopup(type: Int) {
        // Without a sku list the button does nothing.
        if (mGoods?.skuList != null) {
            // The popup is built once. Marking the matching sku with isCurrent = 1 beforehand lets
            // the popup start on the current sku. This step requires currentSku to be non-null.
            if (mSkuPopup == null) {
                // 默认当前sku
                for (sku in mGoods!!.skuList!!) {
                    if (sku.id == mGoods!!.currentSku!!.id) {
                        sku.isCurrent = 1
                        break
                    }
                }
                mSkuPopup = SkuSelectPopup(this, mGoods!!.skuList!!)
                mSkuPopup!!.onSkuOptionListener = object : SkuSelectPopup.OnSkuOptionListener {
                    override fun onSelected(sku: GoodsSkuBean) {
                        // A selection inside the popup replaces mGoods.currentSku, and the cart
                        // and order requests below then use that sku.
                        mGoods!!.currentSku = sku
                        setSku()
                    }

                    override fun onAddCart(count: String) {
                        addGoodsCartTask(count)
                    }

                    override fun onBuy(count: String) {
                        orderConfirmTask(count)
                    }

                }
            }
            // The type is passed on every show, so reopening in the other mode reuses the same
            // selection state.
            mSkuPopup!!.show(type)
        }
    }

    /**
     * 领取优惠券
     */
    private fun showCouponPop() {
        // Built once with the loaded coupon list. Login is checked when a coupon is claimed, not
        // when the popup opens.
        if (mCouponPopup == null) {
            mCouponPopup = CouponGetPopup(this, mGoods!!.couponList!!) { coupon: CouponBean ->
                if (noLogin()) {
                    ActivityUtils.startActivity(LoginRegisterActivity::class.java)
                } else {
                    couponGetTask(coupon)
                }
            }
        }
        mCouponPopup!!.showPopup()
    }

    private fun showShare() {
        if (mSharePop == null) {
            // Built once. Each of the four share items maps to a SHARE_MEDIA platform.
            mSharePop = SharePopup(this, false)
            mSharePop!!.onShareItemClickListener = object : SharePopup.OnShareItemClickListener {
                override fun onQQ() {
                    toShare(SHARE_MEDIA.QQ)
                }

                override fun onZone() {
                    toShare(SHARE_MEDIA.QZONE)
                }

                override fun onWX() {
                    toShare(SHARE_MEDIA.WEIXIN)
                }

                override fun onCircle() {
                    toShare(SHARE_MEDIA.WEIXIN_CIRCLE)
                }

                override fun onDownload() {

                }

            }
        }
        mSharePop!!.showPopup()
    }

    private fun toShare(action: SHARE_MEDIA) {
        // Builds a web link card from the cached share data. A thumbnail is added only when an
        // image URL is present.
        val web = UMWeb(mShareBean!!.sharLink)
        web.setTitle(mShareBean!!.shareTitle)
        web.setDescription(mShareBean!!.shareContent)
        mShareBean!!.sharImageUrl?.let {
            web.setThumb(UMImage(this, it))
        }
        // Only cancel and error give feedback to the user. Success and start are ignored.
        ShareAction(this).setPlatform(action).withMedia(web).setCallback(object : UMShareListener {
            override fun onCancel(p0: SHARE_MEDIA?) {
                ToastUtils.showShort("取消分享")
            }

            override fun onResult(p0: SHARE_MEDIA?) {

            }

            override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
                ToastUtils.showShort("分享失败")
            }

            override fun onStart(p0: SHARE_MEDIA?) {

            }

        }).share()
    }

    private fun getGoodsInfoTask() {
        // If netSubscriber is null, no request is made and the page stays empty.
        netSubscriber?.goodsInfoGet(mId, object : NetStateCallback<GoodsBean> {
            override fun onSuccess(t: GoodsBean) {
                // The first reply stores the whole bean and draws everything. A later reply only
                // copies isLove and isVip, so the user's sku choice in mGoods is kept.
                if (mGoods == null) {
                    mGoods = t
                    setDetail()
                } else {
                    mGoods!!.isLove = t.isLove
                    mGoods!!.isVip = t.isVip
                    setLoveStatus()
                }
            }

        })
    }

    /**
     * 单个商品加入购物车
     */
    private fun addGoodsCartTask(count: String) {
        // The single sku and count are put in one-element arrays and sent as JSON lists, for
        // example a sku id with count "2".
        val skuIds = arrayOf(mGoods!!.currentSku!!.id)
        val counts = arrayOf(count)
        netSubscriber?.goodsCartAdd(JsonHelper.toJson(skuIds)!!, JsonHelper.toJson(counts)!!, object : NetStateCallback<SimpleResponse> {
            override fun onSuccess(t: SimpleResponse) {
                ToastUtils.showShort("加入购物车成功")
            }

        })
    }

    /**
     * 生成订单，进入添加订单页
     */
    private fun orderConfirmTask(count: String) {
        val skuIds = arrayOf(mGoods!!.currentSku!!.id)
        val counts = arrayOf(count)
        val prices = arrayOf(mGoods!!.currentSku!!.buyPrice)
        // The total comes from CommonHelper.mathMultiply, given the current sku's buyPrice and the
        // count as strings.
        val totalPrice = CommonHelper.mathMultiply(mGoods!!.currentSku!!.buyPrice.toString(), count)
        // Note the argument order: counts, then sku ids, then prices. The cart call above takes
        // sku ids first.
        netSubscriber?.goodsOrderConfirm(
                JsonHelper.toJson(counts)!!,
                JsonHelper.toJson(skuIds)!!,
                JsonHelper.toJson(prices)!!,
                totalPrice.toString(),
                object : NetStateCallback<ShopOrderConfirmBean> {
                    override fun onSuccess(t: ShopOrderConfirmBean) {
                        // The popup is dismissed only after the order is confirmed, so a failed
                        // request leaves it open.
                        mSkuPopup!!.dismiss()
                        val intent = Intent()
                        intent.setClass(this@GoodsDetailActivity, ShopOrderAddActivity::class.java)
                        // The confirmation bean is handed to the next page as JSON under "info",
                        // with "0" under "cart".
                        intent.putExtra("cart", "0")
                        intent.putExtra("info", JsonHelper.toJson(t))
                        startActivity(intent)
                    }

                })
    }

    /**
     * 点赞
     */
    private fun loveAddTask() {
        // The local flag changes only after the server accepts the request, so the icon never
        // shows a state the server refused.
        netSubscriber?.goodsLikeAdd(mId, object : NetStateCallback<SimpleResponse> {
            override fun onSuccess(t: SimpleResponse) {
                mGoods!!.isLove = 1
                setLoveStatus()
            }

        })
    }

    /**
     * 取消点赞
     */
    private fun loveRemoveTask() {
        // Removal sends the id inside a JSON array, while adding sends the bare id.
        netSubscriber?.goodsLikeRemove(JsonHelper.toJson(arrayOf(mId))!!, object : NetStateCallback<SimpleResponse> {
            override fun onSuccess(t: SimpleResponse) {
                mGoods!!.isLove = 0
                setLoveStatus()
            }

        })
    }

    /**
     * 领取优惠券
     */
    private fun couponGetTask(coupon: CouponBean) {
        // Success only shows a toast. The coupon list held by the popup is not refreshed.
        netSubscriber?.shopCouponGet(coupon.id, object : NetStateCallback<SimpleResponse> {
            override fun onSuccess(t: SimpleResponse) {
                ToastUtils.showShort("领取成功")
            }

        })
    }

    /**
     * 获取分享信息
     */
    private fun shareGetTask() {
        netSubscriber?.goodsShare(mId, object : NetStateCallback<ShareBean> {
            override fun onSuccess(t: ShareBean) {
                // The result is cached before the popup opens, so the next tap skips the request.
                mShareBean = t
                showShare()
            }

        })
    }

    /**
     * Holds the views of one inflated comment item. Its init sets up a 3-column image grid with
     * 5dp gaps, with nested scrolling off so the page's scroll view does the scrolling.
     */
    inner class CommentHolder(binding: ItemBuyCommentBinding) {
        val ivAvatar = binding.ivAvatar
        val tvNickname = binding.tvNickname
        val llStar = binding.llStar
        val tvTime = binding.tvTime
        val tvSpec = binding.tvSpec
        val tvContent = binding.tvContent
        val rv = binding.rv

        init {
            rv.layoutManager = GridLayoutManager(this@GoodsDetailActivity, 3)
            rv.addItemDecoration(GridItemDecoration(3, SizeUtils.dp2px(5f), false))
            rv.isNestedScrollingEnabled = false
        }
    }

}
