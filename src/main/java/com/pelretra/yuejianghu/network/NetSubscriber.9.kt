package com.pelretra.yuejianghu.network

import com.pelretra.yuejianghu.bean.QrResultBean
import com.pelretra.yuejianghu.bean.ShareBean
import com.pelretra.yuejianghu.module.admin.SettlementBean
import com.pelretra.yuejianghu.module.admin.store.QrCodeBean
import com.pelretra.yuejianghu.module.buy.BuyCommentBean
import com.pelretra.yuejianghu.module.buy.CouponBean
import com.pelretra.yuejianghu.module.buy.PayResultBean
import com.pelretra.yuejianghu.module.buy.shop.GoodsSkuBean
import com.pelretra.yuejianghu.module.buy.shop.order.OrderGoodsBean
import com.pelretra.yuejianghu.module.buy.store.ItemSkuBean
import com.pelretra.yuejianghu.module.buy.store.order.OrderItemBean
import com.pelretra.yuejianghu.module.client.bean.UserBean
import com.pelretra.yuejianghu.module.jingdong.JdGoods
import com.pelretra.yuejianghu.module.taobao.TbGoods

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import rxhttp.wrapper.param.RxHttp

/**
 * 网络请求集中类
 */
class NetSubscriber {

    /**
     * Every request below passes this as its RxHttp tag, so all requests made through one instance
     * share the same tag.
     */
    private var mObject: Any? = null

    /**
     * 【浏览记录】删除商品
     */
    fun goodsViewRemove(
        ids: String,
        callback: NetStateCallback<SimpleResponse>
    ) {
        // Every method follows the same steps. The request runs on the io scheduler, and the
        // result reaches the callback on the Android main thread, so the callback may touch views
        // directly. The Disposable from subscribe is not kept, so only the tag can be used to
        // cancel the call.
        RxHttp.postEncryptForm("goods/viewRemove")
            .add("ids", ids)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 【浏览记录】门店商品列表
     */
    fun itemViewList(
        page: Int,
        callback: NetStateCallback<PageModel<ItemSkuBean>>
    ) {
        // The page size is fixed at 20 here and in every other list call. A caller can treat a
        // page with fewer than 20 items as the last one only while this constant and the server
        // agree.
        RxHttp.postEncryptForm("item/viewList")
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(ItemSkuBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 【浏览记录】删除门店商品
     */
    fun itemViewRemove(
        ids: String,
        callback: NetStateCallback<SimpleResponse>
    ) {
        // ids is one string, so several records are joined by the caller in whatever format the
        // server accepts.
        RxHttp.postEncryptForm("item/viewRemove")
            .add("ids", ids)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 商品评价列表
     */
    fun myItemCommentList(
        isComment: String,
        page: Int,
        callback: NetStateCallback<PageModel<OrderItemBean>>
    ) {
        // isComment is passed through as a string, so the caller must use the value the server
        // expects for the reviewed and unreviewed filters.
        RxHttp.postEncryptForm("itemComment/myList")
            .add("isComment", isComment)
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(OrderItemBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 商品评价列表
     */
    fun myGoodsCommentList(
        isComment: String,
        page: Int,
        callback: NetStateCallback<PageModel<OrderGoodsBean>>
    ) {
        // This is the goods twin of myItemCommentList. The endpoint and the item type
        // (OrderGoodsBean) are the only differences.
        RxHttp.postEncryptForm("goodsComment/myList")
            .add("isComment", isComment)
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(OrderGoodsBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 获取商品评价详情
     */
    fun itemCommentGet(
        id: Int,
        callback: NetStateCallback<BuyCommentBean>
    ) {
        RxHttp.postEncryptForm("itemComment/info")
            .add("id", id)
            .tag(mObject)
            .asBaseResponse(BuyCommentBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 获取商品评价详情
     */
    fun goodsCommentGet(
        id: Int,
        callback: NetStateCallback<BuyCommentBean>
    ) {
        RxHttp.postEncryptForm("goodsComment/info")
            .add("id", id)
            .tag(mObject)
            .asBaseResponse(BuyCommentBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 增加商品评价
     */
    fun itemCommentAdd(
        orderId: Int,
        skuId: Int,
        content: String,
        imageUrlList: String?,
        starLevel: String,
        callback: NetStateCallback<SimpleResponse>
    ) {
        // imageUrlList is nullable, so a comment can be posted without images. The field is still
        // added under the same key either way. starLevel is sent as a string, not an Int.
        RxHttp.postEncryptForm("itemComment/add")
            .add("orderId", orderId)
            .add("skuId", skuId)
            .add("content", content)
            .add("imageUrlList", imageUrlList)
            .add("starLevel", starLevel)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 增加商品评价
     */
    fun goodsCommentAdd(
        orderId: Int,
        skuId: Int,
        content: String,
        imageUrlList: String?,
        starLevel: String,
        callback: NetStateCallback<SimpleResponse>
    ) {
        // This mirrors itemCommentAdd for shop goods. The two differ only in the endpoint, so a
        // change to one comment form likely needs the same change here.
        RxHttp.postEncryptForm("goodsComment/add")
            .add("orderId", orderId)
            .add("skuId", skuId)
            .add("content", content)
            .add("imageUrlList", imageUrlList)
            .add("starLevel", starLevel)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 门店下架商品列表
     */
    fun itemOffList(
        storeId: Int,
        page: Int,
        callback: NetStateCallback<PageModel<ItemSkuBean>>
    ) {
        // This lists off-shelf items for one store, chosen by storeId. Items come back as
        // ItemSkuBean, the same type that itemViewList uses.
        RxHttp.postEncryptForm("store/offShelfItemList")
            .add("storeId", storeId)
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(ItemSkuBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 商家下架商品列表
     */
    fun goodsOffList(
        shopId: Int,
        page: Int,
        callback: NetStateCallback<PageModel<GoodsSkuBean>>
    ) {
        // This is the shop counterpart of itemOffList. It is keyed by shopId and parses
        // GoodsSkuBean.
        RxHttp.postEncryptForm("shop/offShelfGoodsList")
            .add("shopId", shopId)
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(GoodsSkuBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 商家上架商品
     */
    fun goodsOnShelf(
        id: Int,
        callback: NetStateCallback<SimpleResponse>
    ) {
        // Only a SimpleResponse comes back, so the caller must refresh any off-shelf list itself
        // after success.
        RxHttp.postEncryptForm("goods/onShelf")
            .add("id", id)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 门店上架商品
     */
    fun itemOnShelf(
        id: Int,
        callback: NetStateCallback<SimpleResponse>
    ) {
        RxHttp.postEncryptForm("item/onShelf")
            .add("id", id)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 分享博客
     */
    fun blogShare(
        id: Int,
        callback: NetStateCallback<ShareBean>
    ) {
        // All four share calls send only an id and parse a ShareBean. The endpoint is the only
        // difference between them.
        RxHttp.postEncryptForm("article/share")
            .add("id", id)
            .tag(mObject)
            .asBaseResponse(ShareBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 分享视频
     */
    fun videoShare(
        id: Int,
        callback: NetStateCallback<ShareBean>
    ) {
        RxHttp.postEncryptForm("video/share")
            .add("id", id)
            .tag(mObject)
            .asBaseResponse(ShareBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 分享商品
     */
    fun goodsShare(
        id: Int,
        callback: NetStateCallback<ShareBean>
    ) {
        RxHttp.postEncryptForm("goods/share")
            .add("id", id)
            .tag(mObject)
            .asBaseResponse(ShareBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 分享商品
     */
    fun itemShare(
        id: Int,
        callback: NetStateCallback<ShareBean>
    ) {
        RxHttp.postEncryptForm("item/share")
            .add("id", id)
            .tag(mObject)
            .asBaseResponse(ShareBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 扫描二维码
     */
    fun qrScan(
        qrcodeContent: String,
        callback: NetStateCallback<QrResultBean>
    ) {
        // The scanned text is sent unchanged. Any parsing of the QR content is left to the server,
        // which returns a QrResultBean.
        RxHttp.postEncryptForm("store/scanQrcode")
            .add("qrcodeContent", qrcodeContent)
            .tag(mObject)
            .asBaseResponse(QrResultBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 扫码支付
     */
    fun scanPay(
        id: Int,
        payPrice: String,
        payType: String,
        callback: NetStateCallback<PayResultBean>
    ) {
        // payPrice stays a string, so the amount reaches the server exactly as the caller
        // formatted it. The result is unwrapped from the base response into PayResultBean, not
        // read as a SimpleResponse, because the payment outcome is carried in the response data.
        RxHttp.postEncryptForm("storeOrder/scanPay")
            .add("id", id)
            .add("payPrice", payPrice)
            .add("payType", payType)
            .tag(mObject)
            .asBaseResponse(PayResultBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 加入黑名单
     */
    fun clientBlackAdd(
        id: Int,
        callback: NetStateCallback<SimpleResponse>
    ) {
        // The removal call uses the same id key, so the same user id must be passed to both.
        RxHttp.postEncryptForm("user/black")
            .add("id", id)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 黑名单移除
     */
    fun clientBlackRemove(
        id: Int,
        callback: NetStateCallback<SimpleResponse>
    ) {
        RxHttp.postEncryptForm("user/blackRemove")
            .add("id", id)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 举报用户
     */
    fun reportClient(
        userId: Int,
        callback: NetStateCallback<SimpleResponse>
    ) {
        // The report is keyed by userId, while the block calls use id for the same kind of value.
        RxHttp.postEncryptForm("report/addUser")
            .add("userId", userId)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 举报博客
     */
    fun reportBlog(
        articleId: Int,
        callback: NetStateCallback<SimpleResponse>
    ) {
        RxHttp.postEncryptForm("report/addArticle")
            .add("articleId", articleId)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 通知服务端 finishPlay
     */
    fun finishPlay(
        callback: NetStateCallback<SimpleResponse>
    ) {
        // No form fields are sent, so the server must identify the user from the request itself.
        RxHttp.postEncryptForm("user/finishPlay")
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 热门搜索
     */
    fun searchHotGet(
        callback: NetStateCallback<List<String>>
    ) {
        // The response data is parsed as a plain list of strings, not a PageModel, so this call
        // has no paging.
        RxHttp.postEncryptForm("common/keywordList")
            .tag(mObject)
            .asBaseResponseList(String::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 用户列表
     */
    fun clientList(
        keyword: String?,
        page: Int,
        callback: NetStateCallback<PageModel<UserBean>>
    ) {
        // keyword may be null so the list can be fetched without a search term. Paging works as it
        // does in the other list calls.
        RxHttp.postEncryptForm("user/list")
            .add("keyword", keyword)
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(UserBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 京东搜索列表
     */
    fun jdSearchList(
        keyword: String?,
        page: Int,
        callback: NetStateCallback<PageModel<JdGoods>>
    ) {
        // This has the same shape as clientList, but items are parsed as JdGoods.
        RxHttp.postEncryptForm("jingdong/searchList")
            .add("keyword", keyword)
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(JdGoods::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 淘宝搜索列表
     */
    fun tbSearchList(
        keyword: String?,
        page: Int,
        callback: NetStateCallback<PageModel<TbGoods>>
    ) {
        // This has the same shape as jdSearchList, but items are parsed as TbGoods.
        RxHttp.postEncryptForm("taobao/searchList")
            .add("keyword", keyword)
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(TbGoods::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 获取二维码
     */
    fun qrCodeGet(
        callback: NetStateCallback<QrCodeBean>
    ) {
        // No parameters are sent, so the store is identified from the request itself.
        RxHttp.postEncryptForm("store/qrcode")
            .tag(mObject)
            .asBaseResponse(QrCodeBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 门店结算信息
     */
    fun storeSettlementGet(
        callback: NetStateCallback<SettlementBean>
    ) {
        // Store and shop settlement info share SettlementBean, so a field added for one must also
        // suit the other.
        RxHttp.postEncryptForm("storeSettlement/info")
            .tag(mObject)
            .asBaseResponse(SettlementBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 商家结算信息
     */
    fun shopSettlementGet(
        callback: NetStateCallback<SettlementBean>
    ) {
        RxHttp.postEncryptForm("shopSettlement/info")
            .tag(mObject)
            .asBaseResponse(SettlementBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 提现
     */
    fun storeSettlementWithdraw(
        account: String,
        amount: String,
        platformIncome: String,
        realname: String,
        totalAmount: String,
        type: String,
        openid: String?,
        callback: NetStateCallback<SimpleResponse>
    ) {
        // Money values (amount, platformIncome, totalAmount) are sent as the strings the caller
        // gives, with no parsing or rounding here. Any check that amount plus platformIncome
        // matches totalAmount must happen before this call or on the server. openid is the only
        // nullable field, and it is sent with the same key whatever its value.
        RxHttp.postEncryptForm("storeSettlement/add")
            .add("account", account)
            .add("amount", amount)
            .add("platformIncome", platformIncome)
            .add("realname", realname)
            .add("totalAmount", totalAmount)
            .add("type", type)
            .add("openid", openid)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 提现
     */
    fun shopSettlementWithdraw(
        account: String,
        amount: String,
        platformIncome: String,
        realname: String,
        totalAmount: String,
        type: String,
        openid: String?,
        callback: NetStateCallback<SimpleResponse>
    ) {
        // Same fields and order as storeSettlementWithdraw, but posted to the shop endpoint. Keep
        // the two methods in step when a field changes, because the server reads both by these
        // keys.
        RxHttp.postEncryptForm("shopSettlement/add")
            .add("account", account)
            .add("amount", amount)
            .add("platformIncome", platformIncome)
            .add("realname", realname)
            .add("totalAmount", totalAmount)
            .add("type", type)
            .add("openid", openid)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 门店优惠券列表
     */
    fun storeCouponList(
        storeId: Int,
        page: Int,
        callback: NetStateCallback<PageModel<CouponBean>>
    ) {
        // storeId selects whose coupons are listed. The page size is fixed at 20, as in the other
        // lists.
        RxHttp.postEncryptForm("storeCoupon/list")
            .add("storeId", storeId)
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(CouponBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }
}
