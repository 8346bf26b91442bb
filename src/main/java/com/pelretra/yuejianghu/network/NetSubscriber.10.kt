package com.pelretra.yuejianghu.network

import com.pelretra.yuejianghu.module.buy.CouponBean
import com.pelretra.yuejianghu.module.buy.shop.order.OrderGoodsBean
import com.pelretra.yuejianghu.module.buy.shop.order.ShopRefundBean
import com.pelretra.yuejianghu.module.buy.store.order.OrderItemBean
import com.pelretra.yuejianghu.module.buy.store.order.StoreRefundBean
import com.pelretra.yuejianghu.module.circle.NewsBean
import com.pelretra.yuejianghu.module.pinduoduo.PddGoods
import com.pelretra.yuejianghu.module.pinduoduo.UrlBean

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import rxhttp.wrapper.param.RxHttp

// Request functions for coupons, Pinduoduo goods and likes, refunds, order lists, news and push IDs,
// each sending its request and passing the result to a NetObserver.
class NetSubscriber private constructor() {

    /**
     * Every request below is tagged with this value, so whatever handles requests by tag treats
     * them all as one group.
     */
    private var mObject: Any? = null

    /**
     * 优惠券列表
     *
     * @param page     第几页
     * @param callback 回调
     */
    fun shopCouponList(shopId: Int, page: Int, callback: NetStateCallback<PageModel<CouponBean>>) {
        // Every paged list here asks for 20 items per page, so a page shorter than 20 marks the
        // end only while this limit stays the same across calls.
        RxHttp.postEncryptForm("shopCoupon/list")
            .add("shopId", shopId)
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel<CouponBean>(CouponBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 优惠券批量删除
     *
     * @param ids      优惠券id集合字符串
     * @param callback 回调
     */
    fun storeCouponRemove(ids: String, callback: NetStateCallback<SimpleResponse>) {
        // The ids go to the server as one string rather than a list, so the caller joins them in
        // whatever format the server expects.
        RxHttp.postEncryptForm("storeCoupon/remove")
            .add("ids", ids)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * This is the shop counterpart of storeCouponRemove. It differs only in the endpoint, and the
     * same ids string format applies.
     */
    fun shopCouponRemove(ids: String, callback: NetStateCallback<SimpleResponse>) {
        RxHttp.postEncryptForm("shopCoupon/remove")
            .add("ids", ids)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 优惠券添加
     *
     * @param endDate   结束日期
     * @param fullPrice 满多少减
     * @param price     优惠券面额
     * @param startDate 开始日期
     * @param storeId   门店id
     * @param callback  回调
     */
    fun storeCouponAdd(endDate: String, fullPrice: String, price: String, startDate: String, storeId: Int,
                       callback: NetStateCallback<SimpleResponse>) {
        // The dates and amounts are sent as the caller's strings without parsing, so any format or
        // range check has to happen before this call.
        RxHttp.postEncryptForm("storeCoupon/add")
            .add("endDate", endDate)
            .add("fullPrice", fullPrice)
            .add("price", price)
            .add("startDate", startDate)
            .add("storeId", storeId)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * This mirrors storeCouponAdd but keys the coupon to shopId instead of storeId. Keep the field
     * names in line with the server, not with the store variant.
     */
    fun shopCouponAdd(endDate: String, fullPrice: String, price: String, startDate: String, shopId: Int,
                      callback: NetStateCallback<SimpleResponse>) {
        RxHttp.postEncryptForm("shopCoupon/add")
            .add("endDate", endDate)
            .add("fullPrice", fullPrice)
            .add("price", price)
            .add("startDate", startDate)
            .add("shopId", shopId)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 拼多多类别列表
     */
    fun pddTypeList(callback: NetStateCallback<List<String>>) {
        // The body is read as a list of plain strings. Each string is later passed back as the
        // type argument of pddGoodsList.
        RxHttp.postEncryptForm("pinduoduo/typeList")
            .tag(mObject)
            .asBaseResponseList(String::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 拼多多商品列表
     */
    fun pddGoodsList(type: String, page: Int, callback: NetStateCallback<PageModel<PddGoods>>) {
        // type is expected to be one of the strings returned by pddTypeList.
        RxHttp.postEncryptForm("pinduoduo/productList")
            .add("type", type)
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel<PddGoods>(PddGoods::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * goodsSign may be null, and it is passed to add unchanged along with optId.
     */
    fun pddLikeList(optId: String, goodsSign: String?, page: Int, callback: NetStateCallback<PageModel<PddGoods>>) {
        RxHttp.postEncryptForm("pinduoduo/likeList")
            .add("optId", optId)
            .add("goodsSign", goodsSign)
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel<PddGoods>(PddGoods::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * This endpoint is named collect, while the method is named pddLikeAdd. Likes and collects are
     * the same server records, which are read back through collectPddList.
     */
    fun pddLikeAdd(itemId: String, itemContent: String, callback: NetStateCallback<SimpleResponse>) {
        RxHttp.postEncryptForm("pinduoduo/collect")
            .add("itemId", itemId)
            .add("itemContent", itemContent)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Several item ids are packed into one string, which mirrors the ids handling of the coupon
     * removal calls.
     */
    fun pddLikeRemove(itemIds: String, callback: NetStateCallback<SimpleResponse>) {
        RxHttp.postEncryptForm("pinduoduo/collectRemove")
            .add("itemIds", itemIds)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * keyword may be null and is forwarded as is.
     */
    fun pddSearchList(keyword: String?, page: Int, callback: NetStateCallback<PageModel<PddGoods>>) {
        RxHttp.postEncryptForm("pinduoduo/searchList")
            .add("keyword", keyword)
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel<PddGoods>(PddGoods::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * This lists the items saved through pddLikeAdd, page by page, 20 at a time.
     */
    fun collectPddList(page: Int, callback: NetStateCallback<PageModel<PddGoods>>) {
        RxHttp.postEncryptForm("pinduoduo/collectList")
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel<PddGoods>(PddGoods::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 物流退款训list
     *
     * @param state    物流退款状态
     * @param page     分页 第几页
     * @param callback 回调
     */
    fun shopRefundList(state: String, page: Int,
                       callback: NetStateCallback<PageModel<ShopRefundBean>>) {
        // state filters the refunds server-side. The caller must pass a value the server
        // recognises, because it is not checked here.
        RxHttp.postEncryptForm("shopRefund/list")
            .add("state", state)
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel<ShopRefundBean>(ShopRefundBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 物流退款训list 管理员
     *
     * @param state    物流退款状态
     * @param page     分页 第几页
     * @param callback 回调
     */
    fun adminShopRefundList(state: String, page: Int,
                            callback: NetStateCallback<PageModel<ShopRefundBean>>) {
        // This takes the same parameters as shopRefundList but calls manageList, which is the
        // administrator view of shop refunds.
        RxHttp.postEncryptForm("shopRefund/manageList")
            .add("state", state)
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel<ShopRefundBean>(ShopRefundBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * This is the store version of shopRefundList, and its items parse as StoreRefundBean.
     */
    fun storeRefundList(state: String, page: Int,
                        callback: NetStateCallback<PageModel<StoreRefundBean>>) {
        RxHttp.postEncryptForm("storeRefund/list")
            .add("state", state)
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel<StoreRefundBean>(StoreRefundBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * This is the administrator view of store refunds, which calls manageList like
     * adminShopRefundList.
     */
    fun adminStoreRefundList(state: String, page: Int,
                             callback: NetStateCallback<PageModel<StoreRefundBean>>) {
        RxHttp.postEncryptForm("storeRefund/manageList")
            .add("state", state)
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel<StoreRefundBean>(StoreRefundBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 取消门店退款申请
     *
     * @param id 退款订单id
     */
    fun storeRefundCancel(id: Int, callback: NetStateCallback<SimpleResponse>) {
        // This cancels a store refund application by its refund id, not by its order id.
        RxHttp.postEncryptForm("storeRefund/cancel")
            .add("id", id)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    fun shopRefundCancel(id: Int, callback: NetStateCallback<SimpleResponse>) {
        RxHttp.postEncryptForm("shopRefund/cancel")
            .add("id", id)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 物流退款详情
     *
     * @param id       物流退款订单id
     * @param callback 回调
     */
    fun shopRefundGet(id: Int, callback: NetStateCallback<ShopRefundBean>) {
        // asBaseResponse unwraps one ShopRefundBean from the response, whereas the action calls
        // read the whole body as SimpleResponse.
        RxHttp.postEncryptForm("shopRefund/info")
            .add("id", id)
            .tag(mObject)
            .asBaseResponse(ShopRefundBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    fun storeRefundGet(id: Int, callback: NetStateCallback<StoreRefundBean>) {
        RxHttp.postEncryptForm("storeRefund/info")
            .add("id", id)
            .tag(mObject)
            .asBaseResponse(StoreRefundBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 商家审核通过
     *
     * @param id       改订单id
     * @param callback 回调
     */
    fun shopRefundAgree(id: Int, callback: NetStateCallback<SimpleResponse>) {
        // The shop refund actions agree, refuse and pay all take the same refund id. They map to
        // checkPass, checkRefuse and finish on the server.
        RxHttp.postEncryptForm("shopRefund/checkPass")
            .add("id", id)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 商家审核未通过
     *
     * @param id       改订单id
     * @param reason   未通过原因
     * @param callback 回调
     */
    fun shopRefundRefuse(id: Int, reason: String, callback: NetStateCallback<SimpleResponse>) {
        // The refusal reason is sent with the id, so the caller supplies the text the applicant
        // will see.
        RxHttp.postEncryptForm("shopRefund/checkRefuse")
            .add("id", id)
            .add("reason", reason)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 确认退款成功
     *
     * @param id       改订单id
     * @param callback 回调
     */
    fun shopRefundPay(id: Int, callback: NetStateCallback<SimpleResponse>) {
        // This calls finish, which confirms that the refund has been paid out.
        RxHttp.postEncryptForm("shopRefund/finish")
            .add("id", id)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * This is the store counterpart of shopRefundAgree and calls checkPass under storeRefund.
     */
    fun storeRefundAgree(id: Int, callback: NetStateCallback<SimpleResponse>) {
        RxHttp.postEncryptForm("storeRefund/checkPass")
            .add("id", id)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    fun storeRefundRefuse(id: Int, reason: String, callback: NetStateCallback<SimpleResponse>) {
        // This is the store counterpart of shopRefundRefuse, and the reason travels with the id.
        RxHttp.postEncryptForm("storeRefund/checkRefuse")
            .add("id", id)
            .add("reason", reason)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    fun storeRefundPay(id: Int, callback: NetStateCallback<SimpleResponse>) {
        // This is the store counterpart of shopRefundPay and calls finish under storeRefund.
        RxHttp.postEncryptForm("storeRefund/finish")
            .add("id", id)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 商品订单申请退款
     *
     * @param id             订单id
     * @param refundImageList 退款照片集合
     * @param refundPrice     退款金额
     * @param refundReason   退款原因
     * @param callback       回调
     */
    fun shopOrderRefund(id: Int, refundImageList: String?, refundPrice: String, refundReason: String,
                        callback: NetStateCallback<SimpleResponse>) {
        // refundImageList may be null when no photos are attached. refundPrice is sent as text, so
        // its format must match what the server parses.
        RxHttp.postEncryptForm("shopOrder/refund")
            .add("id", id)
            .add("refundImageList", refundImageList)
            .add("refundPrice", refundPrice)
            .add("refundReason", refundReason)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    fun storeOrderRefund(id: Int, refundImageList: String?, refundPrice: String, refundReason: String,
                         callback: NetStateCallback<SimpleResponse>) {
        // This uses the same fields as shopOrderRefund but posts to the store order endpoint.
        RxHttp.postEncryptForm("storeOrder/refund")
            .add("id", id)
            .add("refundImageList", refundImageList)
            .add("refundPrice", refundPrice)
            .add("refundReason", refundReason)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 获取物流订单商品清单
     */
    fun shopOrderGoodsList(id: Int, callback: NetStateCallback<List<OrderGoodsBean>>) {
        // This call is not paged, so the whole goods list for the order comes back in one
        // response.
        RxHttp.postEncryptForm("shopOrder/goodsList")
            .add("id", id)
            .tag(mObject)
            .asBaseResponseList(OrderGoodsBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 获取门店订单商品清单
     */
    fun storeOrderItemList(id: Int, callback: NetStateCallback<List<OrderItemBean>>) {
        // This is the store order version, and its items parse as OrderItemBean.
        RxHttp.postEncryptForm("storeOrder/itemList")
            .add("id", id)
            .tag(mObject)
            .asBaseResponseList(OrderItemBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    fun pddJumpUrl(itemId: String, callback: NetStateCallback<UrlBean>) {
        // This asks the server to build a jump URL for the item, and the result is unwrapped as a
        // single UrlBean.
        RxHttp.postEncryptForm("pinduoduo/generateUrl")
            .add("itemId", itemId)
            .tag(mObject)
            .asBaseResponse(UrlBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    fun newsList(page: Int, callback: NetStateCallback<PageModel<NewsBean>>) {
        // News uses the same page size of 20 as the other lists.
        RxHttp.postEncryptForm("userNews/list")
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel<NewsBean>(NewsBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    fun geTuiSave(cid: String, callback: NetStateCallback<SimpleResponse>) {
        // This saves the push client id for the current user under the gtCid field.
        RxHttp.postEncryptForm("user/gtCid")
            .add("cid", cid)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

}
