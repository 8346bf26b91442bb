package com.pelretra.yuejianghu.network

import com.pelretra.yuejianghu.bean.CommentBean
import com.pelretra.yuejianghu.bean.ReplyBean
import com.pelretra.yuejianghu.module.buy.shop.order.OrderShopBean
import com.pelretra.yuejianghu.module.buy.store.order.OrderStoreBean
import com.pelretra.yuejianghu.module.circle.blog.BlogBean
import com.pelretra.yuejianghu.module.video.bean.ImageAuthBean
import com.pelretra.yuejianghu.module.video.bean.MusicBean
import com.pelretra.yuejianghu.module.video.bean.MusicTypeBean
import com.pelretra.yuejianghu.module.video.bean.VideoAuthBean
import com.pelretra.yuejianghu.module.video.bean.VideoTypeBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import rxhttp.wrapper.param.RxHttp

class NetSubscriber {

    /**
     * Passed to every request's tag(); it is never assigned here, so all requests share a null tag
     * unless a caller changes this field. Any tag-based cancellation would therefore match every
     * request this instance starts.
     */
    private var mObject: Any? = null

    /**
     * Simple actions are parsed with asClass(SimpleResponse) and read the whole response body. The
     * *Get and *List calls use asBaseResponse*, which returns only the typed payload.
     */
    fun storeOrderCancel(closeReason: String, id: Int, callback: NetStateCallback<SimpleResponse>) {
        RxHttp.postEncryptForm("storeOrder/cancel")
            .add("closeReason", closeReason)
            .add("id", id)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    fun shopOrderReceive(id: Int, callback: NetStateCallback<SimpleResponse>) {
        RxHttp.postEncryptForm("shopOrder/receive")
            .add("id", id)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    fun storeOrderDone(id: Int, callback: NetStateCallback<SimpleResponse>) {
        RxHttp.postEncryptForm("storeOrder/finish")
            .add("id", id)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * The store and shop order endpoints are separate and return different bean types, so an id
     * from one cannot be used with the other.
     */
    fun storeOrderGet(id: Int, callback: NetStateCallback<OrderStoreBean>) {
        RxHttp.postEncryptForm("storeOrder/info")
            .add("id", id)
            .tag(mObject)
            .asBaseResponse(OrderStoreBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    fun shopOrderGet(id: Int, callback: NetStateCallback<OrderShopBean>) {
        RxHttp.postEncryptForm("shopOrder/info")
            .add("id", id)
            .tag(mObject)
            .asBaseResponse(OrderShopBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Sends no form fields. The whole list comes back in one response, with no paging.
     */
    fun musicTypeList(callback: NetStateCallback<List<MusicTypeBean>>) {
        RxHttp.postEncryptForm("videoMusic/typeList")
            .tag(mObject)
            .asBaseResponseList(MusicTypeBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * isHot and typeId may be null and are passed to add() as they are. A fixed limit of 20 is
     * sent with the caller's page, so a page shorter than 20 items is the usual sign that the list
     * has ended.
     */
    fun musicList(isHot: Int?, typeId: Int?, page: Int, callback: NetStateCallback<PageModel<MusicBean>>) {
        RxHttp.postEncryptForm("videoMusic/list")
            .add("isHot", isHot)
            .add("typeId", typeId)
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(MusicBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    fun musicCollectList(page: Int, callback: NetStateCallback<PageModel<MusicBean>>) {
        RxHttp.postEncryptForm("videoMusic/loveList")
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(MusicBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    fun musicLikeAdd(id: Int, callback: NetStateCallback<SimpleResponse>) {
        RxHttp.postEncryptForm("videoMusic/love")
            .add("id", id)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * ids is one String that can name several items, while musicLikeAdd takes a single Int id.
     * Callers must build the combined string in the format the server accepts.
     */
    fun musicLikeRemove(ids: String, callback: NetStateCallback<SimpleResponse>) {
        RxHttp.postEncryptForm("videoMusic/loveRemove")
            .add("ids", ids)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Saves the body of a plain GET to path. This is not an encrypted form post, so url must be a
     * full address, not an endpoint fragment. On success the callback receives a String from
     * asDownload.
     */
    fun download(url: String, path: String, callback: NetStateCallback<String>) {
        RxHttp.get(url).tag(mObject)
            .asDownload(path)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Progress values come from RxHttp's progress object. The consumer runs on the main thread, so
     * onProgress may touch views directly. The final result still arrives through callback, not
     * through onProgress.
     */
    fun download(url: String, path: String, callback: NetStateCallback<String>, onProgress: (progress: Int) -> Unit) {
        RxHttp.get(url)
            .tag(mObject)
            // progress updates are delivered on the main thread
            .asDownload(path, AndroidSchedulers.mainThread(), Consumer { progress -> onProgress(progress.progress) })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    fun videoTypeList(callback: NetStateCallback<List<VideoTypeBean>>) {
        RxHttp.postEncryptForm("video/typeList")
            .tag(mObject)
            .asBaseResponseList(VideoTypeBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Gets upload credentials for one image file name. It must be called once per file before that
     * file is uploaded.
     */
    fun imageUploadAuthGet(fileName: String, callback: NetStateCallback<ImageAuthBean>) {
        RxHttp.postEncryptForm("common/imageAuth")
            .add("fileName", fileName)
            .tag(mObject)
            .asBaseResponse(ImageAuthBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Sends the title together with the file name. The VideoAuthBean returned here is needed
     * before the upload can start, and the video id it leads to is what videoAdd later expects as
     * aliVideoId.
     */
    fun videoUploadAuthGet(fileName: String, title: String, callback: NetStateCallback<VideoAuthBean>) {
        RxHttp.postEncryptForm("common/videoAuth")
            .add("fileName", fileName)
            .add("title", title)
            .tag(mObject)
            .asBaseResponse(VideoAuthBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * The first ten fields are non-null Strings, including lat, lng, duration and typeId, which
     * the caller must already have formatted as text. address, atUserId, district and musicId are
     * optional and are handed to add() as nullable values.
     */
    fun videoAdd(
        aliVideoId: String,
        city: String,
        cover: String,
        duration: String,
        introduction: String,
        lat: String,
        lng: String,
        province: String,
        typeId: String,
        visibleType: String,
        address: String?,
        atUserId: String?,
        district: String?,
        musicId: String?,
        callback: NetStateCallback<SimpleResponse>
    ) {
        RxHttp.postEncryptForm("video/add")
            .add("aliVideoId", aliVideoId)
            .add("city", city)
            .add("cover", cover)
            .add("duration", duration)
            .add("introduction", introduction)
            .add("lat", lat)
            .add("lng", lng)
            .add("province", province)
            .add("typeId", typeId)
            .add("visibleType", visibleType)
            .add("address", address)
            .add("atUserId", atUserId)
            .add("district", district)
            .add("musicId", musicId)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Text posts and video posts share this endpoint. aliVideoId, videoCover and duration are
     * nullable so a post with only images or only text can leave them unset, and imageUrls is a
     * single String rather than a list.
     */
    fun blogAdd(
        aliVideoId: String?,
        city: String,
        videoCover: String?,
        duration: String?,
        content: String,
        province: String,
        typeId: String,
        musicId: String?,
        imageUrls: String?,
        callback: NetStateCallback<SimpleResponse>
    ) {
        RxHttp.postEncryptForm("article/add")
            .add("aliVideoId", aliVideoId)
            .add("city", city)
            .add("videoCover", videoCover)
            .add("duration", duration)
            .add("content", content)
            .add("province", province)
            .add("typeId", typeId)
            .add("imageUrls", imageUrls)
            .add("musicId", musicId)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    fun blogGet(id: Int, callback: NetStateCallback<BlogBean>) {
        RxHttp.postEncryptForm("article/info")
            .add("id", id)
            .tag(mObject)
            .asBaseResponse(BlogBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Page size is fixed at 20, and the same limit is used by every paged list call in this class.
     */
    fun blogCommentList(articleId: Int, page: Int, callback: NetStateCallback<PageModel<CommentBean>>) {
        RxHttp.postEncryptForm("articleComment/list")
            .add("articleId", articleId)
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(CommentBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    fun blogReplyList(commentId: Int, page: Int, callback: NetStateCallback<PageModel<ReplyBean>>) {
        RxHttp.postEncryptForm("articleReply/list")
            .add("commentId", commentId)
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(ReplyBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * atUserId and replyId are nullable. With replyId left null, the reply attaches to the comment
     * itself rather than to another reply.
     */
    fun blogReplyAdd(atUserId: String?, commentId: Int, replyId: String?, content: String, callback: NetStateCallback<SimpleResponse>) {
        RxHttp.postEncryptForm("articleReply/add")
            .add("atUserId", atUserId)
            .add("commentId", commentId)
            .add("replyId", replyId)
            .add("content", content)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    fun blogCommentAdd(articleId: Int, content: String, callback: NetStateCallback<SimpleResponse>) {
        RxHttp.postEncryptForm("articleComment/add")
            .add("articleId", articleId)
            .add("content", content)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    fun blogLikeAdd(id: Int, callback: NetStateCallback<SimpleResponse>) {
        RxHttp.postEncryptForm("article/love")
            .add("id", id)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Like the other *Remove calls that take ids, this sends one String for what may be several
     * ids. The matching add call takes a single Int.
     */
    fun blogLikeRemove(ids: String, callback: NetStateCallback<SimpleResponse>) {
        RxHttp.postEncryptForm("article/loveRemove")
            .add("ids", ids)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    fun blogCommentRemove(id: Int, callback: NetStateCallback<SimpleResponse>) {
        RxHttp.postEncryptForm("articleComment/remove")
            .add("id", id)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    fun blogCommentGoodAdd(id: Int, callback: NetStateCallback<SimpleResponse>) {
        RxHttp.postEncryptForm("articleComment/top")
            .add("id", id)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    fun blogCommentGoodRemove(ids: String, callback: NetStateCallback<SimpleResponse>) {
        RxHttp.postEncryptForm("articleComment/topRemove")
            .add("ids", ids)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    fun blogReplyRemove(id: Int, callback: NetStateCallback<SimpleResponse>) {
        RxHttp.postEncryptForm("articleReply/remove")
            .add("id", id)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    fun blogReplyGoodAdd(id: Int, callback: NetStateCallback<SimpleResponse>) {
        RxHttp.postEncryptForm("articleReply/top")
            .add("id", id)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    fun blogReplyGoodRemove(ids: String, callback: NetStateCallback<SimpleResponse>) {
        RxHttp.postEncryptForm("articleReply/topRemove")
            .add("ids", ids)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    fun videoCommentList(videoId: Int, page: Int, callback: NetStateCallback<PageModel<CommentBean>>) {
        RxHttp.postEncryptForm("videoComment/list")
            .add("videoId", videoId)
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(CommentBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    fun videoReplyList(commentId: Int, page: Int, callback: NetStateCallback<PageModel<ReplyBean>>) {
        RxHttp.postEncryptForm("videoReply/list")
            .add("commentId", commentId)
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(ReplyBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    fun videoReplyRemove(id: Int, callback: NetStateCallback<SimpleResponse>) {
        RxHttp.postEncryptForm("videoReply/remove")
            .add("id", id)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }
}
