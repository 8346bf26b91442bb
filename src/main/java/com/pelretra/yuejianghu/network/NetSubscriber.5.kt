package com.pelretra.yuejianghu.network

import android.annotation.SuppressLint
import com.pelretra.yuejianghu.module.admin.RealNameBean
import com.pelretra.yuejianghu.module.admin.shop.AdminGoodsBean
import com.pelretra.yuejianghu.module.buy.BuyCommentBean
import com.pelretra.yuejianghu.module.video.bean.PresentGroupBean
import com.pelretra.yuejianghu.module.video.bean.VideoBean

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import rxhttp.wrapper.param.RxHttp

/**
 * Every request method discards the Disposable returned by subscribe, so this suppresses the lint
 * warning on the whole class instead of on each method.
 */
@SuppressLint("CheckResult")
class NetSubscriber {
    /**
     * Passed as the tag of every request in this class, so all calls made through one
     * NetSubscriber share a single tag for request management.
     */
    private var mObject: Any? = null

    /**
     * 视频评论回复 赞
     */
    fun videoReplyGoodAdd(
        id: Int,
        callback: NetStateCallback<SimpleResponse>
    ) {
        // All methods share one pipeline: build an encrypted form POST, tag it, parse the body,
        // run the request on the IO scheduler and deliver the result on the Android main thread.
        // Keep observeOn after asClass so NetObserver, and the callback it wraps, runs on the main
        // thread and can touch views.
        RxHttp.postEncryptForm("videoReply/top")
            .add("id", id)
            .tag(mObject)//添加对象标记，便于请求管理
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 视频评论回复 取消赞
     */
    fun videoReplyGoodRemove(
        ids: String,
        callback: NetStateCallback<SimpleResponse>
    ) {
        // Removing takes "ids" as a String while adding takes a single Int "id". The string goes
        // to the server unchanged, so the caller must build whatever id list format the endpoint
        // expects.
        RxHttp.postEncryptForm("videoReply/topRemove")
            .add("ids", ids)
            .tag(mObject)//添加对象标记，便于请求管理
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 新增视频评论回复
     */
    fun videoReplyAdd(
        atUserId: String?,
        commentId: Int,
        replyId: String?,
        content: String,
        callback: NetStateCallback<SimpleResponse>
    ) {
        // atUserId and replyId are nullable and are passed to add as they are. The caller can
        // leave them null when the reply is not addressed to a user or to another reply.
        RxHttp.postEncryptForm("videoReply/add")
            .add("atUserId", atUserId)
            .add("commentId", commentId)
            .add("replyId", replyId)
            .add("content", content)
            .tag(mObject)//添加对象标记，便于请求管理
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 新增视频评论
     */
    fun videoCommentAdd(
        videoId: Int,
        content: String,
        callback: NetStateCallback<SimpleResponse>
    ) {
        // The comment goes to the video given by videoId. The content is sent unchanged, with no
        // trimming or length check here.
        RxHttp.postEncryptForm("videoComment/add")
            .add("videoId", videoId)
            .add("content", content)
            .tag(mObject)//添加对象标记，便于请求管理
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 删除视频评论
     */
    fun videoCommentRemove(
        id: Int,
        callback: NetStateCallback<SimpleResponse>
    ) {
        // The comment is deleted by its Int id. The result is parsed as a SimpleResponse with no
        // payload.
        RxHttp.postEncryptForm("videoComment/remove")
            .add("id", id)
            .tag(mObject)//添加对象标记，便于请求管理
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 视频评论 赞
     */
    fun videoCommentGoodAdd(
        id: Int,
        callback: NetStateCallback<SimpleResponse>
    ) {
        // This uses the same "id" and "ids" pair as the reply like endpoints, but under
        // videoComment.
        RxHttp.postEncryptForm("videoComment/top")
            .add("id", id)
            .tag(mObject)//添加对象标记，便于请求管理
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 视频评论 取消赞
     */
    fun videoCommentGoodRemove(
        ids: String,
        callback: NetStateCallback<SimpleResponse>
    ) {
        // The ids string is passed through unchanged, as in videoReplyGoodRemove.
        RxHttp.postEncryptForm("videoComment/topRemove")
            .add("ids", ids)
            .tag(mObject)//添加对象标记，便于请求管理
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 视频 赞
     */
    fun videoLikeAdd(
        id: Int,
        callback: NetStateCallback<SimpleResponse>
    ) {
        // The like endpoint is named "love" on the server. The Kotlin method name does not match
        // the path.
        RxHttp.postEncryptForm("video/love")
            .add("id", id)
            .tag(mObject)//添加对象标记，便于请求管理
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 视频 取消赞
     */
    fun videoLikeRemove(
        ids: String,
        callback: NetStateCallback<SimpleResponse>
    ) {
        // This is paired with videoLikeAdd. It takes a String of ids rather than one Int.
        RxHttp.postEncryptForm("video/loveRemove")
            .add("ids", ids)
            .tag(mObject)//添加对象标记，便于请求管理
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 礼物列表
     */
    fun presentList(
        callback: NetStateCallback<PresentGroupBean>
    ) {
        // This request has no form fields. asBaseResponse parses the reply into PresentGroupBean,
        // not into the SimpleResponse used by the write calls.
        RxHttp.postEncryptForm("present/list")
            .tag(mObject)//添加对象标记，便于请求管理
            .asBaseResponse(PresentGroupBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 视频送礼
     */
    fun videoPresentSend(
        videoId: Int,
        presentId: Int,
        sendCount: Int,
        callback: NetStateCallback<SimpleResponse>
    ) {
        // sendCount is sent as given, with no lower bound checked here. The caller decides which
        // quantities are allowed.
        RxHttp.postEncryptForm("video/sendPresent")
            .add("videoId", videoId)
            .add("presentId", presentId)
            .add("sendCount", sendCount)
            .tag(mObject)//添加对象标记，便于请求管理
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 视频列表
     */
    fun videoList(
        city: String?,
        musicId: String?,
        keyword: String?,
        typeId: String?,
        page: Int,
        callback: NetStateCallback<PageModel<VideoBean>>
    ) {
        // The page size is fixed at 20 for every list call in this class. All four filters are
        // nullable and are passed to add unchanged, so a null filter is left to RxHttp's handling
        // of null values.
        RxHttp.postEncryptForm("video/list")
            .add("city", city)
            .add("keyword", keyword)
            .add("musicId", musicId)
            .add("typeId", typeId)
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)//添加对象标记，便于请求管理
            .asBaseResponsePageModel(VideoBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 视频关注列表
     */
    fun videoFocusList(
        page: Int,
        callback: NetStateCallback<PageModel<VideoBean>>
    ) {
        // This list has no filters, only the fixed limit of 20 and the page number.
        RxHttp.postEncryptForm("video/focusList")
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)//添加对象标记，便于请求管理
            .asBaseResponsePageModel(VideoBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 服务商品评论列表
     */
    fun goodsCommentList(
        skuId: Int,
        type: Int,
        page: Int,
        callback: NetStateCallback<PageModel<BuyCommentBean>>
    ) {
        // This is the same request shape as itemCommentList but on the goodsComment path. Both
        // take skuId, type and page, with the limit fixed at 20.
        RxHttp.postEncryptForm("goodsComment/list")
            .add("skuId", skuId)
            .add("type", type)
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)//添加对象标记，便于请求管理
            .asBaseResponsePageModel(BuyCommentBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 商品评论列表
     */
    fun itemCommentList(
        skuId: Int,
        type: Int,
        page: Int,
        callback: NetStateCallback<PageModel<BuyCommentBean>>
    ) {
        // This is the item counterpart of goodsCommentList. Both parse pages of BuyCommentBean.
        RxHttp.postEncryptForm("itemComment/list")
            .add("skuId", skuId)
            .add("type", type)
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)//添加对象标记，便于请求管理
            .asBaseResponsePageModel(BuyCommentBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 提交店铺实名认证资料
     */
    fun shopRealNameVerify(
        backIdCard: String,
        businessLicense: String,
        frontIdCard: String,
        idNumber: String,
        realname: String,
        callback: NetStateCallback<SimpleResponse>
    ) {
        // The five credential fields are sent as Strings. The two ID card fields and
        // businessLicense are passed through as given, so any upload must be done by the caller
        // first.
        RxHttp.postEncryptForm("shop/realname")
            .add("backIdCard", backIdCard)
            .add("businessLicense", businessLicense)
            .add("frontIdCard", frontIdCard)
            .add("idNumber", idNumber)
            .add("realname", realname)
            .tag(mObject)//添加对象标记，便于请求管理
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 提交服务商户实名认证资料
     */
    fun storeRealNameVerify(
        backIdCard: String,
        businessLicense: String,
        frontIdCard: String,
        idNumber: String,
        realname: String,
        callback: NetStateCallback<SimpleResponse>
    ) {
        // This matches shopRealNameVerify field for field. Only the path differs, store instead of
        // shop.
        RxHttp.postEncryptForm("store/realname")
            .add("backIdCard", backIdCard)
            .add("businessLicense", businessLicense)
            .add("frontIdCard", frontIdCard)
            .add("idNumber", idNumber)
            .add("realname", realname)
            .tag(mObject)//添加对象标记，便于请求管理
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 获取店铺开通条件
     */
    fun shopApplyConditionGet(
        callback: NetStateCallback<RealNameBean>
    ) {
        // This has no parameters. The reply is unwrapped into RealNameBean, the same type as
        // storeApplyConditionGet returns.
        RxHttp.postEncryptForm("shop/readyOpen")
            .tag(mObject)//添加对象标记，便于请求管理
            .asBaseResponse(RealNameBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 获取服务商户开通条件
     */
    fun storeApplyConditionGet(
        callback: NetStateCallback<RealNameBean>
    ) {
        // This is the store counterpart of shopApplyConditionGet.
        RxHttp.postEncryptForm("store/readyOpen")
            .tag(mObject)//添加对象标记，便于请求管理
            .asBaseResponse(RealNameBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 开通店铺
     */
    fun shopAdd(
        duration: String,
        name: String,
        phone: String,
        address: String,
        aliVideoId: String?,
        city: String,
        district: String,
        imageUrls: String,
        lat: String,
        lng: String,
        logo: String,
        province: String,
        videoCover: String?,
        callback: NetStateCallback<SimpleResponse>
    ) {
        // lat and lng are sent as Strings, not numbers. aliVideoId and videoCover are the only
        // optional fields, and shopEdit and storeEdit share them. imageUrls is one String, so
        // several images must already be joined by the caller.
        RxHttp.postEncryptForm("shop/open")
            .add("duration", duration)
            .add("name", name)
            .add("phone", phone)
            .add("address", address)
            .add("aliVideoId", aliVideoId)
            .add("city", city)
            .add("district", district)
            .add("imageUrls", imageUrls)
            .add("lat", lat)
            .add("lng", lng)
            .add("logo", logo)
            .add("province", province)
            .add("videoCover", videoCover)
            .tag(mObject)//添加对象标记，便于请求管理
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 开通服务商户
     */
    fun storeAdd(
        duration: String,
        name: String,
        phone: String,
        address: String,
        aliVideoId: String?,
        city: String,
        district: String,
        imageUrls: String,
        lat: String,
        lng: String,
        logo: String,
        province: String,
        videoCover: String?,
        callback: NetStateCallback<SimpleResponse>
    ) {
        // This has the same fields as shopAdd, sent to the store/open path.
        RxHttp.postEncryptForm("store/open")
            .add("duration", duration)
            .add("name", name)
            .add("phone", phone)
            .add("address", address)
            .add("aliVideoId", aliVideoId)
            .add("city", city)
            .add("district", district)
            .add("imageUrls", imageUrls)
            .add("lat", lat)
            .add("lng", lng)
            .add("logo", logo)
            .add("province", province)
            .add("videoCover", videoCover)
            .tag(mObject)//添加对象标记，便于请求管理
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 编辑店铺
     */
    fun shopEdit(
        id: Int,
        duration: String,
        name: String,
        phone: String,
        address: String,
        aliVideoId: String?,
        city: String,
        district: String,
        imageUrls: String,
        lat: String,
        lng: String,
        logo: String,
        province: String,
        videoCover: String?,
        callback: NetStateCallback<SimpleResponse>
    ) {
        // This matches shopAdd except that it sends "id" first to pick which shop to update. Every
        // field is sent again, not just the changed ones.
        RxHttp.postEncryptForm("shop/update")
            .add("id", id)
            .add("duration", duration)
            .add("name", name)
            .add("phone", phone)
            .add("address", address)
            .add("aliVideoId", aliVideoId)
            .add("city", city)
            .add("district", district)
            .add("imageUrls", imageUrls)
            .add("lat", lat)
            .add("lng", lng)
            .add("logo", logo)
            .add("province", province)
            .add("videoCover", videoCover)
            .tag(mObject)//添加对象标记，便于请求管理
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 编辑服务商户
     */
    fun storeEdit(
        id: Int,
        duration: String,
        name: String,
        phone: String,
        address: String,
        aliVideoId: String?,
        city: String,
        district: String,
        imageUrls: String,
        lat: String,
        lng: String,
        logo: String,
        province: String,
        videoCover: String?,
        callback: NetStateCallback<SimpleResponse>
    ) {
        // This matches storeAdd plus the "id" of the store to update.
        RxHttp.postEncryptForm("store/update")
            .add("id", id)
            .add("duration", duration)
            .add("name", name)
            .add("phone", phone)
            .add("address", address)
            .add("aliVideoId", aliVideoId)
            .add("city", city)
            .add("district", district)
            .add("imageUrls", imageUrls)
            .add("lat", lat)
            .add("lng", lng)
            .add("logo", logo)
            .add("province", province)
            .add("videoCover", videoCover)
            .tag(mObject)//添加对象标记，便于请求管理
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 服务商品下架
     */
    fun goodsOffShelf(
        id: Int,
        callback: NetStateCallback<SimpleResponse>
    ) {
        // "goods" paths act on service goods, while "item" paths act on plain items. Each action
        // is a separate call taking an Int id.
        RxHttp.postEncryptForm("goods/offShelf")
            .add("id", id)
            .tag(mObject)//添加对象标记，便于请求管理
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 删除服务商品
     */
    fun goodsDelete(
        id: Int,
        callback: NetStateCallback<SimpleResponse>
    ) {
        // This deletes by Int id on the goods path. Compare itemDelete for items.
        RxHttp.postEncryptForm("goods/delete")
            .add("id", id)
            .tag(mObject)//添加对象标记，便于请求管理
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 商品下架
     */
    fun itemOffShelf(
        id: Int,
        callback: NetStateCallback<SimpleResponse>
    ) {
        // This is the item counterpart of goodsOffShelf.
        RxHttp.postEncryptForm("item/offShelf")
            .add("id", id)
            .tag(mObject)//添加对象标记，便于请求管理
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 删除商品
     */
    fun itemDelete(
        id: Int,
        callback: NetStateCallback<SimpleResponse>
    ) {
        // This is the item counterpart of goodsDelete.
        RxHttp.postEncryptForm("item/delete")
            .add("id", id)
            .tag(mObject)//添加对象标记，便于请求管理
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 管理端服务商品详情
     */
    fun adminGoodsGet(
        id: String,
        callback: NetStateCallback<AdminGoodsBean>
    ) {
        // Unlike the other goods calls, this one takes the id as a String. The reply is unwrapped
        // into AdminGoodsBean.
        RxHttp.postEncryptForm("goods/detail")
            .add("id", id)
            .tag(mObject)//添加对象标记，便于请求管理
            .asBaseResponse(AdminGoodsBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

}
