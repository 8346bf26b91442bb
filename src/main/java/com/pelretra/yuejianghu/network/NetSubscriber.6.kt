package com.pelretra.yuejianghu.network

import com.pelretra.yuejianghu.bean.WebBean
import com.pelretra.yuejianghu.module.admin.store.AdminItemBean
import com.pelretra.yuejianghu.module.buy.shop.order.OrderShopBean
import com.pelretra.yuejianghu.module.buy.store.order.ItemTimeBean
import com.pelretra.yuejianghu.module.buy.store.order.OrderStoreBean

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import rxhttp.wrapper.param.RxHttp

// Request methods for goods, items, shop and store orders, coupons, static pages
// and feedback. Each method builds an encrypted form request, runs it on the IO
// scheduler and delivers the result to the main thread through a NetObserver.
class NetSubscriber {

    /**
     * Every request is tagged with this one object, so every call made through this instance
     * carries the same tag.
     */
    private var mObject: Any? = null

    //运营管理-商品上下架
    fun adminGoodsAdd(
        description: String,
        detailUrlList: String,
        firstCategoryId: String,
        freightPrice: String,
        imageUrlList: String,
        secondCategoryId: String,
        skuCostPriceList: String,
        skuImageUrlList: String,
        skuPriceList: String,
        skuStockCountList: String,
        skuTitleList: String,
        skuVipPriceList: String,
        spuContentList: String,
        thirdCategoryId: String,
        title: String,
        aliVideoId:String?,
        duration:String,
        videoCover:String?,
        callback: NetStateCallback<SimpleResponse>
    ) {
        // Fields go to "goods/add" as one encrypted form. The sku lists are separate strings, and
        // the server pairs their entries by position, so all of them must list the same skus in
        // the same order. aliVideoId and videoCover may be null; duration is always sent.
        RxHttp.postEncryptForm("goods/add")
            .add("description", description)
            .add("detailUrlList", detailUrlList)
            .add("firstCategoryId", firstCategoryId)
            .add("freightPrice", freightPrice)
            .add("imageUrlList", imageUrlList)
            .add("secondCategoryId", secondCategoryId)
            .add("skuCostPriceList", skuCostPriceList)
            .add("skuImageUrlList", skuImageUrlList)
            .add("skuPriceList", skuPriceList)
            .add("skuStockCountList", skuStockCountList)
            .add("skuTitleList", skuTitleList)
            .add("skuVipPriceList", skuVipPriceList)
            .add("spuContentList", spuContentList)
            .add("thirdCategoryId", thirdCategoryId)
            .add("title", title)
            .add("aliVideoId",aliVideoId)
            .add("duration",duration)
            .add("videoCover",videoCover)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /*
    *必填：
    * +id：商品id
    * +description：商品描述(简介)
	* +detailUrlList：商品详情图列表
	* +freightPrice：运费
	* +imageUrlList：商品图
	* +skuCostPriceList：sku成本价列表
	* +skuImageUrlList：sku图列表
	* +skuPriceList：sku销售价列表
	* +skuStockCountList：sku库存列表
	* +skuTitleList：sku标题列表
	* +skuVipPriceList：sku会员价列表
	* +spuContentList：sku描述列表
	* +title：商品标题
	*/
    fun adminGoodsEdit(
        id: String,
        description: String,
        detailUrlList: String,
        freightPrice: String,
        imageUrlList: String,
        skuIdList: String,
        skuCostPriceList: String,
        skuImageUrlList: String,
        skuPriceList: String,
        skuStockCountList: String,
        skuTitleList: String,
        skuVipPriceList: String,
        spuContentList: String,
        title: String,
        aliVideoId:String?,
        duration:String,
        videoCover:String?,
        callback: NetStateCallback<SimpleResponse>
    ) {
        // Same fields as goods/add, with id and skuIdList added and the three category ids left
        // out, so categories cannot be changed here. skuIdList must line up by position with the
        // other sku lists, or a price or stock value lands on the wrong sku.
        RxHttp.postEncryptForm("goods/update")
            .add("description", description)
            .add("detailUrlList", detailUrlList)
            .add("id", id)
            .add("freightPrice", freightPrice)
            .add("imageUrlList", imageUrlList)
            .add("skuIdList", skuIdList)
            .add("skuCostPriceList", skuCostPriceList)
            .add("skuImageUrlList", skuImageUrlList)
            .add("skuPriceList", skuPriceList)
            .add("skuStockCountList", skuStockCountList)
            .add("skuTitleList", skuTitleList)
            .add("skuVipPriceList", skuVipPriceList)
            .add("spuContentList", spuContentList)
            .add("title", title)
            .add("aliVideoId",aliVideoId)
            .add("duration",duration)
            .add("videoCover",videoCover)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /*****************拍买（商铺拍卖）管理**********************/
    //拍卖（商铺拍卖）管理-拍卖商品详情（获取一个商品的详细信息）
    fun adminItemGet(
        id: String,
        callback: NetStateCallback<AdminItemBean>
    ) {
        // The reply is unwrapped through asBaseResponse, so the callback receives the
        // AdminItemBean itself, not the response envelope.
        RxHttp.postEncryptForm("item/detail")
            .add("id", id)
            .tag(mObject)
            .asBaseResponse<AdminItemBean>()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    //拍卖商品添加
    fun adminItemAdd(
        description: String,
        detailUrlList: String,
        firstCategoryId: String,
        imageUrlList: String,
        secondCategoryId: String,
        skuCostPriceList: String,
        skuImageUrlList: String,
        skuPriceList: String,
        skuTitleList: String,
        skuVipPriceList: String,
        spuContentList: String,
        thirdCategoryId: String,
        title: String,
        aliVideoId:String?,
        duration:String,
        videoCover:String?,
        endTime: String,
        servicePrice: String,
        serviceType: String,
        serviceWeekList: String,
        skuUnitList: String,
        startTime: String,
        callback: NetStateCallback<SimpleResponse>
    ) {
        // Item add has no freightPrice or skuStockCountList. It adds service timing fields
        // instead: startTime, endTime, serviceType, serviceWeekList, servicePrice and skuUnitList.
        // skuUnitList is a per-sku list and must follow the order of the other sku lists.
        RxHttp.postEncryptForm("item/add")
            .add("description", description)
            .add("detailUrlList", detailUrlList)
            .add("firstCategoryId", firstCategoryId)
            .add("imageUrlList", imageUrlList)
            .add("secondCategoryId", secondCategoryId)
            .add("skuCostPriceList", skuCostPriceList)
            .add("skuImageUrlList", skuImageUrlList)
            .add("skuPriceList", skuPriceList)
            .add("skuTitleList", skuTitleList)
            .add("skuVipPriceList", skuVipPriceList)
            .add("spuContentList", spuContentList)
            .add("thirdCategoryId", thirdCategoryId)
            .add("title", title)
            .add("aliVideoId",aliVideoId)
            .add("duration",duration)
            .add("videoCover",videoCover)
            .add("endTime", endTime)
            .add("servicePrice", servicePrice)
            .add("serviceType", serviceType)
            .add("serviceWeekList", serviceWeekList)
            .add("skuUnitList", skuUnitList)
            .add("startTime", startTime)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))

    }

    /*
    *必填：
    * +id：商品id
    * +description：商品描述(简介)
	* +detailUrlList：商品详情图列表
	* +imageUrlList：商品图列表
	* +skuIdList：skuId列表
	* +skuCostPriceList：sku成本价列表
	* +skuImageUrlList：sku图列表
	* +skuPriceList：sku销售价列表
	* +skuTitleList：sku标题列表
	* +skuVipPriceList：sku会员价列表
	* +spuContentList：sku描述列表
	* +title：商品标题
	*/
    fun adminItemEdit(
        id: String,
        description: String,
        detailUrlList: String,
        imageUrlList: String,
        skuIdList: String,
        skuCostPriceList: String,
        skuImageUrlList: String,
        skuPriceList: String,
        skuTitleList: String,
        skuVipPriceList: String,
        spuContentList: String,
        title: String,
        aliVideoId:String?,
        duration:String,
        videoCover:String?,
        endTime: String,
        servicePrice: String,
        serviceType: String,
        serviceWeekList: String,
        skuUnitList: String,
        startTime: String,
        callback: NetStateCallback<SimpleResponse>
    ) {
        // Item update mirrors item/add minus the category ids, plus id and skuIdList. The service
        // timing fields are sent on every update, so a caller editing only the title must still
        // pass the current values for them.
        RxHttp.postEncryptForm("item/update")
            .add("description", description)
            .add("detailUrlList", detailUrlList)
            .add("id", id)
            .add("imageUrlList", imageUrlList)
            .add("skuIdList", skuIdList)
            .add("skuCostPriceList", skuCostPriceList)
            .add("skuImageUrlList", skuImageUrlList)
            .add("skuPriceList", skuPriceList)
            .add("skuTitleList", skuTitleList)
            .add("skuVipPriceList", skuVipPriceList)
            .add("spuContentList", spuContentList)
            .add("title", title)
            .add("aliVideoId",aliVideoId)
            .add("duration",duration)
            .add("videoCover",videoCover)
            .add("endTime", endTime)
            .add("servicePrice", servicePrice)
            .add("serviceType", serviceType)
            .add("serviceWeekList", serviceWeekList)
            .add("skuUnitList", skuUnitList)
            .add("startTime", startTime)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))

    }

    //运营管理---店铺订单列表（按状态分页，每页20条）

    fun adminShopOrderList(
        state: String,
        page: Int,
        callback: NetStateCallback<PageModel<OrderShopBean>>
    ) {
        // The page size is fixed at 20 here. A caller that detects the last page by counting rows
        // must use the same number, or it will stop early or ask for an empty page.
        RxHttp.postEncryptForm("shopOrder/manageList")
            .add("state", state)
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel<OrderShopBean>()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    //运营管理---门店订单列表（按状态分页，每页20条）

    fun adminStoreOrderList(
        state: String,
        page: Int,
        callback: NetStateCallback<PageModel<OrderStoreBean>>
    ) {
        // Same paging as the shop order list: 20 rows per page, filtered by the state string
        // passed in.
        RxHttp.postEncryptForm("storeOrder/manageList")
            .add("state", state)
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel<OrderStoreBean>()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    //门店订单（完成）
    fun adminStoreOrderDone(
        id: Int,
        callback: NetStateCallback<SimpleResponse>
    ) {
        // The order id is sent as an Int here, while goods and item ids in this class are Strings.
        RxHttp.postEncryptForm("storeOrder/complete")
            .add("id", id)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    //运营管理---门店订单-确认收货
    fun adminStoreOrderReceipt(
        id: Int,
        callback: NetStateCallback<SimpleResponse>
    ) {
        // Store orders are received through "storeOrder/receipt".
        RxHttp.postEncryptForm("storeOrder/receipt")
            .add("id", id)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    //运营管理---店铺订单-确认收货
    fun adminStopOrderReceipt(
        id: Int,
        callback: NetStateCallback<SimpleResponse>
    ) {
        // Shop orders use a different path, "shopOrder/recept". It must match the server exactly,
        // so it is not to be aligned with the store order path.
        RxHttp.postEncryptForm("shopOrder/recept")
            .add("id", id)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    //运营管理---店铺订单-发货
    fun adminStopOrderSend(
        id: Int,
        deliveryCompany: String,
        deliveryNo: String,
        callback: NetStateCallback<SimpleResponse>
    ) {
        // The courier company and tracking number are sent as given; nothing is checked on the
        // client before dispatch.
        RxHttp.postEncryptForm("shopOrder/deliver")
            .add("id", id)
            .add("deliveryCompany", deliveryCompany)
            .add("deliveryNo", deliveryNo)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /***********商品(拍卖，自营)-优惠券管理**************/
    //商品优惠券（1领取）
    fun shopCouponGet(
        id: Int,//优惠券ID
        callback: NetStateCallback<SimpleResponse>
    ) {
        // Claims one shop coupon by id. The result arrives as a SimpleResponse, so the callback
        // has to read success or failure from it.
        RxHttp.postEncryptForm("shopCoupon/draw")
            .add("id", id)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /***********门店(买断门店，potting门店)-优惠券管理**************/
    //门店优惠券（1领取）
    fun storeCouponGet(
        id: Int,//优惠券ID
        callback: NetStateCallback<SimpleResponse>
    ) {
        // Store coupons are claimed through a separate endpoint from shop coupons, and their ids
        // are not interchangeable.
        RxHttp.postEncryptForm("storeCoupon/draw")
            .add("id", id)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    //商品-获取商品的时间场次列表
    fun itemTimeList(
        id: Int,
        callback: NetStateCallback<List<ItemTimeBean>>
    ) {
        // asBaseResponseList delivers the unwrapped list of time slots for the item with this id.
        RxHttp.postEncryptForm("item/selectTime")
            .add("id", id)
            .tag(mObject)
            .asBaseResponseList<ItemTimeBean>()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    //关于我们
    fun aboutUs(
        callback: NetStateCallback<WebBean>
    ) {
        // The static pages take no parameters; each differs only in its path, and all return a
        // WebBean.
        RxHttp.postEncryptForm("common/introduction")
            .tag(mObject)
            .asBaseResponse<WebBean>()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    //联系我们
    fun contactUs(
        callback: NetStateCallback<WebBean>
    ) {
        // The method is contactUs, but the path is "common/aboutus"; "about us" uses
        // "common/introduction". Keep the paths as they are when renaming.
        RxHttp.postEncryptForm("common/aboutus")
            .tag(mObject)
            .asBaseResponse<WebBean>()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    //注册协议
    fun registerAgreement(
        callback: NetStateCallback<WebBean>
    ) {
        // The registration agreement is served by "common/agreement".
        RxHttp.postEncryptForm("common/agreement")
            .tag(mObject)
            .asBaseResponse<WebBean>()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }


    //充值协议
    fun rechargeAgreement(
        callback: NetStateCallback<WebBean>
    ) {
        // The recharge agreement is served by "common/protocol", not by "common/agreement".
        RxHttp.postEncryptForm("common/protocol")
            .tag(mObject)
            .asBaseResponse<WebBean>()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }


    /**
     * Loads the privacy policy page through the same WebBean flow as the other static pages.
     */
    fun privacyAgreement(
        callback: NetStateCallback<WebBean>
    ) {
        // The privacy policy is served by "common/privacy".
        RxHttp.postEncryptForm("common/privacy")
            .tag(mObject)
            .asBaseResponse<WebBean>()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    //提交建议
    fun adviceAdd(
        content: String,
        callback: NetStateCallback<SimpleResponse>
    ) {
        // The feedback text is posted as entered; any check for empty content is left to the
        // caller.
        RxHttp.postEncryptForm("feedback/add")
            .add("content", content)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

}
