package com.pelretra.yuejianghu.network

import com.pelretra.yuejianghu.module.buy.BuyTypeBean
import com.pelretra.yuejianghu.module.buy.FirstTypeBean
import com.pelretra.yuejianghu.module.buy.HomepageInfoBean
import com.pelretra.yuejianghu.module.buy.shop.CartShopBean
import com.pelretra.yuejianghu.module.buy.shop.GoodsBean
import com.pelretra.yuejianghu.module.buy.shop.GoodsSkuBean
import com.pelretra.yuejianghu.module.buy.shop.ShopBean
import com.pelretra.yuejianghu.module.buy.store.ItemBean
import com.pelretra.yuejianghu.module.buy.store.ItemSkuBean
import com.pelretra.yuejianghu.module.buy.store.StoreBean
import com.pelretra.yuejianghu.module.circle.contacts.ContactsLetterBean
import com.pelretra.yuejianghu.module.circle.contacts.FanBean
import com.pelretra.yuejianghu.module.circle.contacts.TeamBean

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import rxhttp.wrapper.param.RxHttp

/**
 * Wraps each backend call in one RxHttp chain. Every method posts an encrypted form, tags the
 * request with the object given to the constructor, does the network work on the io scheduler and
 * delivers the result to the callback on the Android main thread through NetObserver. One instance
 * can be reused for many calls, and all of them share the same tag.
 */
class NetSubscriber(mObject: Any) {

    // Tag attached to every request
    private var mObject: Any? = mObject

    /**
     * 移除关注
     */
    fun clientFocusRemove(
        ids: String,
        callback: NetStateCallback<SimpleResponse>
    ) {
        // The ids string is sent as one form value. The result is parsed with asClass, so the
        // whole body is read as a SimpleResponse rather than unwrapped from a base response.
        RxHttp.postEncryptForm("user/focusRemove")
            .add("ids", ids)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 通讯录-手机通讯录相同号码
     */
    fun phoneList(mobiles: String, callback: NetStateCallback<List<ContactsLetterBean>>) {
        // The mobiles are sent as one string, and the reply comes back as a list of
        // ContactsLetterBean unwrapped from a base response.
        RxHttp.postEncryptForm("addressBook/mobileList")
            .add("mobiles", mobiles)
            .tag(mObject)
            .asBaseResponseList(ContactsLetterBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 通讯录-关注的人
     */
    fun friendList(page: Int, callback: NetStateCallback<PageModel<FanBean>>) {
        // Fixed page size of 20. The caller supplies only the page number, so paging code that
        // counts items must assume 20 per page.
        RxHttp.postEncryptForm("addressBook/friendList")
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(FanBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 通讯录-一级粉丝
     */
    fun team1stList(page: Int, callback: NetStateCallback<PageModel<TeamBean>>) {
        // Same paging as friendList; only the endpoint differs.
        RxHttp.postEncryptForm("addressBook/firstTeamList")
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(TeamBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 通讯录-二级粉丝
     */
    fun team2ndList(page: Int, callback: NetStateCallback<PageModel<TeamBean>>) {
        // Same paging as team1stList, against the second-level endpoint.
        RxHttp.postEncryptForm("addressBook/secondTeamList")
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(TeamBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 通讯录-潜在粉丝
     */
    fun teamLatentList(page: Int, callback: NetStateCallback<PageModel<TeamBean>>) {
        // Same paging as team1stList, against the latent endpoint.
        RxHttp.postEncryptForm("addressBook/latentTeamList")
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(TeamBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 购物-首页信息
     */
    fun shopHomepageInfoGet(callback: NetStateCallback<HomepageInfoBean>) {
        // Takes no parameters. The payload is unwrapped from a base response into
        // HomepageInfoBean.
        RxHttp.postEncryptForm("shop/index")
            .tag(mObject)
            .asBaseResponse(HomepageInfoBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 购物-商品推荐列表
     * @param page 页码
     */
    fun goodsRecommendList(page: Int, callback: NetStateCallback<PageModel<GoodsSkuBean>>) {
        // Page size is fixed at 20. The same request shape repeats for the special, like, new and
        // hot lists.
        RxHttp.postEncryptForm("goods/recommendList")
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(GoodsSkuBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 购物-特惠商品列表
     * @param page 页码
     */
    fun goodsCheapList(page: Int, callback: NetStateCallback<PageModel<GoodsSkuBean>>) {
        RxHttp.postEncryptForm("goods/specialList")
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(GoodsSkuBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 购物-猜你喜欢商品列表
     * @param page 页码
     */
    fun goodsLikeList(page: Int, callback: NetStateCallback<PageModel<GoodsSkuBean>>) {
        RxHttp.postEncryptForm("goods/likeList")
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(GoodsSkuBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 购物-商品详情
     * @param id 商品id
     */
    fun goodsInfoGet(id: Int, callback: NetStateCallback<GoodsBean>) {
        // A single record is unwrapped from a base response into GoodsBean.
        RxHttp.postEncryptForm("goods/info")
            .add("id", id)
            .tag(mObject)
            .asBaseResponse(GoodsBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 购物-推荐分类列表
     */
    fun goodsTypeRecommendList(callback: NetStateCallback<List<BuyTypeBean>>) {
        // Takes no parameters and returns a list unwrapped from a base response.
        RxHttp.postEncryptForm("shop/recommendCategoryList")
            .tag(mObject)
            .asBaseResponseList(BuyTypeBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 购物-商品筛选
     */
    fun goodsList(
        categoryId: Int?,
        city: String?,
        keyword: String?,
        page: Int,
        callback: NetStateCallback<PageModel<GoodsSkuBean>>
    ) {
        // The filters are nullable and are added as given. How an absent category, city or keyword
        // reaches the server depends on how RxHttp handles a null value, not on this class. Page
        // size is fixed at 20, like every paged list here.
        RxHttp.postEncryptForm("goods/list")
            .add("categoryId", categoryId)
            .add("city", city)
            .add("keyword", keyword)
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(GoodsSkuBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 购物-一级分类列表
     */
    fun goodsTypeList(callback: NetStateCallback<List<FirstTypeBean>>) {
        // Takes no parameters and returns the first-level categories as a list.
        RxHttp.postEncryptForm("shop/categoryList")
            .tag(mObject)
            .asBaseResponseList(FirstTypeBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }


    /**
     * 购物-商品新品推荐列表
     * @param page 页码
     */
    fun goodsNewList(page: Int, callback: NetStateCallback<PageModel<GoodsSkuBean>>) {
        RxHttp.postEncryptForm("goods/newList")
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(GoodsSkuBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 购物-商品热门推荐列表
     * @param page 页码
     */
    fun goodsHotList(page: Int, callback: NetStateCallback<PageModel<GoodsSkuBean>>) {
        RxHttp.postEncryptForm("goods/hotList")
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(GoodsSkuBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    //------------------------------------ 商家 ---------------------------------------

    /**
     * 商家-首页信息
     */
    fun storeHomepageInfoGet(callback: NetStateCallback<HomepageInfoBean>) {
        // The store-side homepage. It uses the same bean type as shopHomepageInfoGet but a
        // different endpoint.
        RxHttp.postEncryptForm("store/index")
            .tag(mObject)
            .asBaseResponse(HomepageInfoBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 商家-商品推荐列表
     * @param page 页码
     */
    fun itemRecommendList(page: Int, callback: NetStateCallback<PageModel<ItemSkuBean>>) {
        // Paged at 20 per page and parsed as ItemSkuBean, not GoodsSkuBean.
        RxHttp.postEncryptForm("item/recommendList")
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(ItemSkuBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 商家-特惠商品列表
     * @param page 页码
     */
    fun itemCheapList(page: Int, callback: NetStateCallback<PageModel<ItemSkuBean>>) {
        RxHttp.postEncryptForm("item/specialList")
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(ItemSkuBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 商家-猜你喜欢商品列表
     * @param page 页码
     */
    fun itemLikeList(page: Int, callback: NetStateCallback<PageModel<ItemSkuBean>>) {
        RxHttp.postEncryptForm("item/likeList")
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(ItemSkuBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 商家-商品筛选
     */
    fun itemList(
        categoryId: Int?,
        city: String?,
        keyword: String?,
        page: Int,
        callback: NetStateCallback<PageModel<ItemSkuBean>>
    ) {
        // The store-side counterpart of goodsList. It takes the same filters and page size but
        // calls the item endpoint and parses ItemSkuBean.
        RxHttp.postEncryptForm("item/list")
            .add("categoryId", categoryId)
            .add("city", city)
            .add("keyword", keyword)
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(ItemSkuBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 商家-推荐分类列表
     */
    fun itemTypeRecommendList(callback: NetStateCallback<List<BuyTypeBean>>) {
        RxHttp.postEncryptForm("store/recommendCategoryList")
            .tag(mObject)
            .asBaseResponseList(BuyTypeBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 商家-一级分类列表
     */
    fun itemTypeList(callback: NetStateCallback<List<FirstTypeBean>>) {
        RxHttp.postEncryptForm("store/categoryList")
            .tag(mObject)
            .asBaseResponseList(FirstTypeBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 商家-商品详情
     * @param id 商品id
     */
    fun itemInfoGet(id: Int, callback: NetStateCallback<ItemBean>) {
        // The store-side detail, parsed as ItemBean.
        RxHttp.postEncryptForm("item/info")
            .add("id", id)
            .tag(mObject)
            .asBaseResponse(ItemBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 购物-获取商家信息
     * @param id 商家id
     */
    fun shopInfoGet(id: Int, callback: NetStateCallback<ShopBean>) {
        // The id is sent under the key "id" and identifies a shop.
        RxHttp.postEncryptForm("shop/info")
            .add("id", id)
            .tag(mObject)
            .asBaseResponse(ShopBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 购物-商家商品列表
     * IsRecommend 推荐(0否 1是)
     * isNew 新品(0否 1是)
     * orderPrice 价格(0不限 1升序 2降序)
     * orderSell 销量(0不限 1升序 2降序)
     */
    fun shopGoodsList(
        shopId: Int,
        integer: Int?,
        isNew: Int?,
        orderPrice: Int?,
        orderSell: Int?,
        page: Int,
        callback: NetStateCallback<PageModel<GoodsSkuBean>>
    ) {
        // The flag goes out under the key "IsRecommend", with a capital I, while the other keys
        // here start in lower case. The backend matches keys exactly, so keep this spelling unless
        // the server changes too. The value comes from the parameter named integer and follows the
        // flag list above (0 no, 1 yes). For price and sales order, 0 means no ordering, 1
        // ascending and 2 descending.
        RxHttp.postEncryptForm("shop/goodsList")
            .add("shopId", shopId)
            .add("IsRecommend", integer)
            .add("isNew", isNew)
            .add("orderPrice", orderPrice)
            .add("orderSell", orderSell)
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(GoodsSkuBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 商家-获取门店信息
     * @param id 门店id
     */
    fun storeInfoGet(id: Int, callback: NetStateCallback<StoreBean>) {
        // The id is sent under the key "id" and identifies a store.
        RxHttp.postEncryptForm("store/info")
            .add("id", id)
            .tag(mObject)
            .asBaseResponse(StoreBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 商家-门店商品列表
     * IsRecommend 推荐(0否 1是)
     * isNew 新品(0否 1是)
     * orderPrice 价格(0不限 1升序 2降序)
     * orderSell 销量(0不限 1升序 2降序)
     */
    fun storeItemList(
        storeId: Int,
        integer: Int?,
        isNew: Int?,
        orderPrice: Int?,
        orderSell: Int?,
        page: Int,
        callback: NetStateCallback<PageModel<ItemSkuBean>>
    ) {
        // Same request shape as shopGoodsList, but keyed by storeId against the store endpoint,
        // and the results are parsed as ItemSkuBean. The recommend flag again goes out under the
        // key "IsRecommend", taken from the parameter named integer.
        RxHttp.postEncryptForm("store/itemList")
            .add("storeId", storeId)
            .add("IsRecommend", integer)
            .add("isNew", isNew)
            .add("orderPrice", orderPrice)
            .add("orderSell", orderSell)
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(ItemSkuBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 购物-商家搜索
     */
    fun shopList(
        keyword: String?,
        page: Int,
        callback: NetStateCallback<PageModel<ShopBean>>
    ) {
        // The keyword is nullable and is added as given, with the fixed page size of 20.
        RxHttp.postEncryptForm("shop/list")
            .add("keyword", keyword)
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(ShopBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }


    /**
     * 商家-门店搜索
     */
    fun storeList(
        keyword: String?,
        lng: String?,
        lat: String?,
        page: Int,
        callback: NetStateCallback<PageModel<StoreBean>>
    ) {
        // The coordinates are sent as strings, exactly as the caller formats them. Nothing here
        // parses or range-checks them.
        RxHttp.postEncryptForm("store/list")
            .add("keyword", keyword)//关键字
            .add("lng", lng)//经度
            .add("lat", lat)//纬度
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(StoreBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }


    /**
     * 购物车-批量加入购物车
     */
    fun goodsCartAdd(
        skuIds: String,
        buyNums: String,
        callback: NetStateCallback<SimpleResponse>
    ) {
        // Both lists are comma-separated strings and are passed through unchanged. Nothing here
        // checks that skuIds and buyNums hold the same number of entries, so the caller must build
        // them together. For example, skuIds "3,7" with buyNums "1,2" adds one of the first SKU
        // and two of the second.
        RxHttp.postEncryptForm("shop/cartBatchAdd")
            .add("skuIds", skuIds)//商品skuID(多个以逗号隔开)
            .add("buyNums", buyNums)//商品数量(多个以逗号隔开)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }


    /**
     * 购物车-商品列表
     */
    fun cartGoodsList(
        callback: NetStateCallback<List<CartShopBean>>
    ) {
        // Takes no parameters. The cart comes back as a list of CartShopBean unwrapped from a base
        // response.
        RxHttp.postEncryptForm("shop/cartList")
            .tag(mObject)
            .asBaseResponseList(CartShopBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Cart-增加数量
     */
    fun goodsCartPlus(
        skuId: Int,
        callback: NetStateCallback<SimpleResponse>
    ) {
        // Changes the quantity of one SKU per call. The result is read whole as a SimpleResponse.
        RxHttp.postEncryptForm("shop/cartAdd")
            .add("skuId", skuId)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Cart-减少数量
     */
    fun goodsCartMinus(
        skuId: Int,
        callback: NetStateCallback<SimpleResponse>
    ) {
        // The reverse of goodsCartPlus, for one SKU per call.
        RxHttp.postEncryptForm("shop/cartReduce")
            .add("skuId", skuId)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Cart-批量移除
     */
    fun goodsCartRemove(
        skuIds: String,
        callback: NetStateCallback<SimpleResponse>
    ) {
        // Removes every SKU in the comma-separated string with one request.
        RxHttp.postEncryptForm("shop/cartRemove")
            .add("skuIds", skuIds)//商品skuID(多个以逗号隔开)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

}
