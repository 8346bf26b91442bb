package com.pelretra.yuejianghu.network

import com.pelretra.yuejianghu.module.buy.OrderAddBean
import com.pelretra.yuejianghu.module.buy.PayResultBean
import com.pelretra.yuejianghu.module.buy.shop.AddressBean
import com.pelretra.yuejianghu.module.buy.shop.order.OrderShopBean
import com.pelretra.yuejianghu.module.buy.shop.order.ShopOrderConfirmBean
import com.pelretra.yuejianghu.module.buy.store.CartStoreBean
import com.pelretra.yuejianghu.module.buy.store.order.OrderStoreBean
import com.pelretra.yuejianghu.module.buy.store.order.StoreOrderConfirmBean
import com.pelretra.yuejianghu.module.client.bean.CityListBean
import com.pelretra.yuejianghu.module.client.bean.LocationBean

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import rxhttp.wrapper.param.RxHttp

// Request methods for shopping cart, orders, payment, likes, addresses and location
// lookups. Each method builds an encrypted form request, tags it with mObject, runs it
// on the io scheduler and delivers the result to a NetObserver on the main thread.
class NetSubscriber(private val mObject: Any) {

    fun itemCartAdd(
        skuIds: String,
        buyNums: String,
        callback: NetStateCallback<SimpleResponse>
    ) {
        // The tag must be set while the chain is still a request builder: once asClass turns it
        // into an Observable, the request can no longer be tagged. skuIds and buyNums go out as
        // single strings, so several SKUs are added in one call.
        RxHttp.postEncryptForm("store/cartBatchAdd")
            .add("skuIds", skuIds)
            .add("buyNums", buyNums)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    fun cartItemList(
        callback: NetStateCallback<List<CartStoreBean>>
    ) {
        // The reply is read with asBaseResponseList and typed as List<CartStoreBean>, unlike the
        // add, plus, minus and remove calls, which read the whole body as a SimpleResponse.
        RxHttp.postEncryptForm("store/cartList")
            .tag(mObject)
            .asBaseResponseList(CartStoreBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    fun itemCartPlus(
        skuId: Int,
        callback: NetStateCallback<SimpleResponse>
    ) {
        // Raises the count of one SKU per call. The skuId is an Int, unlike the batch add, which
        // takes a string of ids.
        RxHttp.postEncryptForm("store/cartAdd")
            .add("skuId", skuId)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    fun itemCartMinus(
        skuId: Int,
        callback: NetStateCallback<SimpleResponse>
    ) {
        // Lowers the count of one SKU per call. What happens at zero is left to the server's
        // reply.
        RxHttp.postEncryptForm("store/cartReduce")
            .add("skuId", skuId)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    fun itemCartRemove(
        skuIds: String,
        callback: NetStateCallback<SimpleResponse>
    ) {
        // skuIds is one string, so several cart lines can be removed in one call.
        RxHttp.postEncryptForm("store/cartRemove")
            .add("skuIds", skuIds)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    fun goodsOrderConfirm(
        buyNumList: String,
        skuIdList: String,
        skuPriceList: String,
        totalPrice: String,
        callback: NetStateCallback<ShopOrderConfirmBean>
    ) {
        // The caller supplies the prices and the total as strings; this method does not recompute
        // or compare them. The reply is read with asBaseResponse into a ShopOrderConfirmBean.
        RxHttp.postEncryptForm("shopOrder/confirm")
            .add("buyNumList", buyNumList)
            .add("skuIdList", skuIdList)
            .add("skuPriceList", skuPriceList)
            .add("totalPrice", totalPrice)
            .tag(mObject)
            .asBaseResponse(ShopOrderConfirmBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    fun itemOrderConfirm(
        buyNumList: String,
        skuIdList: String,
        skuPriceList: String,
        totalPrice: String,
        callback: NetStateCallback<StoreOrderConfirmBean>
    ) {
        // Same fields as goodsOrderConfirm, but sent to the store endpoint, and the reply is typed
        // as StoreOrderConfirmBean.
        RxHttp.postEncryptForm("storeOrder/confirm")
            .add("buyNumList", buyNumList)
            .add("skuIdList", skuIdList)
            .add("skuPriceList", skuPriceList)
            .add("totalPrice", totalPrice)
            .tag(mObject)
            .asBaseResponse(StoreOrderConfirmBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    fun cityList(callback: NetStateCallback<CityListBean>) {
        // Takes no parameters; the reply is read with asBaseResponse into a single CityListBean.
        RxHttp.postEncryptForm("common/cityList")
            .tag(mObject)
            .asBaseResponse(CityListBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    fun locSearchList(
        keyword: String?,
        city: String,
        page: Int,
        callback: NetStateCallback<PageModel<LocationBean>>
    ) {
        // keyword is nullable and handed to add unchanged, so a search with no keyword still sends
        // the city, a fixed page size of 20 and the page number.
        RxHttp.postEncryptForm("common/placeList")
            .add("keyword", keyword)
            .add("city", city)
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(LocationBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    fun locNearList(
        lng: String,
        lat: String,
        page: Int,
        callback: NetStateCallback<PageModel<LocationBean>>
    ) {
        // lng and lat are sent as strings in the form the caller gives them. Pages hold 20
        // entries, so page is the page index, not an offset.
        RxHttp.postEncryptForm("common/aroundList")
            .add("lng", lng)
            .add("lat", lat)
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(LocationBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }


    fun addressAdd(
        address: String,
        city: String,
        district: String,
        isDefault: String,
        linkman: String,
        phone: String,
        province: String,
        callback: NetStateCallback<SimpleResponse>
    ) {
        // isDefault is passed as a String, so the caller picks the exact value the server expects.
        RxHttp.postEncryptForm("address/add")
            .add("address", address)
            .add("city", city)
            .add("district", district)
            .add("isDefault", isDefault)
            .add("linkman", linkman)
            .add("phone", phone)
            .add("province", province)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    fun addressEdit(
        id: Int,
        address: String,
        city: String,
        district: String,
        isDefault: String,
        linkman: String,
        phone: String,
        province: String,
        callback: NetStateCallback<SimpleResponse>
    ) {
        // Same fields as addressAdd, plus the id of the row to replace, sent first. isDefault is a
        // String here as well, not a Boolean.
        RxHttp.postEncryptForm("address/update")
            .add("id", id)
            .add("address", address)
            .add("city", city)
            .add("district", district)
            .add("isDefault", isDefault)
            .add("linkman", linkman)
            .add("phone", phone)
            .add("province", province)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    fun addressList(callback: NetStateCallback<PageModel<AddressBean>>) {
        // The request sends no page or limit, yet the reply is still read as a PageModel, so it
        // comes back with the paging wrapper.
        RxHttp.postEncryptForm("address/list")
            .tag(mObject)
            .asBaseResponsePageModel(AddressBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    fun addressDelete(
        id: Int,
        callback: NetStateCallback<SimpleResponse>
    ) {
        // The only input is the address id; the reply is read as a whole SimpleResponse.
        RxHttp.postEncryptForm("address/remove")
            .add("id", id)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    fun goodsOrderAdd(
        addressId: Int,
        buyNumList: String,
        buyerRemarkList: String,
        freightPriceList: String,
        isCart: String,
        payPrice: String,
        payPriceList: String,
        shopIdList: String,
        skuIdList: String,
        skuPriceList: String,
        couponIdList: String,
        couponPriceList: String,
        payAmount: String?,
        payJhPoint: String?,
        callback: NetStateCallback<OrderAddBean>
    ) {
        // payAmount and payJhPoint are the only nullable fields and are passed to add as they are.
        // Every list field arrives as one already-joined string, so this method never splits,
        // counts or checks that the lists line up; that is up to the caller.
        RxHttp.postEncryptForm("shopOrder/add")
            .add("addressId", addressId)
            .add("buyNumList", buyNumList)
            .add("buyerRemarkList", buyerRemarkList)
            .add("freightPriceList", freightPriceList)
            .add("isCart", isCart)
            .add("payPrice", payPrice)
            .add("payPriceList", payPriceList)
            .add("shopIdList", shopIdList)
            .add("skuIdList", skuIdList)
            .add("skuPriceList", skuPriceList)
            .add("couponIdList", couponIdList)
            .add("couponPriceList", couponPriceList)
            .add("payAmount", payAmount)
            .add("payJhPoint", payJhPoint)
            .tag(mObject)
            .asBaseResponse(OrderAddBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    fun itemOrderAdd(
        addressId: Int,
        buyNumList: String,
        buyerRemarkList: String,
        isCart: String,
        payPrice: String,
        payPriceList: String,
        storeIdList: String,
        skuIdList: String,
        skuPriceList: String,
        couponIdList: String,
        couponPriceList: String,
        serviceDateList: String,
        servicePriceList: String,
        serviceTimeList: String,
        serviceTypeList: String,
        payAmount: String?,
        payJhPoint: String?,
        callback: NetStateCallback<OrderAddBean>
    ) {
        // Same contract as goodsOrderAdd, plus the four service*List strings, and with storeIdList
        // in place of shopIdList. There is no freightPriceList here, so store orders send no
        // freight prices from this call.
        RxHttp.postEncryptForm("storeOrder/add")
            .add("addressId", addressId)
            .add("buyNumList", buyNumList)
            .add("buyerRemarkList", buyerRemarkList)
            .add("isCart", isCart)
            .add("payPrice", payPrice)
            .add("payPriceList", payPriceList)
            .add("storeIdList", storeIdList)
            .add("skuIdList", skuIdList)
            .add("skuPriceList", skuPriceList)
            .add("couponIdList", couponIdList)
            .add("couponPriceList", couponPriceList)
            .add("serviceDateList", serviceDateList)
            .add("servicePriceList", servicePriceList)
            .add("serviceTimeList", serviceTimeList)
            .add("serviceTypeList", serviceTypeList)
            .add("payAmount", payAmount)
            .add("payJhPoint", payJhPoint)
            .tag(mObject)
            .asBaseResponse(OrderAddBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    fun goodsOrderPay(
        number: String,
        payPrice: String,
        payType: String,
        callback: NetStateCallback<PayResultBean>
    ) {
        // payType and payPrice are forwarded as given. The reply is read into a PayResultBean,
        // which carries whatever the payment step needs next.
        RxHttp.postEncryptForm("shopOrder/pay")
            .add("number", number)
            .add("payPrice", payPrice)
            .add("payType", payType)
            .tag(mObject)
            .asBaseResponse(PayResultBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    fun itemOrderPay(
        number: String,
        payPrice: String,
        payType: String,
        callback: NetStateCallback<PayResultBean>
    ) {
        // Same as goodsOrderPay, but against the store order endpoint.
        RxHttp.postEncryptForm("storeOrder/pay")
            .add("number", number)
            .add("payPrice", payPrice)
            .add("payType", payType)
            .tag(mObject)
            .asBaseResponse(PayResultBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    fun itemLikeAdd(
        id: Int,
        callback: NetStateCallback<SimpleResponse>
    ) {
        // Adding a like takes one Int id, while removing takes an ids string, so several likes can
        // be removed in one request.
        RxHttp.postEncryptForm("item/love")
            .add("id", id)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    fun itemLikeRemove(
        ids: String,
        callback: NetStateCallback<SimpleResponse>
    ) {
        // ids is a single string that may hold several ids, and it is sent unparsed.
        RxHttp.postEncryptForm("item/loveRemove")
            .add("ids", ids)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    fun goodsLikeAdd(
        id: Int,
        callback: NetStateCallback<SimpleResponse>
    ) {
        // Same single-id add as itemLikeAdd, but for goods.
        RxHttp.postEncryptForm("goods/love")
            .add("id", id)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    fun goodsLikeRemove(
        ids: String,
        callback: NetStateCallback<SimpleResponse>
    ) {
        // Same multi-id string as itemLikeRemove, but for goods.
        RxHttp.postEncryptForm("goods/loveRemove")
            .add("ids", ids)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    fun shopOrderList(
        state: String,
        page: Int,
        callback: NetStateCallback<PageModel<OrderShopBean>>
    ) {
        // The page size is fixed at 20, so a reply with fewer than 20 orders can serve as the sign
        // of the last page. The state string is passed through unchecked.
        RxHttp.postEncryptForm("shopOrder/list")
            .add("state", state)
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(OrderShopBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    fun storeOrderList(
        state: String,
        page: Int,
        callback: NetStateCallback<PageModel<OrderStoreBean>>
    ) {
        // Same paging as shopOrderList, with 20 per page, but the rows are parsed as
        // OrderStoreBean.
        RxHttp.postEncryptForm("storeOrder/list")
            .add("state", state)
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(OrderStoreBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    fun shopOrderCancel(
        closeReason: String,
        id: Int,
        callback: NetStateCallback<SimpleResponse>
    ) {
        // The close reason is sent before the id; both are required, non-null fields.
        RxHttp.postEncryptForm("shopOrder/cancel")
            .add("closeReason", closeReason)
            .add("id", id)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

}
