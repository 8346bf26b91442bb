/*
 * Shows one store item fetched by id. afterCreate first attaches every scroll and click handler in
 * initView, then reads the "id" extra and requests the item. The first successful response is kept
 * in mItem and drawn by setDetail, which ends by calling setLoveStatus and setSku. Most later
 * actions read mItem, so they either return early while it is null or assume it has loaded. The
 * SKU, coupon and share popups are built on first use and reused, and their callbacks start
 * network tasks that update mItem and parts of the screen.
 */
package com.pelretra.yuejianghu.module.buy.store

import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.GridLayoutManager
import android.view.View
import android.view.ViewGroup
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
import com.pelretra.yuejianghu.databinding.ActivityItemDetailBinding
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
import com.pelretra.yuejianghu.module.buy.store.order.StoreOrderAddActivity
import com.pelretra.yuejianghu.module.buy.store.order.StoreOrderConfirmBean
import com.pelretra.yuejianghu.module.client.VipActivity
import com.pelretra.yuejianghu.module.client.login.LoginRegisterActivity
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.SimpleResponse
import com.pelretra.yuejianghu.view.CouponGetPopup
import com.pelretra.yuejianghu.view.SharePopup
import com.jalnevo.ali.player.JzVd

class ItemDetailActivity : BaseActivity() {
    private lateinit var mViewBinding: ActivityItemDetailBinding

    /**
     * Item id from the "id" intent extra. It stays 0 when the extra is missing, and that value is
     * still sent with the item, favourite and share requests.
     */
    private var mId: Int = 0
    /**
     * Null until the first item response arrives. After that the same object is kept, and only
     * isLove, isVip and currentSku are changed in place.
     */
    private var mItem: ItemBean? = null
    /**
     * Built on the first SKU tap with the item's skuList. Later taps reuse it, so it keeps the
     * list it was given first.
     */
    private var mSkuPopup: SkuSelectPopup? = null
    private var mCouponPopup: CouponGetPopup? = null
    /**
     * Stays null until shareGetTask succeeds. The share button checks it to choose between
     * fetching the data and showing the popup.
     */
    private var mShareBean: ShareBean? = null
    private var mSharePop: SharePopup? = null

    /**
     * mViewBinding is assigned only here, so the other overrides that read it must run after this
     * one.
     */
    override fun getLayoutRoot(): View {
        mViewBinding = ActivityItemDetailBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.flTitle)
    }

    /**
     * initView only attaches listeners and needs no item data. The request is sent last, once mId
     * holds the extra.
     */
    override fun afterCreate() {
        statusBarTextWhite = true
        initView()
        mId = intent.getIntExtra("id", 0)
        getItemInfoTask()
    }

    /**
     * Stops any banner video when the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        JzVd.releaseAllVideos()
    }

    /**
     * Releases the share SDK for this activity before the base teardown runs.
     */
    override fun onDestroy() {
        UMShareAPI.get(this).release()
        super.onDestroy()
    }

    /**
     * Forwards every result to UMShareAPI so the share SDK can deliver callbacks for the screens
     * it launched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // When JzVd.backPress() reports that it handled the key, the activity is not finished.
        if (JzVd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    private fun initView() {
        // The banner pager is made a square of screen width below, so this value is both the
        // banner height and the scroll threshold.
        val screenWidth = ScreenUtils.getScreenWidth()
        mViewBinding.nsv.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(
                view: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                // The header keeps its over-image look while part of the banner is still under the
                // bar. Example: with a 1080 px screen and a 150 px bar, scrollY up to 929 keeps
                // the light icons, and 930 or more switches to the solid white bar.
                if (scrollY < screenWidth - mViewBinding.flTop.height) {
                    mViewBinding.flTop.setBackgroundResource(R.drawable.goods_top_bar)
                    mViewBinding.ivBack.setImageResource(R.drawable.arrow_back_white)
                    mViewBinding.tvTitle.visibility = View.INVISIBLE
                    mViewBinding.ivShare.setImageResource(R.drawable.shop_share)
                    // statusBarTextWhite is kept in step with the light-mode call. afterCreate
                    // also sets it to true for the starting dark-image header.
                    statusBarTextWhite = true
                    BarUtils.setStatusBarLightMode(this@ItemDetailActivity, false)
                } else {
                    mViewBinding.flTop.setBackgroundColor(ContextCompat.getColor(this@ItemDetailActivity, R.color.white))
                    mViewBinding.ivBack.setImageResource(R.drawable.arrow_back_black)
                    mViewBinding.tvTitle.visibility = View.VISIBLE
                    mViewBinding.ivShare.setImageResource(R.drawable.blog_share)
                    statusBarTextWhite = false
                    BarUtils.setStatusBarLightMode(this@ItemDetailActivity, true)

                    // Once the banner has scrolled under the bar, any playing video is released.
                    JzVd.releaseAllVideos()
                }
            }
        })

        val vp = mViewBinding.vp
        // The cast requires the pager's parent to be a FrameLayout. The height is set on the live
        // params object, which makes the banner a square of screen width.
        val vpLp = vp.layoutParams as FrameLayout.LayoutParams
        vpLp.height = screenWidth
        mViewBinding.vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            // Changing pages stops a video on the previous page. The counter is 1-based, so
            // selecting position 2 of 5 shows 3/5.
            override fun onPageSelected(p0: Int) {
                JzVd.releaseAllVideos()
                mViewBinding.tvPicCount.text = (p0 + 1).toString() + "/" + mViewBinding.vp.adapter!!.count
            }
        })

        val rv = mViewBinding.rv
        // The SKU grid has three columns with 10 dp gaps. Nested scrolling is turned off so the
        // grid moves with the outer NestedScrollView.
        rv.layoutManager = GridLayoutManager(this, 3)
        rv.addItemDecoration(GridItemDecoration(3, SizeUtils.dp2px(10f), false))
        rv.isNestedScrollingEnabled = false

        mViewBinding.ivStoreLogo.setRadius(5)

        mViewBinding.tvLove.setOnClickListener {
            // Favouriting needs a logged-in user. Without one, the login screen opens and no
            // request is sent.
            if (noLogin()) {
                ActivityUtils.startActivity(LoginRegisterActivity::class.java)
                return@setOnClickListener
            }
            // isLove is 0 when the item is not favourited, so this tap toggles the state. A tap
            // before the item has loaded does nothing.
            val item = mItem ?: return@setOnClickListener
            if (item.isLove == 0) {
                loveAddTask()
            } else {
                loveRemoveTask()
            }
        }

        mViewBinding.llSku.setOnClickListener {
            // TYPE_CART opens the SKU popup in add-to-cart mode. The buy button below passes
            // TYPE_BUY for direct purchase.
            showSkuPopup(SkuSelectPopup.TYPE_CART)
        }

        mViewBinding.llCoupon.setOnClickListener {
            showCouponPop()
        }

        mViewBinding.tvReplyMore.setOnClickListener {
            // Does nothing until the item has loaded, even though only mId is sent on.
            mItem?.let {
                val intent = Intent(this@ItemDetailActivity, BuyCommentActivity::class.java)
                // FROM_ITEM is passed to BuyCommentActivity under the "from" key, alongside the item
                // id.
                intent.putExtra("from", BuyCommentActivity.FROM_ITEM)
                intent.putExtra("id", mId)
                startActivity(intent)
            }
        }

        mViewBinding.tvStoreEntry.setOnClickListener {
            toStore()
        }

        mViewBinding.ivBack.setOnClickListener {
            finish()
        }
        mViewBinding.ivShare.setOnClickListener {
            // The first tap fetches the share data, and the popup opens when it arrives. Later
            // taps reuse mShareBean without another request.
            if (mShareBean == null) {
                shareGetTask()
                return@setOnClickListener
            }
            showShare()
        }

        mViewBinding.llStore.setOnClickListener {
            toStore()
        }
        mViewBinding.llChat.setOnClickListener {
        }
        mViewBinding.llCart.setOnClickListener {
            // Opening the cart needs login. CartActivity gets 1 under "position".
            if (noLogin()) {
                ActivityUtils.startActivity(LoginRegisterActivity::class.java)
                return@setOnClickListener
            }
            val intent = Intent()
            intent.setClass(this@ItemDetailActivity, CartActivity::class.java)
            intent.putExtra("position", 1)
            startActivity(intent)
        }
        mViewBinding.tvAddCart.setOnClickListener {
            showSkuPopup(SkuSelectPopup.TYPE_CART)
        }
        mViewBinding.tvBuy.setOnClickListener {
            showSkuPopup(SkuSelectPopup.TYPE_BUY)
        }
        mViewBinding.tvNav.setOnClickListener {
            // Passes the store's longitude, latitude and name to CommonHelper.toMapApp. Nothing
            // happens before the item loads or when it has no store.
            mItem?.store?.let {
                CommonHelper.toMapApp(it.lng, it.lat, it.name)
            }
        }
        mViewBinding.flVip.setOnClickListener {
            if (noLogin()) {
                ActivityUtils.startActivity(LoginRegisterActivity::class.java)
                return@setOnClickListener
            }
            ActivityUtils.startActivity(VipActivity::class.java)
        }
    }

    /**
     * Draws the whole page from mItem once, on the first response. mItem must be set, and its
     * store must be present because the address line reads store with !!.
     */
    private fun setDetail() {
        val bannerAdapter = BuyDetailBannerAdapter(this@ItemDetailActivity
            , mItem!!.aliVideoId, mItem!!.videoCover, mItem!!.imageList)
        val vp = mViewBinding.vp
        vp.adapter = bannerAdapter
        // The counter starts at 1 for a new adapter. onPageSelected keeps it current after that.
        mViewBinding.tvPicCount.text = "1/${bannerAdapter.count}"

        mViewBinding.tvName.text = mItem!!.title
        mViewBinding.tvContent.text = mItem!!.description
        mViewBinding.tvAddress.text = mItem!!.store!!.address
        // The coupon row is hidden for a null or empty list. This keeps showCouponPop, which reads
        // couponList with !!, from being reached without coupons.
        mViewBinding.llCoupon.visibility = if (mItem!!.couponList.isNullOrEmpty()) View.GONE else View.VISIBLE
        mViewBinding.tvTime.text = mItem!!.serviceTime

        mItem!!.store?.let {
            val logo = it.logo
            GlideEngine.loadImage(this, logo, mViewBinding.ivStoreLogo, R.drawable.default_image)
            mViewBinding.tvStoreName.text = it.name
            mViewBinding.tvItemCount.text = "在售服务 " + it.itemCount + " 项"
        }

        // The containers are cleared before they are filled, so a repeated call cannot stack
        // duplicate views.
        mViewBinding.llPic.removeAllViews()
        mItem!!.detailImageList?.let { list ->
            val llp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            for (imgBean in list) {
                val iv = ImageView(this)
                iv.adjustViewBounds = true
                mViewBinding.llPic.addView(iv, llp)
                GlideEngine.loadImage(this, imgBean.url, iv)
            }
        }

        mViewBinding.flReply.removeAllViews()
        // Only the newest comment is shown. Its views are inflated and filled by hand instead of
        // through a list adapter.
        mItem!!.newComment?.let { comment ->
            val holderBinding =
                ItemBuyCommentBinding.inflate(layoutInflater)
            val holder = CommentHolder(holderBinding)
            GlideEngine.loadRoundImage(this, comment.userAvatar, holder.ivAvatar, R.drawable.default_avatar)
            holder.tvNickname.text = comment.nickname
            // The star row is cleared first because addStar only appends.
            holder.llStar.removeAllViews()
            addStar(holder.llStar, comment.starLevel)
            holder.tvTime.text = TimeUtils.getFriendlyTimeSpanByNow(comment.createTime)
            holder.tvSpec.text = comment.spuContent
            holder.tvContent.text = comment.content
            val imgList = comment.imageList
            if (!imgList.isNullOrEmpty()) {
                holder.rv.visibility = View.VISIBLE
                val pics = ArrayList<LocalMedia>()
                // Each comment image URL becomes an image-type LocalMedia, with the file extension
                // from the URL as its last argument, for CommentPicAdapter.
                for (url in imgList) {
                    val toChooseMode = PictureMimeType.ofImage()
                    val fileType =
                        FileUtils.getFileExtension(url)
                    pics.add(
                        LocalMedia(
                            url,
                            0,
                            toChooseMode,
                            fileType
                        )
                    )
                }
                holder?.rv?.adapter = CommentPicAdapter(this@ItemDetailActivity, pics)
            } else {
                holder.rv.visibility = View.GONE
            }
            mViewBinding.flReply.addView(holderBinding.root)
        }

        // The SKU grid is hidden for a null or empty storeSkuList. The !! below is reached only
        // when the list has items.
        if (mItem!!.storeSkuList.isNullOrEmpty()) {
            mViewBinding.rv.visibility = View.GONE
        } else {
            mViewBinding.rv.visibility = View.VISIBLE
            mViewBinding.rv.adapter = ItemSkuAdapter(this@ItemDetailActivity, mItem!!.storeSkuList!!)
        }

        // Favourite state and SKU price are drawn by separate methods because later responses and
        // SKU choices refresh only those parts.
        setLoveStatus()
        setSku()
    }

    /**
     * Collects the inflated comment views and sets up their picture grid: three columns, 5 dp gaps
     * and no nested scrolling.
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
            rv.layoutManager = GridLayoutManager(this@ItemDetailActivity, 3)
            rv.addItemDecoration(GridItemDecoration(3, SizeUtils.dp2px(5f), false))
            rv.isNestedScrollingEnabled = false
        }
    }

    /**
     * isLove 1 shows the red icon with the favourited label, and any other value shows the grey
     * one. The VIP banner shows only when isVip is 0, and the points line is blank for guests.
     */
    private fun setLoveStatus() {
        val tvLike = mViewBinding.tvLove
        val text = if (mItem!!.isLove == 1) {
            tvLike.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.media_detail_like_y, 0, 0)
            tvLike.setTextColor(ContextCompat.getColor(this, R.color.txt_red))
            "已收藏"
        } else {
            tvLike.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.media_detail_like_n, 0, 0)
            tvLike.setTextColor(ContextCompat.getColor(this, R.color.txt_gray))
            "收藏"
        }
        tvLike.text = text

        mViewBinding.flVip.visibility = if (mItem!!.isVip == 0) View.VISIBLE else View.GONE
        if (noLogin()) {
            mViewBinding.tvPoint.text = ""
        } else {
            // getUser_2() is read with !!, so it must be non-null whenever noLogin() is false.
            mViewBinding.tvPoint.text = "可用积分" + getUser_2()!!.jhPoint
        }
    }

    /**
     * A null currentSku leaves the old text in place. A vipPrice of 0 makes the VIP label
     * INVISIBLE rather than GONE, so its space is kept and the row does not shift.
     */
    private fun setSku() {
        mItem!!.currentSku?.let {
            mViewBinding.tvSellPrice.text = it.priceDesc
            if (it.vipPrice == 0) {
                mViewBinding.tvVipPrice.visibility = View.INVISIBLE
            } else {
                mViewBinding.tvVipPrice.visibility = View.VISIBLE
                mViewBinding.tvVipPrice.text = "会员价" + it.vipPrice
            }
            mViewBinding.tvSku.text = it.spuContent
            mViewBinding.tvSold.text = it.sellCount.toString() + "次"
        }
    }

    /**
     * Clamps the count to 1..5 before drawing: 0 or a negative value draws one star, 7 draws five
     * and 3 draws three. Each star is 10 dp square with a right margin of half that.
     */
    private fun addStar(root: LinearLayout, count: Int) {
        var starCount = if (count < 1) {
            1
        } else {
            count
        }
        if (count > 5) {
            starCount = 5
        }
        val starSize = SizeUtils.dp2px(10f)
        val lp = LinearLayout.LayoutParams(starSize, starSize)
        lp.rightMargin = starSize / 2
        for (i in 0 until starCount) {
            val iv = ImageView(this)
            iv.scaleType = ImageView.ScaleType.FIT_CENTER
            iv.setImageResource(R.drawable.reply_star)
            root.addView(iv, lp)
        }
    }

    private fun toStore() {
        // Opens the store page with the store's id. A tap before the item loads, or when it has no
        // store, does nothing.
        mItem?.store?.let {
            val intent = Intent()
            intent.setClass(this@ItemDetailActivity, StoreItemActivity::class.java)
            intent.putExtra("id", it.id)
            startActivity(intent)
        }
    }

    // status -1直接购买 -2加入购物车
    private fun showSkuPopup(status: Int) {
        if (mItem == null) {
            return
        }
        val skuList = mItem!!.skuList
        if (skuList == null) {
            return
        }
        // On the first open only, the skuList entry whose id matches currentSku gets isCurrent =
        // 1, and then the listener is wired. currentSku must be non-null at this point.
        if (mSkuPopup == null) {
            for (sku in skuList) {
                if (sku.id == mItem!!.currentSku!!.id) {
                    sku.isCurrent = 1
                    break
                }
            }
            mSkuPopup = SkuSelectPopup(this, skuList)
            mSkuPopup!!.onSkuOptionListener = object : SkuSelectPopup.OnSkuOptionListener {
                override fun onAddCart(count: String) {
                    addItemCartTask(count)
                }

                // A choice in the popup replaces currentSku. The price area and any later cart or
                // order request then use the new SKU.
                override fun onSelected(sku: ItemSkuBean) {
                    mItem!!.currentSku = sku
                    setSku()
                }

                override fun onBuy(count: String) {
                    orderConfirmTask(count)
                }

            }
        }
        // One popup serves both modes, and status tells it which action to offer.
        mSkuPopup!!.show(status)
    }

    private fun showCouponPop() {
        // Created once with the item's coupon list. Claiming a coupon from it needs login.
        if (mCouponPopup == null) {
            mCouponPopup = CouponGetPopup(this, mItem!!.couponList!!) {
                if (noLogin()) {
                    ActivityUtils.startActivity(LoginRegisterActivity::class.java)
                    return@CouponGetPopup
                }
                couponGetTask(it)
            }
        }
        mCouponPopup?.showPopup()
    }

    private fun showShare() {
        // Created once. Each platform button maps to one SHARE_MEDIA value passed to toShare.
        if (mSharePop == null) {
            mSharePop = SharePopup(this, false)
            mSharePop!!.onShareItemClickListener = object : SharePopup.OnShareItemClickListener {
                override fun onQQ() {
                    toShare(SHARE_MEDIA.QQ)
                }

                override fun onWX() {
                    toShare(SHARE_MEDIA.WEIXIN)
                }

                override fun onZone() {
                    toShare(SHARE_MEDIA.QZONE)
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

    private fun toShare(platform:SHARE_MEDIA) {
        // Builds a web-link share from mShareBean, which must already be loaded. A thumbnail is
        // added only when an image URL is present. Cancel and error show a toast, while start and
        // success give no feedback.
        val uMWeb = UMWeb(mShareBean!!.sharLink)
        uMWeb.title = mShareBean!!.shareTitle//标题
        uMWeb.description = mShareBean!!.shareContent//描述
        mShareBean!!.sharImageUrl?.let {
            uMWeb.setThumb(UMImage(this, it));
        }
        ShareAction(this)
            .setPlatform(platform)
            .withMedia(uMWeb)
            .setCallback(object : UMShareListener {
                override fun onResult(p0: SHARE_MEDIA?) {
                }

                override fun onCancel(p0: SHARE_MEDIA?) {
                    ToastUtils.showShort("取消分享")
                }

                override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
                    ToastUtils.showShort("分享失败")
                }

                override fun onStart(p0: SHARE_MEDIA?) {
                }

            })
            .share()
    }

    private fun getItemInfoTask() {
        // Fetches the item by mId. The first result becomes mItem and fills the page. Any later
        // result only copies the favourite and VIP flags and redraws those views.
        netSubscriber?.itemInfoGet(
            mId,
            object : NetStateCallback<ItemBean> {
                override fun onSuccess(t: ItemBean) {
                    if (mItem == null) {
                        mItem = t
                        setDetail()
                    } else {
                        mItem!!.isLove = t.isLove
                        mItem!!.isVip = t.isVip
                        setLoveStatus()
                    }
                }
            })
    }

    private fun addItemCartTask(count: String) {
        // The current SKU id and the chosen count are each wrapped in a one-element array and
        // serialised to JSON for the request.
        val id = arrayOf(mItem!!.currentSku!!.id)
        var num = arrayOf(count)
        netSubscriber?.itemCartAdd(
            JsonHelper.toJson(id)!!,
            JsonHelper.toJson(num)!!, object : NetStateCallback<SimpleResponse> {
                override fun onSuccess(t: SimpleResponse) {
                    ToastUtils.showShort("加入购物车成功")
                }
            })
    }

    /**
     * Sends quantity, SKU id and unit price as one-element JSON arrays, plus a total from
     * CommonHelper.mathMultiply of the unit price and count strings. On success the SKU popup is
     * dismissed, and StoreOrderAddActivity gets the response as JSON under "info" with "cart" set
     * to "0".
     */
    private fun orderConfirmTask(count: String) {
        val id = arrayOf(mItem!!.currentSku!!.id)
        var num = arrayOf(count)
        val amount = arrayOf(mItem!!.currentSku!!.buyPrice)
        val totalPrice =
            CommonHelper.mathMultiply(mItem!!.currentSku!!.buyPrice.toString(), count)
        netSubscriber?.itemOrderConfirm(
            JsonHelper.toJson(num)!!,
            JsonHelper.toJson(id)!!,
            JsonHelper.toJson(amount)!!,
            totalPrice.toString(),
            object : NetStateCallback<StoreOrderConfirmBean> {
                override fun onSuccess(t: StoreOrderConfirmBean) {
                    mSkuPopup!!.dismiss()
                    val intent = Intent()
                    intent.setClass(this@ItemDetailActivity, StoreOrderAddActivity::class.java)
                    intent.putExtra("cart", "0")
                    intent.putExtra("info", JsonHelper.toJson(t))
                    startActivity(intent)
                }
            })
    }

    private fun loveAddTask() {
        // The item is marked as favourited locally only after the server reports success, then the
        // button is redrawn.
        netSubscriber?.itemLikeAdd(
            mId,
            object : NetStateCallback<SimpleResponse> {
                override fun onSuccess(t: SimpleResponse) {
                    mItem!!.isLove = 1
                    setLoveStatus()
                }
            })
    }

    private fun loveRemoveTask() {
        // Removal sends a JSON array of ids, while adding sends the bare id. On success isLove
        // becomes 0 and the button is redrawn.
        val id = arrayOf(mId)
        netSubscriber?.itemLikeRemove(
            JsonHelper.toJson(id)!!,
            object : NetStateCallback<SimpleResponse> {
                override fun onSuccess(t: SimpleResponse) {
                    mItem!!.isLove = 0
                    setLoveStatus()
                }
            })
    }

    private fun couponGetTask(coupon: CouponBean) {
        // Claims one coupon by its id. Success shows a toast.
        netSubscriber?.storeCouponGet(
            coupon.id,
            object : NetStateCallback<SimpleResponse> {
                override fun onSuccess(t: SimpleResponse) {
                    ToastUtils.showShort("领取成功")
                }
            })
    }

    private fun shareGetTask() {
        // Stores the share data in mShareBean and opens the popup at once, so the first tap still
        // ends in the popup.
        netSubscriber?.itemShare(
            mId,
            object : NetStateCallback<ShareBean> {
                override fun onSuccess(t: ShareBean) {
                    mShareBean = t
                    showShare()
                }
            })
    }
}
