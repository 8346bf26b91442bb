/*
 * Turns each backend operation the app uses into one RxHttp request chain, gathered in a single
 * class that callers build around an owner object. Each call takes its arguments plus a
 * NetStateCallback. It posts the arguments as named form fields to a path such as
 * common/parameter, tags the request with the owner, and picks a parser that matches the result
 * shape the callback expects. The outcome then goes to a fresh NetObserver that wraps that
 * callback. The owner tag in mObject is the only state the methods share, so no call in this class
 * needs another to have run first. The two download overloads differ: they issue a GET to a url
 * and save the body to a file path instead of parsing it.
 */
package com.pelretra.yuejianghu.network

import android.annotation.SuppressLint
import com.pelretra.yuejianghu.bean.CommentBean
import com.pelretra.yuejianghu.bean.QrResultBean
import com.pelretra.yuejianghu.bean.ReplyBean
import com.pelretra.yuejianghu.bean.ShareBean
import com.pelretra.yuejianghu.bean.WebBean
import com.pelretra.yuejianghu.module.SystemParamBean
import com.pelretra.yuejianghu.module.admin.RealNameBean
import com.pelretra.yuejianghu.module.admin.SettlementBean
import com.pelretra.yuejianghu.module.admin.shop.AdminGoodsBean
import com.pelretra.yuejianghu.module.admin.store.AdminItemBean
import com.pelretra.yuejianghu.module.admin.store.QrCodeBean
import com.pelretra.yuejianghu.module.buy.BuyCommentBean
import com.pelretra.yuejianghu.module.buy.BuyTypeBean
import com.pelretra.yuejianghu.module.buy.CouponBean
import com.pelretra.yuejianghu.module.buy.FirstTypeBean
import com.pelretra.yuejianghu.module.buy.HomepageInfoBean
import com.pelretra.yuejianghu.module.buy.OrderAddBean
import com.pelretra.yuejianghu.module.buy.PayResultBean
import com.pelretra.yuejianghu.module.buy.shop.AddressBean
import com.pelretra.yuejianghu.module.buy.shop.CartShopBean
import com.pelretra.yuejianghu.module.buy.shop.GoodsBean
import com.pelretra.yuejianghu.module.buy.shop.GoodsSkuBean
import com.pelretra.yuejianghu.module.buy.shop.ShopBean
import com.pelretra.yuejianghu.module.buy.shop.order.OrderGoodsBean
import com.pelretra.yuejianghu.module.buy.shop.order.OrderShopBean
import com.pelretra.yuejianghu.module.buy.shop.order.ShopOrderConfirmBean
import com.pelretra.yuejianghu.module.buy.shop.order.ShopRefundBean
import com.pelretra.yuejianghu.module.buy.store.CartStoreBean
import com.pelretra.yuejianghu.module.buy.store.ItemBean
import com.pelretra.yuejianghu.module.buy.store.ItemSkuBean
import com.pelretra.yuejianghu.module.buy.store.StoreBean
import com.pelretra.yuejianghu.module.buy.store.order.ItemTimeBean
import com.pelretra.yuejianghu.module.buy.store.order.OrderItemBean
import com.pelretra.yuejianghu.module.buy.store.order.OrderStoreBean
import com.pelretra.yuejianghu.module.buy.store.order.StoreOrderConfirmBean
import com.pelretra.yuejianghu.module.buy.store.order.StoreRefundBean
import com.pelretra.yuejianghu.module.circle.NewsBean
import com.pelretra.yuejianghu.module.circle.blog.BlogBean
import com.pelretra.yuejianghu.module.circle.blog.BlogTypeBean
import com.pelretra.yuejianghu.module.circle.contacts.ContactsLetterBean
import com.pelretra.yuejianghu.module.circle.contacts.ContactsParamBean
import com.pelretra.yuejianghu.module.circle.contacts.FanBean
import com.pelretra.yuejianghu.module.circle.contacts.TeamBean
import com.pelretra.yuejianghu.module.circle.contacts.oa.CustomerBean
import com.pelretra.yuejianghu.module.circle.contacts.oa.GroupBean
import com.pelretra.yuejianghu.module.circle.contacts.oa.MemberBean
import com.pelretra.yuejianghu.module.circle.contacts.oa.NodeBean
import com.pelretra.yuejianghu.module.circle.contacts.oa.StaffBean
import com.pelretra.yuejianghu.module.client.bean.BalanceRecordBean
import com.pelretra.yuejianghu.module.client.bean.CityListBean
import com.pelretra.yuejianghu.module.client.bean.CoinRecordBean
import com.pelretra.yuejianghu.module.client.bean.InviteBean
import com.pelretra.yuejianghu.module.client.bean.LocationBean
import com.pelretra.yuejianghu.module.client.bean.MyPresentBean
import com.pelretra.yuejianghu.module.client.bean.MyReplyBean
import com.pelretra.yuejianghu.module.client.bean.MyTopBean
import com.pelretra.yuejianghu.module.client.bean.PointBean
import com.pelretra.yuejianghu.module.client.bean.RightBean
import com.pelretra.yuejianghu.module.client.bean.SignBean
import com.pelretra.yuejianghu.module.client.bean.UserBean
import com.pelretra.yuejianghu.module.client.bean.VerifyCodeBean
import com.pelretra.yuejianghu.module.client.bean.VipBean
import com.pelretra.yuejianghu.module.client.bean.VipWarnBean
import com.pelretra.yuejianghu.module.client.bean.WalletBean
import com.pelretra.yuejianghu.module.client.bean.WithdrawRecordBean
import com.pelretra.yuejianghu.module.client.login.LoginBean
import com.pelretra.yuejianghu.module.jingdong.JdGoods
import com.pelretra.yuejianghu.module.pinduoduo.PddGoods
import com.pelretra.yuejianghu.module.pinduoduo.UrlBean
import com.pelretra.yuejianghu.module.taobao.TbGoods
import com.pelretra.yuejianghu.module.video.bean.ImageAuthBean
import com.pelretra.yuejianghu.module.video.bean.MusicBean
import com.pelretra.yuejianghu.module.video.bean.MusicTypeBean
import com.pelretra.yuejianghu.module.video.bean.PresentGroupBean
import com.pelretra.yuejianghu.module.video.bean.StsBean
import com.pelretra.yuejianghu.module.video.bean.VideoAuthBean
import com.pelretra.yuejianghu.module.video.bean.VideoBean
import com.pelretra.yuejianghu.module.video.bean.VideoTypeBean

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import rxhttp.wrapper.param.RxHttp

/**
 * 网络请求集中类
 *
 * Every call is built the same way. Work is done on the io scheduler and results come back on the
 * Android main thread, so callbacks may touch views directly. Every request carries the owner
 * passed in here as its tag.
 *
 * Wraps each backend call in one RxHttp chain. Every method posts an encrypted form, tags the
 * request with the object given to the constructor, does the network work on the io scheduler and
 * delivers the result to the callback on the Android main thread through NetObserver. One instance
 * can be reused for many calls, and all of them share the same tag.
 *
 * Builds and fires one POST per method and reports the result through a NetStateCallback. Every
 * method uses the same chain: form fields, then the tag, then the parser, then threading, then
 * subscribe.
 *
 * Every request method discards the Disposable returned by subscribe, so this suppresses the lint
 * warning on the whole class instead of on each method.
 */
@SuppressLint("CheckResult")
class NetSubscriber(any: Any) {

    /**
     * Request tag, used to bind requests to the owner's lifecycle. It is passed to every request as
     * its RxHttp tag, so all calls made through one NetSubscriber share it. Requests sharing a tag
     * can be found or cancelled together through RxHttp, which matters because each method discards
     * the Disposable that subscribe returns.
     */
    private var mObject: Any = any

    /**
     * Adds no form fields of its own. Passing SystemParamBean::class.java to asBaseResponse gives
     * the parser at run time the type that generics erase, and it also sets the element type the
     * callback receives.
     */
    fun systemParamGet(callback: NetStateCallback<SystemParamBean>) {
        // The order of the chain follows from the types. Form fields and the tag are set on the
        // param before asBaseResponse turns it into an Observable, and only Rx operators can
        // follow that. subscribeOn(Schedulers.io()) moves the request work off the calling thread,
        // and observeOn(AndroidSchedulers.mainThread()) moves delivery of the result back.
        RxHttp.postEncryptForm("common/parameter")
            .tag(mObject)
            .asBaseResponse(SystemParamBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Sends no fields, and the StsBean in the reply is what reaches the callback. Nothing is
     * cached here, so each call makes its own round trip even when an earlier result is still held
     * by the caller.
     */
    fun stsInfoGet(callback: NetStateCallback<StsBean>) {
        RxHttp.postEncryptForm("common/stsPlayToken")
            .tag(mObject)
            .asBaseResponse(StsBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Posts mobile and password exactly as given. This method does no trimming, emptiness check or
     * hashing, so an empty string is posted unchanged and any preparation of the password is the
     * caller's job. The reply is parsed into a LoginBean.
     */
    fun userLogin(mobile: String, password: String, callback: NetStateCallback<LoginBean>) {
        RxHttp.postEncryptForm("user/login")
            .add("mobile", mobile)
            .add("password", password)
            .tag(mObject)
            .asBaseResponse(LoginBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Sends no id. clientInfoGet reads the same UserBean type but names the user with an id field,
     * so code that renders a UserBean can handle both results.
     */
    fun userInfoGet(callback: NetStateCallback<UserBean>) {
        RxHttp.postEncryptForm("user/myInfo")
            .tag(mObject)
            .asBaseResponse(UserBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Requests a code for mobile and returns a VerifyCodeBean. passwordVerifyCodeGet and
     * payVerifyCodeGet build the same request on other paths, so the three differ only in the path
     * string. The mobile is not checked for format here.
     */
    fun registerVerifyCodeGet(mobile: String, callback: NetStateCallback<VerifyCodeBean>) {
        RxHttp.postEncryptForm("verificationCode/sendRegister")
            .add("mobile", mobile)
            .tag(mObject)
            .asBaseResponse(VerifyCodeBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Sends mobile, password, code and codeId as given, plus invitationCode, the only nullable
     * argument. invitationCode goes to add unchanged, so how a missing value is encoded is up to
     * the form param. asClass parses the whole body into SimpleResponse instead of going through
     * the asBaseResponse family, so the callback gets the reply object itself.
     */
    fun userRegister(
        mobile: String,
        password: String,
        code: String,
        codeId: String,
        invitationCode: String?,
        callback: NetStateCallback<SimpleResponse>
    ) {
        RxHttp.postEncryptForm("user/register")
            .add("mobile", mobile)
            .add("password", password)
            .add("code", code)
            .add("codeId", codeId)
            .add("invitationCode", invitationCode)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Same request shape as registerVerifyCodeGet, sent to verificationCode/sendForget instead.
     * The mobile is not validated before sending.
     */
    fun passwordVerifyCodeGet(mobile: String, callback: NetStateCallback<VerifyCodeBean>) {
        RxHttp.postEncryptForm("verificationCode/sendForget")
            .add("mobile", mobile)
            .tag(mObject)
            .asBaseResponse(VerifyCodeBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Sends mobile, code and codeId and expects only a SimpleResponse, so only the result of the
     * check comes back. passwordReset later takes code and codeId again but no mobile, so a caller
     * running both steps has to keep the same pair between the two calls.
     */
    fun passwordCodeVerify(mobile: String, code: String, codeId: String, callback: NetStateCallback<SimpleResponse>) {
        RxHttp.postEncryptForm("verificationCode/verifyForget")
            .add("mobile", mobile)
            .add("code", code)
            .add("codeId", codeId)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Sends only code, codeId and the new password, with no mobile and no old password.
     * loginPwdChange is the variant that sends old and new passwords instead of a code.
     */
    fun passwordReset(password: String, code: String, codeId: String, callback: NetStateCallback<SimpleResponse>) {
        RxHttp.postEncryptForm("user/resetPassword")
            .add("password", password)
            .add("code", code)
            .add("codeId", codeId)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * A paged read. limit is fixed at 20 and only page varies, so callers cannot choose a page
     * size. asBaseResponsePageModel yields a PageModel of VideoBean. For example, page 2 asks for
     * the block after page 1 with the same limit of 20.
     */
    fun videoRecommendList(page: Int, callback: NetStateCallback<PageModel<VideoBean>>) {
        RxHttp.postEncryptForm("video/recommendList")
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(VideoBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Sends no fields and returns one ContactsParamBean for the callback.
     */
    fun contactsParamGet(callback: NetStateCallback<ContactsParamBean>) {
        RxHttp.postEncryptForm("addressBook/getData")
            .tag(mObject)
            .asBaseResponse(ContactsParamBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * asBaseResponseList hands the callback a List of GroupBean. No page or limit is sent, so
     * unlike groupMemberList this read is not paged.
     */
    fun deptGroupList(callback: NetStateCallback<List<GroupBean>>) {
        RxHttp.postEncryptForm("department/list")
            .tag(mObject)
            .asBaseResponseList(GroupBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * id picks the department whose members are listed, and MemberBean pages use the fixed limit
     * of 20. oaStaffList posts the same id, limit and page fields to department/staffList but
     * parses StaffBean.
     */
    fun groupMemberList(id: Int, page: Int, callback: NetStateCallback<PageModel<MemberBean>>) {
        RxHttp.postEncryptForm("department/userList")
            .add("id", id)
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(MemberBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * ids is one string that may carry several department ids. This method neither builds nor
     * checks its format, so the caller must produce the separator the server expects, and an empty
     * string is posted as is.
     */
    fun deptGroupRemove(ids: String, callback: NetStateCallback<SimpleResponse>) {
        RxHttp.postEncryptForm("department/remove")
            .add("ids", ids)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Creates a department from name alone. The reply is only a SimpleResponse, so the new
     * department's id is not available from this call.
     */
    fun deptGroupAdd(name: String, callback: NetStateCallback<SimpleResponse>) {
        RxHttp.postEncryptForm("department/add")
            .add("name", name)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Both id and name are required. The new name is not trimmed or checked for emptiness here.
     */
    fun deptGroupUpdate(id: Int, name: String, callback: NetStateCallback<SimpleResponse>) {
        RxHttp.postEncryptForm("department/update")
            .add("id", id)
            .add("name", name)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * rank and sort are nullable filters passed straight to add. limit 20 and page make this a
     * paged read of CustomerBean.
     */
    fun oaCustomerList(
        page: Int,
        rank: String?,
        sort: String?,
        callback: NetStateCallback<PageModel<CustomerBean>>
    ) {
        RxHttp.postEncryptForm("customer/customerList")
            .add("limit", 20)
            .add("page", page)
            .add("rank", rank)
            .add("sort", sort)
            .tag(mObject)
            .asBaseResponsePageModel(CustomerBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Lists the NodeBean records for one customerId, 20 per page. customerNodeAdd and
     * customerNodeUpdate write the same kind of record.
     */
    fun customerNodeList(customerId: Int, page: Int, callback: NetStateCallback<PageModel<NodeBean>>) {
        RxHttp.postEncryptForm("customer/followList")
            .add("customerId", customerId)
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(NodeBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * followTime is a plain String posted unchanged. No date format is enforced here, so the
     * caller must format it as the server expects.
     */
    fun customerNodeAdd(
        customerId: Int,
        content: String,
        followTime: String,
        callback: NetStateCallback<SimpleResponse>
    ) {
        RxHttp.postEncryptForm("customer/addFollow")
            .add("customerId", customerId)
            .add("content", content)
            .add("followTime", followTime)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Sends customerNodeAdd's three fields plus followId, which selects the record to change.
     * customerId is still required alongside followId.
     */
    fun customerNodeUpdate(
        customerId: Int,
        content: String,
        followTime: String,
        followId: Int,
        callback: NetStateCallback<SimpleResponse>
    ) {
        RxHttp.postEncryptForm("customer/updateFollow")
            .add("customerId", customerId)
            .add("content", content)
            .add("followTime", followTime)
            .add("followId", followId)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Reads one customer as a CustomerBean keyed by customerId. nodePlanGet parses its reply into
     * the same type.
     */
    fun customerInfoGet(customerId: Int, callback: NetStateCallback<CustomerBean>) {
        RxHttp.postEncryptForm("customer/info")
            .add("customerId", customerId)
            .tag(mObject)
            .asBaseResponse(CustomerBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * rank, mobile and name are required. address, idNumber, sex, remark, birthday and project are
     * nullable and go to add unchanged. sex is an Int here, while userInfoEdit sends sex as a
     * String.
     */
    fun customerInfoAdd(
        rank: String,
        address: String?,
        idNumber: String?,
        sex: Int?,
        mobile: String,
        name: String,
        remark: String?,
        birthday: String?,
        project: String?,
        callback: NetStateCallback<SimpleResponse>
    ) {
        RxHttp.postEncryptForm("customer/add")
            .add("rank", rank)
            .add("address", address)
            .add("idNumber", idNumber)
            .add("sex", sex)
            .add("mobile", mobile)
            .add("name", name)
            .add("remark", remark)
            .add("birthday", birthday)
            .add("project", project)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Sends customerInfoAdd's fields plus id, but the parameter order differs. rank comes after
     * remark here, while it comes first in customerInfoAdd, so a positional call copied from one
     * to the other shifts values. Named arguments avoid that, and because every value is keyed,
     * the wire order does not matter.
     */
    fun customerInfoUpdate(
        id: Int,
        address: String?,
        idNumber: String?,
        sex: Int?,
        mobile: String,
        name: String,
        remark: String?,
        rank: String,
        birthday: String?,
        project: String?,
        callback: NetStateCallback<SimpleResponse>
    ) {
        RxHttp.postEncryptForm("customer/update")
            .add("id", id)
            .add("address", address)
            .add("idNumber", idNumber)
            .add("sex", sex)
            .add("mobile", mobile)
            .add("name", name)
            .add("remark", remark)
            .add("rank", rank)
            .add("birthday", birthday)
            .add("project", project)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Pages of StaffBean for department id, 20 per page. The fields are the same as in
     * groupMemberList.
     */
    fun oaStaffList(id: Int, page: Int, callback: NetStateCallback<PageModel<StaffBean>>) {
        RxHttp.postEncryptForm("department/staffList")
            .add("id", id)
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(StaffBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Adds one user to department id. It takes a single userId rather than an ids string, so
     * adding several users means one call per user.
     */
    fun groupMemberAdd(id: Int, userId: Int, callback: NetStateCallback<SimpleResponse>) {
        RxHttp.postEncryptForm("department/addUser")
            .add("id", id)
            .add("userId", userId)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Posts the same id and userId pair as groupMemberAdd, to department/removeUser, so removal is
     * also one user per call.
     */
    fun groupMemberRemove(id: Int, userId: Int, callback: NetStateCallback<SimpleResponse>) {
        RxHttp.postEncryptForm("department/removeUser")
            .add("id", id)
            .add("userId", userId)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Reads the plan for customerId but parses it into CustomerBean, the same type customerInfoGet
     * returns.
     */
    fun nodePlanGet(customerId: Int, callback: NetStateCallback<CustomerBean>) {
        RxHttp.postEncryptForm("customer/myFollowPlan")
            .add("customerId", customerId)
            .tag(mObject)
            .asBaseResponse(CustomerBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Lists the customers of staff member userId as CustomerBean pages with the fixed limit 20.
     */
    fun staffCustomerList(userId: Int, page: Int, callback: NetStateCallback<PageModel<CustomerBean>>) {
        RxHttp.postEncryptForm("customer/staffCustomerList")
            .add("userId", userId)
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(CustomerBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Not paged, like deptGroupList. The callback type is a MutableList of BlogTypeBean, so the
     * receiver can change the list it gets.
     */
    fun blogTypeList(callback: NetStateCallback<MutableList<BlogTypeBean>>) {
        RxHttp.postEncryptForm("article/typeList")
            .tag(mObject)
            .asBaseResponseList(BlogTypeBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * city, keyword and typeId are optional filters passed as given. A null typeId goes to add and
     * is not dropped by this method. BlogBean pages come back 20 at a time.
     */
    fun blogList(city: String?, keyword: String?, typeId: Int?, page: Int, callback: NetStateCallback<PageModel<BlogBean>>) {
        RxHttp.postEncryptForm("article/list")
            .add("city", city)
            .add("keyword", keyword)
            .add("typeId", typeId)
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(BlogBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * A paged FanBean list with limit 20. friendList reads the same bean type from
     * addressBook/friendList.
     */
    fun fanList(page: Int, callback: NetStateCallback<PageModel<FanBean>>) {
        RxHttp.postEncryptForm("addressBook/fansList")
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel(FanBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Follows one user by id. Following takes a single Int, while clientFocusRemove takes an ids
     * string that can cover several users in one call.
     */
    fun clientFocusAdd(id: Int, callback: NetStateCallback<SimpleResponse>) {
        RxHttp.postEncryptForm("user/focus")
            .add("id", id)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 移除关注
     */
    fun clientFocusRemove(
        ids: String,
        callback: NetStateCallback<SimpleResponse>
    ) {
        // ids is posted unchanged as a single field. Several ids travel in that one string, and
        // nothing here splits, trims or validates it.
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
        // mobiles carries many numbers in one string, and the reply is an unpaged List of
        // ContactsLetterBean. The string's length is not bounded here, so a large contact list
        // becomes one large form field.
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
        // Same FanBean type and the same fixed limit of 20 as fanList, read from a different path.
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
        // TeamBean pages with limit 20. team2ndList and teamLatentList send the same fields and
        // differ only in path.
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
        // Same as team1stList apart from the path addressBook/secondTeamList.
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
        // Same as team1stList apart from the path addressBook/latentTeamList.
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
        // Sends no fields. storeHomepageInfoGet returns the same HomepageInfoBean type from
        // store/index.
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
        // A paged GoodsSkuBean read with the fixed limit 20. The cheap, like, new and hot lists
        // send the same two fields to other goods paths.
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
        // Same request as goodsRecommendList, sent to goods/specialList.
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
        // Same request as goodsRecommendList, sent to goods/likeList. It is a read and is
        // unrelated to goodsLikeAdd, which posts to goods/love.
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
        // id is an Int goods id, and the reply is a full GoodsBean rather than the GoodsSkuBean
        // used by the list calls.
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
        // An unpaged List of BuyTypeBean with no fields. itemTypeRecommendList reads the same type
        // from store/recommendCategoryList.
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
        // categoryId, city and keyword are optional and passed unchanged. A search with no filters
        // at all still sends limit 20 and page.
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
        // An unpaged List of FirstTypeBean. goodsTypeRecommendList returns a different type,
        // BuyTypeBean, from a different shop path.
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
        // Same request as goodsRecommendList, sent to goods/newList.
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
        // Same request as goodsRecommendList, sent to goods/hotList.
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
        // Store counterpart of shopHomepageInfoGet, returning the same bean type from a different
        // path.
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
        // ItemSkuBean counterpart of goodsRecommendList, with limit 20.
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
        // Same request as itemRecommendList, sent to item/specialList.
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
        // Same request as itemRecommendList, sent to item/likeList. itemLikeAdd writes to
        // item/love instead.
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
        // Takes the same optional filters as goodsList, parsed as ItemSkuBean pages.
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
        // Store-side twin of goodsTypeRecommendList, with the same BuyTypeBean type.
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
        // Store-side twin of goodsTypeList, with the same FirstTypeBean type.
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
        // Returns an ItemBean for an Int id, while the item list calls use ItemSkuBean.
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
        // Shop details keyed by an Int id, parsed as ShopBean, which shopList also pages.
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
        // The parameter integer is posted under the key IsRecommend, and all four filters are
        // nullable and go to add unchanged. For example, isNew 1 with orderPrice 1 asks for new
        // goods with price ascending, following the codes above.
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
        // Store details keyed by an Int id, parsed as StoreBean.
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
        // Same filter fields and codes as shopGoodsList, keyed by storeId, and integer is again
        // sent as IsRecommend.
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
        // keyword may be null, so an empty search still sends limit 20 and page. Results come back
        // as ShopBean pages.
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
        // lng and lat are Strings passed through with no range or number check. Each may be null
        // on its own, so a request can carry one coordinate without the other.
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
        // skuIds and buyNums pair up by position. For example, skuIds "11,12" with buyNums "2,1"
        // asks for two of sku 11 and one of sku 12. Neither string is split or counted here, so
        // lists of unequal length are sent as they are.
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
        // An unpaged List of CartShopBean with no fields sent.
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
        // Sends only skuId and no amount field, so the size of each step is decided by the server,
        // and one call touches one sku.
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
        // Mirror of goodsCartPlus on shop/cartReduce. It also sends no amount, and nothing here
        // stops a reduce below one.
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
        // Removes several skus in one call through the single skuIds string.
        RxHttp.postEncryptForm("shop/cartRemove")
            .add("skuIds", skuIds)//商品skuID(多个以逗号隔开)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    // Request methods for shopping cart, orders, payment, likes, addresses and location
    // lookups. Each method builds an encrypted form request, tags it with mObject, runs it
    // on the io scheduler and delivers the result to a NetObserver on the main thread.

    fun itemCartAdd(
        skuIds: String,
        buyNums: String,
        callback: NetStateCallback<SimpleResponse>
    ) {
        // Store-cart twin of goodsCartAdd, with the same position-paired skuIds and buyNums
        // fields.
        RxHttp.postEncryptForm("store/cartBatchAdd")
            .add("skuIds", skuIds)
            .add("buyNums", buyNums)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Store-cart twin of cartGoodsList. The callback type is a MutableList of CartStoreBean.
     */
    fun cartItemList(
        callback: NetStateCallback<MutableList<CartStoreBean>>
    ) {
        RxHttp.postEncryptForm("store/cartList")
            .tag(mObject)
            .asBaseResponseList(CartStoreBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Store-cart twin of goodsCartPlus, again with no amount field.
     */
    fun itemCartPlus(
        skuId: Int,
        callback: NetStateCallback<SimpleResponse>
    ) {
        RxHttp.postEncryptForm("store/cartAdd")
            .add("skuId", skuId)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Store-cart twin of goodsCartMinus, again with no amount field.
     */
    fun itemCartMinus(
        skuId: Int,
        callback: NetStateCallback<SimpleResponse>
    ) {
        RxHttp.postEncryptForm("store/cartReduce")
            .add("skuId", skuId)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Store-cart twin of goodsCartRemove, with skuIds as one string.
     */
    fun itemCartRemove(
        skuIds: String,
        callback: NetStateCallback<SimpleResponse>
    ) {
        RxHttp.postEncryptForm("store/cartRemove")
            .add("skuIds", skuIds)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Sends the planned order's lists and totalPrice as strings and gets back a
     * ShopOrderConfirmBean. Nothing here checks that totalPrice matches the listed prices and
     * quantities, so that arithmetic is done before the call.
     */
    fun goodsOrderConfirm(
        buyNumList: String,
        skuIdList: String,
        skuPriceList: String,
        totalPrice: String,
        callback: NetStateCallback<ShopOrderConfirmBean>
    ) {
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

    /**
     * Same four fields as goodsOrderConfirm, sent to storeOrder/confirm and parsed as
     * StoreOrderConfirmBean.
     */
    fun itemOrderConfirm(
        buyNumList: String,
        skuIdList: String,
        skuPriceList: String,
        totalPrice: String,
        callback: NetStateCallback<StoreOrderConfirmBean>
    ) {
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

    /**
     * Sends no fields and returns a single CityListBean rather than a list.
     */
    fun cityList(callback: NetStateCallback<CityListBean>) {
        RxHttp.postEncryptForm("common/cityList")
            .tag(mObject)
            .asBaseResponse(CityListBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * city is required while keyword is nullable. Results are LocationBean pages with the fixed
     * limit of 20.
     */
    fun locSearchList(
        keyword: String?,
        city: String,
        page: Int,
        callback: NetStateCallback<PageModel<LocationBean>>
    ) {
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

    /**
     * Both coordinates are required Strings here, unlike storeList where either may be null.
     */
    fun locNearList(
        lng: String,
        lat: String,
        page: Int,
        callback: NetStateCallback<PageModel<LocationBean>>
    ) {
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


    /**
     * isDefault is a String rather than a Boolean, so the caller supplies the server's own flag
     * value. All seven fields are required and none is validated here.
     */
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

    /**
     * Sends the same seven fields as addressAdd plus id, which picks the address to change.
     */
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

    /**
     * Parsed as a PageModel, but it sends neither page nor limit, unlike the other PageModel calls
     * here, so which page comes back is left to the server.
     */
    fun addressList(callback: NetStateCallback<PageModel<AddressBean>>) {
        RxHttp.postEncryptForm("address/list")
            .tag(mObject)
            .asBaseResponsePageModel(AddressBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Deletes one address by an Int id rather than an ids string.
     */
    fun addressDelete(
        id: Int,
        callback: NetStateCallback<SimpleResponse>
    ) {
        RxHttp.postEncryptForm("address/remove")
            .add("id", id)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Posts fourteen fields as given: addressId as an Int, eleven required Strings, and the
     * nullable payAmount and payJhPoint. Nothing here checks that the list strings have matching
     * lengths or that payPrice equals the sum of payPriceList. The reply is an OrderAddBean.
     */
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

    /**
     * Store counterpart of goodsOrderAdd. storeIdList replaces shopIdList, there is no
     * freightPriceList, and four service lists are added, giving seventeen fields. As with
     * goodsOrderAdd, payAmount and payJhPoint may be null and the lists are not cross-checked
     * here.
     */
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

    /**
     * number, payPrice and payType are Strings posted as given. The PayResultBean is handed to the
     * callback unchanged, and nothing in this class starts a payment.
     */
    fun goodsOrderPay(
        number: String,
        payPrice: String,
        payType: String,
        callback: NetStateCallback<PayResultBean>
    ) {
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

    /**
     * Store twin of goodsOrderPay, with the same three fields and the same PayResultBean type.
     */
    fun itemOrderPay(
        number: String,
        payPrice: String,
        payType: String,
        callback: NetStateCallback<PayResultBean>
    ) {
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

    /**
     * Likes one item by an Int id. itemLikeRemove takes an ids string, so removal can cover many
     * items at once.
     */
    fun itemLikeAdd(
        id: Int,
        callback: NetStateCallback<SimpleResponse>
    ) {
        RxHttp.postEncryptForm("item/love")
            .add("id", id)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Posts the ids string unchanged to item/loveRemove, with no splitting here.
     */
    fun itemLikeRemove(
        ids: String,
        callback: NetStateCallback<SimpleResponse>
    ) {
        RxHttp.postEncryptForm("item/loveRemove")
            .add("ids", ids)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Goods twin of itemLikeAdd, sent to goods/love.
     */
    fun goodsLikeAdd(
        id: Int,
        callback: NetStateCallback<SimpleResponse>
    ) {
        RxHttp.postEncryptForm("goods/love")
            .add("id", id)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Goods twin of itemLikeRemove, with ids as one string.
     */
    fun goodsLikeRemove(
        ids: String,
        callback: NetStateCallback<SimpleResponse>
    ) {
        RxHttp.postEncryptForm("goods/loveRemove")
            .add("ids", ids)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * state is a free String filter. With limit 20 and page it returns OrderShopBean pages.
     * adminShopOrderList sends the same fields to shopOrder/manageList.
     */
    fun shopOrderList(
        state: String,
        page: Int,
        callback: NetStateCallback<PageModel<OrderShopBean>>
    ) {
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

    /**
     * Store twin of shopOrderList, parsed as OrderStoreBean.
     */
    fun storeOrderList(
        state: String,
        page: Int,
        callback: NetStateCallback<PageModel<OrderStoreBean>>
    ) {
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

    /**
     * closeReason and id are both required. The reason text is not checked for emptiness before it
     * is posted.
     */
    fun shopOrderCancel(
        closeReason: String,
        id: Int,
        callback: NetStateCallback<SimpleResponse>
    ) {
        RxHttp.postEncryptForm("shopOrder/cancel")
            .add("closeReason", closeReason)
            .add("id", id)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Store twin of shopOrderCancel, with the same two fields.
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

    /**
     * Posts only the order id to shopOrder/receive and expects a SimpleResponse.
     */
    fun shopOrderReceive(id: Int, callback: NetStateCallback<SimpleResponse>) {
        RxHttp.postEncryptForm("shopOrder/receive")
            .add("id", id)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Posts id to storeOrder/finish. adminStoreOrderDone posts the same field to
     * storeOrder/complete, a different path.
     */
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
     * Reads one OrderStoreBean by id. storeOrderList pages the same type.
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

    /**
     * Reads one OrderShopBean by id. shopOrderList pages the same type.
     */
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
     * An unpaged List of MusicTypeBean with no fields.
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
     * isHot and typeId are optional Ints passed unchanged. Results are MusicBean pages with limit
     * 20.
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

    /**
     * Returns the same MusicBean pages as musicList but from videoMusic/loveList, with no filters.
     */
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

    /**
     * Likes one music entry by an Int id.
     */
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
     * Removes likes for the music ids carried in one string.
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
     * A plain GET to url with no form fields, unlike the request methods. asDownload writes the
     * body to path and emits that path as a String, which is why the callback type is
     * NetStateCallback<String>.
     */
    fun download(url: String, path: String, callback: NetStateCallback<String>) {
        RxHttp.get(url).tag(mObject)
            .asDownload(path)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Overload of download that adds progress reporting. The callback still receives the saved
     * path at the end.
     */
    fun download(url: String, path: String, callback: NetStateCallback<String>, onProgress: (progress: Int) -> Unit) {
        // asDownload here takes a scheduler and a Consumer of RxHttp Progress. progress.progress
        // is a whole percent, so 512 of 2048 bytes reaches onProgress as 25. The later observeOn
        // governs only the final result.
        RxHttp.get(url)
            .tag(mObject)
            // progress updates are delivered on the main thread
            .asDownload(path, AndroidSchedulers.mainThread(), Consumer { progress -> onProgress(progress.progress) })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * An unpaged List of VideoTypeBean with no fields.
     */
    fun videoTypeList(callback: NetStateCallback<List<VideoTypeBean>>) {
        RxHttp.postEncryptForm("video/typeList")
            .tag(mObject)
            .asBaseResponseList(VideoTypeBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Sends fileName and returns an ImageAuthBean. No file is uploaded in this class.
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
     * Like imageUploadAuthGet, but it also sends title and returns a VideoAuthBean.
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
     * Ten required Strings and four nullable ones: address, atUserId, district and musicId.
     * duration, lat, lng and typeId are Strings here, so numeric formatting is the caller's job.
     * aliVideoId is posted without any check.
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
     * aliVideoId, videoCover and duration are nullable, so a post can carry only content and
     * imageUrls. city, content, province and typeId are required.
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

    /**
     * Reads one BlogBean by an Int id.
     */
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
     * Comments on article articleId, 20 per page, as CommentBean. Replies under a comment come
     * from blogReplyList.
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

    /**
     * Replies under commentId as ReplyBean pages. videoReplyList has the same shape on
     * videoReply/list.
     */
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
     * commentId and content are required. atUserId and replyId are nullable Strings, each passed
     * to add unchanged. videoReplyAdd sends the same four fields on videoReply/add.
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

    /**
     * Sends articleId and content. The content length is not checked here.
     */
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

    /**
     * Likes article id. blogLikeRemove undoes it for an ids string.
     */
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
     * Removes article likes for the ids in one string.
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

    /**
     * Deletes one comment by id. blogReplyRemove does the same for replies.
     */
    fun blogCommentRemove(id: Int, callback: NetStateCallback<SimpleResponse>) {
        RxHttp.postEncryptForm("articleComment/remove")
            .add("id", id)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Posts one comment id to articleComment/top. blogCommentGoodRemove undoes it for an ids
     * string.
     */
    fun blogCommentGoodAdd(id: Int, callback: NetStateCallback<SimpleResponse>) {
        RxHttp.postEncryptForm("articleComment/top")
            .add("id", id)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Posts the ids string to articleComment/topRemove.
     */
    fun blogCommentGoodRemove(ids: String, callback: NetStateCallback<SimpleResponse>) {
        RxHttp.postEncryptForm("articleComment/topRemove")
            .add("ids", ids)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Deletes one reply by an Int id.
     */
    fun blogReplyRemove(id: Int, callback: NetStateCallback<SimpleResponse>) {
        RxHttp.postEncryptForm("articleReply/remove")
            .add("id", id)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Reply twin of blogCommentGoodAdd, posting one id.
     */
    fun blogReplyGoodAdd(id: Int, callback: NetStateCallback<SimpleResponse>) {
        RxHttp.postEncryptForm("articleReply/top")
            .add("id", id)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Reply twin of blogCommentGoodRemove, posting an ids string.
     */
    fun blogReplyGoodRemove(ids: String, callback: NetStateCallback<SimpleResponse>) {
        RxHttp.postEncryptForm("articleReply/topRemove")
            .add("ids", ids)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Video twin of blogCommentList, keyed by videoId.
     */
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

    /**
     * Video twin of blogReplyList, keyed by commentId.
     */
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

    /**
     * Deletes one video reply by an Int id.
     */
    fun videoReplyRemove(id: Int, callback: NetStateCallback<SimpleResponse>) {
        RxHttp.postEncryptForm("videoReply/remove")
            .add("id", id)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * 视频评论回复 赞
     */
    fun videoReplyGoodAdd(
        id: Int,
        callback: NetStateCallback<SimpleResponse>
    ) {
        // Posts one reply id to videoReply/top. Its removal counterpart takes an ids string.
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
        // ids goes as one string and is not split here.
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
        // Same field set as blogReplyAdd. atUserId and replyId may each be null.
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
        // videoId and content are required, and content is not checked for length.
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
        // Deletes one video comment by an Int id.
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
        // Posts one comment id, and videoCommentGoodRemove reverses it.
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
        // ids is posted as one string.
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
        // Posts one video id to video/love.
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
        // Posts an ids string to video/loveRemove.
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
        // Sends no fields. A single PresentGroupBean comes back, not a list.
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
        // videoId, presentId and sendCount are all Ints. sendCount is not checked for zero or
        // negative values here.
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
        // The parameters arrive as city, musicId, keyword and typeId but are added as city,
        // keyword, musicId and typeId. Each value is keyed, so the reordering changes nothing. All
        // four filters are nullable, and typeId is a String here while blogList takes an Int.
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
        // Returns the same VideoBean pages as videoList but from video/focusList, with no filters.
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
        // skuId and type select the comments, and type is an Int whose codes are not defined here.
        // Results are BuyCommentBean pages with limit 20.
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
        // Item twin of goodsCommentList, sent to itemComment/list.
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
        // Five required Strings. Only strings are sent, so no image or file is uploaded by this
        // call.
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
        // Same five fields as shopRealNameVerify, sent to store/realname.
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
        // Sends no fields. The reply is a RealNameBean, the same type identityInfoGet uses.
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
        // Store twin of shopApplyConditionGet, with the same RealNameBean type.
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
        // Eleven required Strings and two nullable ones, aliVideoId and videoCover, so the video
        // pair may be left out. lat and lng are Strings with no range check.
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
        // Same thirteen fields as shopAdd, sent to store/open.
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
        // shopAdd's thirteen fields plus the Int id, sent to shop/update.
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
        // storeAdd's thirteen fields plus the Int id, sent to store/update.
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
        // Posts id to goods/offShelf. goodsOnShelf reverses it on goods/onShelf.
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
        // Deletes goods id with no confirmation step in this method.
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
        // Item twin of goodsOffShelf. itemOnShelf reverses it.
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
        // Item twin of goodsDelete.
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
        // id is a String here, while goodsInfoGet takes an Int, and the reply is AdminGoodsBean
        // rather than GoodsBean.
        RxHttp.postEncryptForm("goods/detail")
            .add("id", id)
            .tag(mObject)//添加对象标记，便于请求管理
            .asBaseResponse(AdminGoodsBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    // Request methods for goods, items, shop and store orders, coupons, static pages
    // and feedback. Each method builds an encrypted form request, runs it on the IO
    // scheduler and delivers the result to the main thread through a NetObserver.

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
        // Eighteen fields: sixteen required Strings, including duration, plus the nullable
        // aliVideoId and videoCover, so a product without video still needs a duration value. The
        // sku list strings are sent side by side, and nothing here checks they have the same
        // number of entries.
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
        // Compared with adminGoodsAdd, this adds id and skuIdList and drops the three category
        // ids. The other sixteen fields are posted the same way.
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
        // Uses the asBaseResponse<AdminItemBean>() form, which names the type as a type argument
        // instead of passing a class. It yields the same AdminItemBean result shape.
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
        // Takes adminGoodsAdd's fields without freightPrice or skuStockCountList, plus six more:
        // endTime, servicePrice, serviceType, serviceWeekList, skuUnitList and startTime.
        // startTime and endTime are Strings with no ordering check, so an end before the start is
        // posted unchanged.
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
        // Update twin of adminItemAdd. It adds id and skuIdList, drops the category ids, and keeps
        // the six extra fields.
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
        // Same state, limit and page fields as shopOrderList, sent to a different path, using the
        // type-argument form of the page-model parser.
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
        // Management twin of storeOrderList, returning OrderStoreBean pages.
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
        // Posts id to storeOrder/complete, which is not the storeOrder/finish path that
        // storeOrderDone uses.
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
        // Posts only the store order id to storeOrder/receipt.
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
        // Acts on a shop order: it posts only id to shopOrder/recept.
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
        // deliveryCompany and deliveryNo are required Strings posted with id. The tracking number
        // gets no format check here.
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
        // Claims one shop coupon by id. The result arrives as a SimpleResponse; a refusal reaches
        // the callback's onFail.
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
        // Posts one coupon id to storeCoupon/draw, the same shape as the shop coupon claim above.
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
        // Returns the unpaged List of ItemTimeBean for item id, using the type-argument list
        // parser.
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
        // Sends no fields, and the page arrives as a WebBean. contactUs, registerAgreement,
        // rechargeAgreement and privacyAgreement differ only in path.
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
        // Same as aboutUs, but posts to common/aboutus.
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
        // Same as aboutUs, but posts to common/agreement.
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
        // Same as aboutUs, but posts to common/protocol.
        RxHttp.postEncryptForm("common/protocol")
            .tag(mObject)
            .asBaseResponse<WebBean>()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }


    /**
     * Same as aboutUs, but posts to common/privacy.
     */
    fun privacyAgreement(
        callback: NetStateCallback<WebBean>
    ) {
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
        // Posts the feedback text with no length or emptiness check.
        RxHttp.postEncryptForm("feedback/add")
            .add("content", content)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Sends oldPassword and newPassword. They are not compared here, so equal values are posted
     * unchanged.
     */
    @SuppressLint("CheckResult")
    fun loginPwdChange(
            newPassword: String,
            oldPassword: String,
            callback: NetStateCallback<SimpleResponse>
    ) {
        RxHttp.postEncryptForm("user/modifyPassword")
                .add("newPassword", newPassword)
                .add("oldPassword", oldPassword)
                .tag(mObject)
                .asClass(SimpleResponse::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NetObserver(callback))
    }
    /**
     * Same request as registerVerifyCodeGet, sent to verificationCode/sendPay.
     */
    @SuppressLint("CheckResult")
    fun payVerifyCodeGet(
            mobile: String,
            callback: NetStateCallback<VerifyCodeBean>
    ) {
        RxHttp.postEncryptForm("verificationCode/sendPay")
                .add("mobile", mobile)
                .tag(mObject)
                .asBaseResponse(VerifyCodeBean::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NetObserver(callback))
    }
    /**
     * code, codeId, payPassword and mobile are all required. Unlike passwordReset, this call also
     * sends mobile.
     */
    @SuppressLint("CheckResult")
    fun payPwdChange(
            code: String,
            codeId: String,
            payPassword: String,
            mobile: String,
            callback: NetStateCallback<SimpleResponse>
    ) {
        RxHttp.postEncryptForm("user/resetPayPassword")
                .add("code", code)
                .add("codeId", codeId)
                .add("payPassword", payPassword)
                .add("mobile", mobile)
                .tag(mObject)
                .asClass(SimpleResponse::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NetObserver(callback))
    }

    /**
     * Sends only payPassword. payPwdChange is the variant that needs a code and codeId.
     */
    @SuppressLint("CheckResult")
    fun payPwdSet(
            payPassword: String,
            callback: NetStateCallback<SimpleResponse>
    ) {
        RxHttp.postEncryptForm("user/firstPayPassword")
                .add("payPassword", payPassword)
                .tag(mObject)
                .asClass(SimpleResponse::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NetObserver(callback))
    }

    /**
     * nickname, sex and isAgreeSign are required, and the other five fields are nullable. sex is a
     * String here, unlike customerInfoAdd's Int.
     */
    @SuppressLint("CheckResult")
    fun userInfoEdit(
            avatar: String?,
            birthday: String?,
            city: String?,
            isAgreeSign: String,
            nickname: String,
            sex: String,
            signature: String?,
            constellation: String?,
            callback: NetStateCallback<SimpleResponse>
    ) {
        RxHttp.postEncryptForm("user/update")
                .add("avatar", avatar)
                .add("birthday", birthday)
                .add("city", city)
                .add("isAgreeSign", isAgreeSign)
                .add("nickname", nickname)
                .add("sex", sex)
                .add("signature", signature)
                .add("constellation", constellation)
                .tag(mObject)
                .asClass(SimpleResponse::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NetObserver(callback))
    }


    /**
     * Sends no fields and returns the same RealNameBean type as shopApplyConditionGet.
     */
    @SuppressLint("CheckResult")
    fun identityInfoGet(
            callback: NetStateCallback<RealNameBean>
    ) {
        RxHttp.postEncryptForm("user/realnameInfo")
                .tag(mObject)
                .asBaseResponse(RealNameBean::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NetObserver(callback))
    }
    /**
     * shopRealNameVerify's fields without businessLicense, sent to user/realname.
     */
    @SuppressLint("CheckResult")
    fun identityCheck(
            backIdCard: String,
            frontIdCard: String,
            idNumber: String,
            realname: String,
            callback: NetStateCallback<SimpleResponse>
    ) {
        RxHttp.postEncryptForm("user/realname")
                .add("backIdCard", backIdCard)
                .add("frontIdCard", frontIdCard)
                .add("idNumber", idNumber)
                .add("realname", realname)
                .tag(mObject)
                .asClass(SimpleResponse::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NetObserver(callback))
    }

    /**
     * MyReplyBean pages with the fixed limit of 20.
     */
    @SuppressLint("CheckResult")
    fun myReplyList(
            page:Int,
            callback: NetStateCallback<PageModel<MyReplyBean>>
    ) {
        RxHttp.postEncryptForm("user/commentList")
                .add("limit", 20)
                .add("page", page)
                .tag(mObject)
                .asBaseResponsePageModel(MyReplyBean::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NetObserver(callback))
    }

    /**
     * MyTopBean pages with the fixed limit of 20.
     */
    @SuppressLint("CheckResult")
    fun myTopList(
            page:Int,
            callback: NetStateCallback<PageModel<MyTopBean>>
    ) {
        RxHttp.postEncryptForm("user/topList")
                .add("limit", 20)
                .add("page", page)
                .tag(mObject)
                .asBaseResponsePageModel(MyTopBean::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NetObserver(callback))
    }

    /**
     * PointBean pages with the fixed limit of 20.
     */
    @SuppressLint("CheckResult")
    fun myPointList(
            page:Int,
            callback: NetStateCallback<PageModel<PointBean>>
    ) {
        RxHttp.postEncryptForm("user/pointList")
                .add("limit", 20)
                .add("page", page)
                .tag(mObject)
                .asBaseResponsePageModel(PointBean::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NetObserver(callback))
    }

    /**
     * Sends no fields and returns a SignBean.
     */
    @SuppressLint("CheckResult")
    fun signInfoGet(
            callback: NetStateCallback<SignBean>
    ) {
        RxHttp.postEncryptForm("user/signDetail")
                .tag(mObject)
                .asBaseResponse(SignBean::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NetObserver(callback))
    }

    /**
     * Sends no fields and returns a SimpleResponse. Calling it twice sends two identical requests,
     * and nothing here limits repeats.
     */
    @SuppressLint("CheckResult")
    fun sign(
            callback: NetStateCallback<SimpleResponse>
    ) {
        RxHttp.postEncryptForm("user/sign")
                .tag(mObject)
                .asClass(SimpleResponse::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NetObserver(callback))
    }

    /**
     * Sends no fields and returns a VipBean.
     */
    @SuppressLint("CheckResult")
    fun vipInfoGet(
            callback: NetStateCallback<VipBean>
    ) {
        RxHttp.postEncryptForm("user/vipDetail")
                .tag(mObject)
                .asBaseResponse(VipBean::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NetObserver(callback))
    }

    /**
     * vipLevel is an Int, and payPrice and payType are Strings. As with the order pays, the
     * PayResultBean is passed through without starting a payment here.
     */
    @SuppressLint("CheckResult")
    fun vipPay(
            vipLevel: Int,
            payPrice: String,
            payType: String,
            callback: NetStateCallback<PayResultBean>
    ) {
        RxHttp.postEncryptForm("user/openVip")
                .add("vipLevel", vipLevel)
                .add("payPrice", payPrice)
                .add("payType", payType)
                .tag(mObject)
                .asBaseResponse(PayResultBean::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NetObserver(callback))
    }

    /**
     * Returns a RightBean from user/myVipDetail.
     */
    @SuppressLint("CheckResult")
    fun rightInfoGet(
            callback: NetStateCallback<RightBean>
    ) {
        RxHttp.postEncryptForm("user/myVipDetail")
                .tag(mObject)
                .asBaseResponse(RightBean::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NetObserver(callback))
    }

    /**
     * Sends no fields and returns only a SimpleResponse.
     */
    @SuppressLint("CheckResult")
    fun pointGrab(
            callback: NetStateCallback<SimpleResponse>
    ) {
        RxHttp.postEncryptForm("user/receivePoint")
                .tag(mObject)
                .asClass(SimpleResponse::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NetObserver(callback))
    }

    /**
     * Parsed as one VipWarnBean with asBaseResponse, not as a list.
     */
    @SuppressLint("CheckResult")
    fun vipWarnGet(
            callback: NetStateCallback<VipWarnBean>
    ) {
        RxHttp.postEncryptForm("user/vipDetailList")
                .tag(mObject)
                .asBaseResponse(VipWarnBean::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NetObserver(callback))
    }

    /**
     * Sends addressId as an Int, the same kind of id the order adds take.
     */
    @SuppressLint("CheckResult")
    fun rewardGrab(
            addressId: Int,
            callback: NetStateCallback<SimpleResponse>
    ) {
        RxHttp.postEncryptForm("user/receiveGift")
                .add("addressId", addressId)
                .tag(mObject)
                .asClass(SimpleResponse::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NetObserver(callback))
    }

    /**
     * MyPresentBean pages with limit 20.
     */
    @SuppressLint("CheckResult")
    fun myPresentList(
            page:Int,
            callback: NetStateCallback<PageModel<MyPresentBean>>
    ) {
        RxHttp.postEncryptForm("user/presentList")
                .add("limit", 20)
                .add("page", page)
                .tag(mObject)
                .asBaseResponsePageModel(MyPresentBean::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NetObserver(callback))
    }

    /**
     * Sends no fields and returns a WalletBean.
     */
    @SuppressLint("CheckResult")
    fun walletInfoGet(
            callback: NetStateCallback<WalletBean>
    ) {
        RxHttp.postEncryptForm("user/myWallet")
                .tag(mObject)
                .asBaseResponse(WalletBean::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NetObserver(callback))
    }

    /**
     * WithdrawRecordBean pages from user/withdrawRecordlist.
     */
    @SuppressLint("CheckResult")
    fun withdrawList(
            page:Int,
            callback: NetStateCallback<PageModel<WithdrawRecordBean>>
    ) {
        RxHttp.postEncryptForm("user/withdrawRecordlist")
                .add("limit", 20)
                .add("page", page)
                .tag(mObject)
                .asBaseResponsePageModel(WithdrawRecordBean::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NetObserver(callback))
    }

    /**
     * CoinRecordBean pages from user/coinRecordlist.
     */
    @SuppressLint("CheckResult")
    fun coinRecordList(
            page:Int,
            callback: NetStateCallback<PageModel<CoinRecordBean>>
    ) {
        RxHttp.postEncryptForm("user/coinRecordlist")
                .add("limit", 20)
                .add("page", page)
                .tag(mObject)
                .asBaseResponsePageModel(CoinRecordBean::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NetObserver(callback))
    }

    /**
     * amount and jhCoin are both Strings supplied by the caller. No rate is applied or checked
     * here.
     */
    @SuppressLint("CheckResult")
    fun coinExchange(
            amount: String,
            jhCoin: String,
            callback: NetStateCallback<SimpleResponse>
    ) {
        RxHttp.postEncryptForm("user/exchange")
                .add("amount", amount)
                .add("jhCoin", jhCoin)
                .tag(mObject)
                .asClass(SimpleResponse::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NetObserver(callback))
    }

    /**
     * coin and price are separate Strings. This method does not work out the price for a coin
     * amount.
     */
    @SuppressLint("CheckResult")
    fun rechargePay(
            coin: String,
            price: String,
            payType: String,
            callback: NetStateCallback<PayResultBean>
    ) {
        RxHttp.postEncryptForm("user/recharge")
                .add("coin", coin)
                .add("price", price)
                .add("payType", payType)
                .tag(mObject)
                .asBaseResponse(PayResultBean::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NetObserver(callback))
    }

    /**
     * openid may be null and the other six fields are required. amount and totalAmount are both
     * sent, and nothing here derives one from the other.
     */
    @SuppressLint("CheckResult")
    fun withdrawApply(
            openid: String?,
            type: String,
            realname: String,
            payPassword: String,
            account: String,
            amount: String,
            totalAmount: String,
            callback: NetStateCallback<SimpleResponse>
    ) {
        RxHttp.postEncryptForm("user/withdraw")
                .add("openid", openid)
                .add("type", type)
                .add("realname", realname)
                .add("payPassword", payPassword)
                .add("account", account)
                .add("amount", amount)
                .add("totalAmount", totalAmount)
                .tag(mObject)
                .asClass(SimpleResponse::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NetObserver(callback))
    }

    /**
     * BalanceRecordBean pages from user/amountRecordlist.
     */
    @SuppressLint("CheckResult")
    fun balanceRecordList(
            page:Int,
            callback: NetStateCallback<PageModel<BalanceRecordBean>>
    ) {
        RxHttp.postEncryptForm("user/amountRecordlist")
                .add("limit", 20)
                .add("page", page)
                .tag(mObject)
                .asBaseResponsePageModel(BalanceRecordBean::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NetObserver(callback))
    }

    /**
     * type filters the coupons, and results are CouponBean pages with limit 20.
     */
    @SuppressLint("CheckResult")
    fun myCouponList(
            type: String,
            page:Int,
            callback: NetStateCallback<PageModel<CouponBean>>
    ) {
        RxHttp.postEncryptForm("user/couponList")
                .add("type", type)
                .add("limit", 20)
                .add("page", page)
                .tag(mObject)
                .asBaseResponsePageModel(CouponBean::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NetObserver(callback))
    }

    /**
     * Removes one coupon, and its id is a String here, not an Int.
     */
    @SuppressLint("CheckResult")
    fun myCouponRemove(
            id: String,
            callback: NetStateCallback<SimpleResponse>
    ) {
        RxHttp.postEncryptForm("user/couponRemove")
                .add("id", id)
                .tag(mObject)
                .asClass(SimpleResponse::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NetObserver(callback))
    }

    /**
     * Sends no fields and returns an InviteBean.
     */
    @SuppressLint("CheckResult")
    fun inviteInfoGet(
            callback: NetStateCallback<InviteBean>
    ) {
        RxHttp.postEncryptForm("user/inviteCode")
                .tag(mObject)
                .asBaseResponse(InviteBean::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NetObserver(callback))
    }

    /**
     * An unpaged List of String with no fields.
     */
    @SuppressLint("CheckResult")
    fun jdTypeList(
            callback: NetStateCallback<List<String>>
    ) {
        RxHttp.postEncryptForm("jingdong/typeList")
                .tag(mObject)
                .asBaseResponseList(String::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NetObserver(callback))
    }

    /**
     * type is a required String filter, and results are JdGoods pages with limit 20.
     */
    @SuppressLint("CheckResult")
    fun jdGoodsList(
            type: String,
            page:Int,
            callback: NetStateCallback<PageModel<JdGoods>>
    ) {
        RxHttp.postEncryptForm("jingdong/productList")
                .add("type", type)
                .add("limit", 20)
                .add("page", page)
                .tag(mObject)
                .asBaseResponsePageModel(JdGoods::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NetObserver(callback))
    }

    /**
     * categoryId is a required String, and results are JdGoods pages.
     */
    @SuppressLint("CheckResult")
    fun jdLikeList(
            categoryId: String,
            page:Int,
            callback: NetStateCallback<PageModel<JdGoods>>
    ) {
        RxHttp.postEncryptForm("jingdong/likeList")
                .add("categoryId", categoryId)
                .add("limit", 20)
                .add("page", page)
                .tag(mObject)
                .asBaseResponsePageModel(JdGoods::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NetObserver(callback))
    }

    // Network requests sent as encrypted forms. Each request is tagged with mObject,
    // runs on the io scheduler and reports its result to the callback on the main thread.

    fun jdLikeAdd(itemId: String, itemContent: String, callback: NetStateCallback<SimpleResponse>) {
        // itemContent is sent together with itemId. Nothing here builds or checks that content
        // string.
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
     * Removes entries by itemIds, a different key from the ids key that the in-app like removals
     * use.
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
     * A MutableList of String with no fields.
     */
    fun tbTypeList(callback: NetStateCallback<MutableList<String>>) {
        RxHttp.postEncryptForm("taobao/typeList")
            .tag(mObject)
            .asBaseResponseList(String::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Twin of jdGoodsList on taobao/productList, parsed as TbGoods.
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
     * Twin of jdLikeList on taobao/likeList.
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
     * Twin of jdLikeAdd, sending itemId and itemContent.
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
     * Twin of jdLikeRemove, with the itemIds key.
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
     * Returns a UserBean for the user named by an Int id.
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
     * VideoBean pages for userId, 20 at a time.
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
     * BlogBean pages for userId, 20 at a time.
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
     * UserBean pages from user/focusList.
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
     * ShopBean pages from shop/focusList.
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
     * Follows one shop by an Int id.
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
     * Unfollows shops named in one ids string.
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
     * Follows one store by an Int id.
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
     * Unfollows stores named in one ids string.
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
     * StoreBean pages from store/focusList.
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
     * VideoBean pages from video/loveList.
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
     * BlogBean pages from article/loveList.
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
     * GoodsSkuBean pages from goods/loveList.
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
     * ItemSkuBean pages from item/loveList.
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
     * JdGoods pages from jingdong/collectList.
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
     * TbGoods pages from taobao/collectList.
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
     * VideoBean pages with no user id sent. clientVideoList is the variant that names a user.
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
     * BlogBean pages with no user id sent. clientBlogList names a user.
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
     * Removes videos named in one ids string.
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
     * Removes articles named in one ids string.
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
     * ShopBean pages from shop/viewList.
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
     * Posts the ids string to shop/viewRemove.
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
     * StoreBean pages from store/viewList.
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
     * Posts the ids string to store/viewRemove.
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
     * VideoBean pages from video/viewList.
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
     * Posts the ids string to video/viewRemove.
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
     * BlogBean pages from article/viewList.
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
     * Posts the ids string to article/viewRemove.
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
     * GoodsSkuBean pages from goods/viewList.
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

    /**
     * 【浏览记录】删除商品
     */
    fun goodsViewRemove(
        ids: String,
        callback: NetStateCallback<SimpleResponse>
    ) {
        // ids is posted as one string, with no splitting here.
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
        // ItemSkuBean pages, limit 20.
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
        // ids is posted as one string to item/viewRemove.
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
        // isComment is a String filter. The result is OrderItemBean pages, the order-line type,
        // not a comment bean.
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
        // Goods twin of myItemCommentList, parsed as OrderGoodsBean pages.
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
        // One BuyCommentBean by an Int id, the same type itemCommentList pages.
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
        // Goods twin of itemCommentGet.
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
        // orderId and skuId tie the comment to an order line, and imageUrlList may be null.
        // starLevel is a String with no range check here.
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
        // Goods twin of itemCommentAdd, with the same five fields.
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
        // ItemSkuBean pages for storeId from store/offShelfItemList.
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
        // GoodsSkuBean pages for shopId from shop/offShelfGoodsList.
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
        // Reverses goodsOffShelf by posting the same id to goods/onShelf.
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
        // Reverses itemOffShelf by posting the same id to item/onShelf.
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
        // Returns a ShareBean for article id.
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
        // Returns a ShareBean for video id.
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
        // Returns a ShareBean for goods id.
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
        // Returns a ShareBean for item id, sent to item/share.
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
        // qrcodeContent is posted unchanged, and the QrResultBean is returned as is.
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
        // Sends id, payPrice and payType and returns the same PayResultBean type as the other pay
        // calls.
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
        // Posts a single Int user id to user/black.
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
        // Takes a single Int id, unlike the ids strings most removals here use.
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
        // Posts only userId, with no reason field.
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
        // Posts only articleId, with no reason field.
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
        // Sends no fields and returns only a SimpleResponse.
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
        // An unpaged List of String with no fields.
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
        // keyword may be null. Results are UserBean pages with limit 20.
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
        // keyword may be null. Results are JdGoods pages.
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
        // keyword may be null. Results are TbGoods pages.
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
        // Sends no fields and returns a QrCodeBean.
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
        // Sends no fields and returns a SettlementBean.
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
        // Shop twin of storeSettlementGet, with the same SettlementBean type.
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
        // Seven fields, with only openid nullable. amount, platformIncome and totalAmount are all
        // sent, and none is derived from the others here.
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
        // Shop twin of storeSettlementWithdraw, with the same seven fields.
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
        // CouponBean pages for storeId, 20 at a time.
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

    // Request functions for coupons, Pinduoduo goods and likes, refunds, order lists, news and push IDs,
    // each sending its request and passing the result to a NetObserver.

    /**
     * 优惠券列表
     *
     * @param page     第几页
     * @param callback 回调
     */
    fun shopCouponList(shopId: Int, page: Int, callback: NetStateCallback<PageModel<CouponBean>>) {
        // Passes both the type argument and the class, and both name CouponBean.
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
        // ids is posted unchanged as one string.
        RxHttp.postEncryptForm("storeCoupon/remove")
            .add("ids", ids)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Shop twin of storeCouponRemove.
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
        // All dates and amounts are Strings. Nothing here checks that startDate precedes endDate
        // or that price is below fullPrice.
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
     * Shop twin of storeCouponAdd, keyed by shopId.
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
        // An unpaged List of String with no fields.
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
        // type is a required filter. Results are PddGoods pages with limit 20.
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
     * optId is required and goodsSign may be null. Results are PddGoods pages.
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
     * Sends itemId with itemContent, like jdLikeAdd.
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
     * Uses the itemIds key, like jdLikeRemove.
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
     * keyword may be null. Results are PddGoods pages.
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
     * PddGoods pages from pinduoduo/collectList.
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
        // state is a free String filter, and results are ShopRefundBean pages with limit 20.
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
        // Same fields as shopRefundList, sent to shopRefund/manageList.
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
     * Store twin of shopRefundList, parsed as StoreRefundBean.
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
     * Store twin of adminShopRefundList.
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
        // Posts only the refund id.
        RxHttp.postEncryptForm("storeRefund/cancel")
            .add("id", id)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Shop twin of storeRefundCancel.
     */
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
        // One ShopRefundBean by id, the type the refund lists page.
        RxHttp.postEncryptForm("shopRefund/info")
            .add("id", id)
            .tag(mObject)
            .asBaseResponse(ShopRefundBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * One StoreRefundBean by id.
     */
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
        // Posts only id, with no note field.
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
        // reason is required and not checked for emptiness.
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
        // Posts id to shopRefund/finish.
        RxHttp.postEncryptForm("shopRefund/finish")
            .add("id", id)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Store twin of shopRefundAgree.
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

    /**
     * Store twin of shopRefundRefuse, and reason is required.
     */
    fun storeRefundRefuse(id: Int, reason: String, callback: NetStateCallback<SimpleResponse>) {
        RxHttp.postEncryptForm("storeRefund/checkRefuse")
            .add("id", id)
            .add("reason", reason)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Store twin of shopRefundPay, sent to storeRefund/finish.
     */
    fun storeRefundPay(id: Int, callback: NetStateCallback<SimpleResponse>) {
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
        // refundImageList may be null. refundPrice is a String and is not compared with the order
        // total here.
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

    /**
     * Store twin of shopOrderRefund, with the same four fields.
     */
    fun storeOrderRefund(id: Int, refundImageList: String?, refundPrice: String, refundReason: String,
                         callback: NetStateCallback<SimpleResponse>) {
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
    fun shopOrderGoodsList(id: Int, callback: NetStateCallback<MutableList<OrderGoodsBean>>) {
        // An unpaged MutableList of OrderGoodsBean for order id.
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
        // An unpaged List of OrderItemBean for order id.
        RxHttp.postEncryptForm("storeOrder/itemList")
            .add("id", id)
            .tag(mObject)
            .asBaseResponseList(OrderItemBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Returns a UrlBean for itemId. The url is not opened here.
     */
    fun pddJumpUrl(itemId: String, callback: NetStateCallback<UrlBean>) {
        RxHttp.postEncryptForm("pinduoduo/generateUrl")
            .add("itemId", itemId)
            .tag(mObject)
            .asBaseResponse(UrlBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * NewsBean pages with limit 20.
     */
    fun newsList(page: Int, callback: NetStateCallback<PageModel<NewsBean>>) {
        RxHttp.postEncryptForm("userNews/list")
            .add("limit", 20)
            .add("page", page)
            .tag(mObject)
            .asBaseResponsePageModel<NewsBean>(NewsBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * Posts the cid string under the key cid to user/gtCid.
     */
    fun geTuiSave(cid: String, callback: NetStateCallback<SimpleResponse>) {
        RxHttp.postEncryptForm("user/gtCid")
            .add("cid", cid)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }
}
