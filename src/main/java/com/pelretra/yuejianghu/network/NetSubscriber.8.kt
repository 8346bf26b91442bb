package com.pelretra.yuejianghu.network

import com.pelretra.yuejianghu.module.buy.shop.GoodsSkuBean
import com.pelretra.yuejianghu.module.buy.shop.ShopBean
import com.pelretra.yuejianghu.module.buy.store.ItemSkuBean
import com.pelretra.yuejianghu.module.buy.store.StoreBean
import com.pelretra.yuejianghu.module.circle.blog.BlogBean
import com.pelretra.yuejianghu.module.client.bean.UserBean
import com.pelretra.yuejianghu.module.jingdong.JdGoods
import com.pelretra.yuejianghu.module.taobao.TbGoods
import com.pelretra.yuejianghu.module.video.bean.VideoBean

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import rxhttp.wrapper.param.RxHttp

// Network requests sent as encrypted forms. Each request is tagged with mObject,
// runs on the io scheduler and reports its result to the callback on the main thread.
class NetSubscriber {

    /**
     * Tag attached to every request built here. All methods read it at call time, so a request is
     * tagged with whatever value it holds when that method runs.
     */
    private var mObject: Any? = null

    /**
     * Adds one JD item to the collection. itemContent is sent as given alongside the id. The reply
     * is parsed whole into SimpleResponse, without unwrapping a data field.
     */
    fun jdLikeAdd(itemId: String, itemContent: String, callback: NetStateCallback<SimpleResponse>) {
        RxHttp.postEncryptForm("jingdong/collect")
            .add("itemId", itemId)
            .add("itemContent", itemContent)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Sends the ids as a single string field, so one call can cover several items. The caller
     * builds that string; it is passed on unchanged, and an empty string is sent as is.
     */
    fun jdLikeRemove(itemIds: String, callback: NetStateCallback<SimpleResponse>) {
        RxHttp.postEncryptForm("jingdong/collectRemove")
            .add("itemIds", itemIds)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Only list call without paging parameters. The whole type list comes back in one response,
     * with each entry parsed as a String.
     */
    fun tbTypeList(callback: NetStateCallback<List<String>>) {
        RxHttp.postEncryptForm("taobao/typeList")
            .tag(mObject)
            .asBaseResponseList(String::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Page size is fixed at 20 in this and every other paged call here. Callers control only which
     * page is fetched. Page numbering is left to the server, and the value is sent without checks.
     */
    fun tbGoodsList(type: String, page: Int, callback: NetStateCallback<PageModel<TbGoods>>) {
        RxHttp.postEncryptForm("taobao/productList")
            .add("type", type)
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(TbGoods::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Same paging as tbGoodsList, but filtered by categoryId instead of type. The result is parsed
     * into the same TbGoods page model.
     */
    fun tbLikeList(categoryId: String, page: Int, callback: NetStateCallback<PageModel<TbGoods>>) {
        RxHttp.postEncryptForm("taobao/likeList")
            .add("categoryId", categoryId)
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(TbGoods::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Mirrors jdLikeAdd on the taobao path. Both fields are required by the signature and are sent
     * even when empty.
     */
    fun tbLikeAdd(itemId: String, itemContent: String, callback: NetStateCallback<SimpleResponse>) {
        RxHttp.postEncryptForm("taobao/collect")
            .add("itemId", itemId)
            .add("itemContent", itemContent)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Batch removal, like jdLikeRemove. The ids string is forwarded unchanged under the field name
     * itemIds.
     */
    fun tbLikeRemove(itemIds: String, callback: NetStateCallback<SimpleResponse>) {
        RxHttp.postEncryptForm("taobao/collectRemove")
            .add("itemIds", itemIds)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Fetches another user's profile by numeric id. The response is unwrapped through
     * asBaseResponse into UserBean, unlike the add and remove calls, which use asClass.
     */
    fun clientInfoGet(id: Int, callback: NetStateCallback<UserBean>) {
        RxHttp.postEncryptForm("user/otherInfo")
            .add("id", id)
            .tag(mObject)
            .asBaseResponse(UserBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Lists videos for the given userId, 20 per page. Changing the limit here would not affect the
     * other lists, because each method sets its own.
     */
    fun clientVideoList(userId: Int, page: Int, callback: NetStateCallback<PageModel<VideoBean>>) {
        RxHttp.postEncryptForm("video/otherList")
            .add("userId", userId)
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(VideoBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Same shape as clientVideoList, for articles. The path segment is "article" while the model
     * is BlogBean.
     */
    fun clientBlogList(userId: Int, page: Int, callback: NetStateCallback<PageModel<BlogBean>>) {
        RxHttp.postEncryptForm("article/otherList")
            .add("userId", userId)
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(BlogBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Uses no user id, so the server works out whose follow list to return. The page is sent as
     * given.
     */
    fun focusClientList(page: Int, callback: NetStateCallback<PageModel<UserBean>>) {
        RxHttp.postEncryptForm("user/focusList")
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(UserBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Follow list for shops. The page size of 20 matches the other lists.
     */
    fun focusShopList(page: Int, callback: NetStateCallback<PageModel<ShopBean>>) {
        RxHttp.postEncryptForm("shop/focusList")
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(ShopBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Follows a single shop by numeric id. Unfollowing goes through shopFocusRemove, which takes a
     * string of ids instead, so the two calls are not symmetric in type.
     */
    fun shopFocusAdd(id: Int, callback: NetStateCallback<SimpleResponse>) {
        RxHttp.postEncryptForm("shop/focus")
            .add("id", id)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Batch unfollow. The field is named "ids" here, while the JD and Taobao removals use
     * "itemIds".
     */
    fun shopFocusRemove(ids: String, callback: NetStateCallback<SimpleResponse>) {
        RxHttp.postEncryptForm("shop/focusRemove")
            .add("ids", ids)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Store counterpart of shopFocusAdd. It takes a single Int id.
     */
    fun storeFocusAdd(id: Int, callback: NetStateCallback<SimpleResponse>) {
        RxHttp.postEncryptForm("store/focus")
            .add("id", id)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Store counterpart of shopFocusRemove. The ids string is forwarded without changes.
     */
    fun storeFocusRemove(ids: String, callback: NetStateCallback<SimpleResponse>) {
        RxHttp.postEncryptForm("store/focusRemove")
            .add("ids", ids)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Follow list for stores. It is parsed into the StoreBean page model.
     */
    fun focusStoreList(page: Int, callback: NetStateCallback<PageModel<StoreBean>>) {
        RxHttp.postEncryptForm("store/focusList")
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(StoreBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Collected videos. The path uses "loveList" while the method name says collect.
     */
    fun collectVideoList(page: Int, callback: NetStateCallback<PageModel<VideoBean>>) {
        RxHttp.postEncryptForm("video/loveList")
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(VideoBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Collected articles, parsed into BlogBean pages.
     */
    fun collectBlogList(page: Int, callback: NetStateCallback<PageModel<BlogBean>>) {
        RxHttp.postEncryptForm("article/loveList")
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(BlogBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Collected goods. Each entry is parsed as GoodsSkuBean.
     */
    fun collectGoodsList(page: Int, callback: NetStateCallback<PageModel<GoodsSkuBean>>) {
        RxHttp.postEncryptForm("goods/loveList")
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(GoodsSkuBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Collected items from the store module. Each entry is parsed as ItemSkuBean.
     */
    fun collectItemList(page: Int, callback: NetStateCallback<PageModel<ItemSkuBean>>) {
        RxHttp.postEncryptForm("item/loveList")
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(ItemSkuBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * JD collection list. It uses "collectList" rather than "loveList", matching jdLikeAdd and
     * jdLikeRemove.
     */
    fun collectJdList(page: Int, callback: NetStateCallback<PageModel<JdGoods>>) {
        RxHttp.postEncryptForm("jingdong/collectList")
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(JdGoods::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Taobao collection list. It pairs with tbLikeAdd and tbLikeRemove.
     */
    fun collectTbList(page: Int, callback: NetStateCallback<PageModel<TbGoods>>) {
        RxHttp.postEncryptForm("taobao/collectList")
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(TbGoods::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Current user's own videos. No user id is sent, unlike clientVideoList.
     */
    fun myVideoList(page: Int, callback: NetStateCallback<PageModel<VideoBean>>) {
        RxHttp.postEncryptForm("video/myList")
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(VideoBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Current user's own articles. No user id is sent.
     */
    fun myBlogList(page: Int, callback: NetStateCallback<PageModel<BlogBean>>) {
        RxHttp.postEncryptForm("article/myList")
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(BlogBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Deletes the user's own videos. This path removes the content itself, not a collection or
     * history entry.
     */
    fun myVideoRemove(ids: String, callback: NetStateCallback<SimpleResponse>) {
        RxHttp.postEncryptForm("video/remove")
            .add("ids", ids)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Deletes the user's own articles by an ids string.
     */
    fun myBlogRemove(ids: String, callback: NetStateCallback<SimpleResponse>) {
        RxHttp.postEncryptForm("article/remove")
            .add("ids", ids)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Browsing history of shops, 20 per page.
     */
    fun shopViewList(page: Int, callback: NetStateCallback<PageModel<ShopBean>>) {
        RxHttp.postEncryptForm("shop/viewList")
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(ShopBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Clears shop history entries listed in ids.
     */
    fun shopViewRemove(ids: String, callback: NetStateCallback<SimpleResponse>) {
        RxHttp.postEncryptForm("shop/viewRemove")
            .add("ids", ids)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Browsing history of stores.
     */
    fun storeViewList(page: Int, callback: NetStateCallback<PageModel<StoreBean>>) {
        RxHttp.postEncryptForm("store/viewList")
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(StoreBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Clears store history entries.
     */
    fun storeViewRemove(ids: String, callback: NetStateCallback<SimpleResponse>) {
        RxHttp.postEncryptForm("store/viewRemove")
            .add("ids", ids)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Browsing history of videos.
     */
    fun videoViewList(page: Int, callback: NetStateCallback<PageModel<VideoBean>>) {
        RxHttp.postEncryptForm("video/viewList")
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(VideoBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Clears video history entries. Use myVideoRemove to delete the videos themselves.
     */
    fun videoViewRemove(ids: String, callback: NetStateCallback<SimpleResponse>) {
        RxHttp.postEncryptForm("video/viewRemove")
            .add("ids", ids)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Browsing history of articles.
     */
    fun blogViewList(page: Int, callback: NetStateCallback<PageModel<BlogBean>>) {
        RxHttp.postEncryptForm("article/viewList")
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(BlogBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Clears article history entries.
     */
    fun blogViewRemove(ids: String, callback: NetStateCallback<SimpleResponse>) {
        RxHttp.postEncryptForm("article/viewRemove")
            .add("ids", ids)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Browsing history of goods. No matching removal call exists in this class.
     */
    fun goodsViewList(page: Int, callback: NetStateCallback<PageModel<GoodsSkuBean>>) {
        RxHttp.postEncryptForm("goods/viewList")
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(GoodsSkuBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }
}
