package com.pelretra.yuejianghu.network

import com.pelretra.yuejianghu.module.SystemParamBean
import com.pelretra.yuejianghu.module.circle.blog.BlogBean
import com.pelretra.yuejianghu.module.circle.blog.BlogTypeBean
import com.pelretra.yuejianghu.module.circle.contacts.ContactsParamBean
import com.pelretra.yuejianghu.module.circle.contacts.FanBean
import com.pelretra.yuejianghu.module.circle.contacts.oa.CustomerBean
import com.pelretra.yuejianghu.module.circle.contacts.oa.GroupBean
import com.pelretra.yuejianghu.module.circle.contacts.oa.MemberBean
import com.pelretra.yuejianghu.module.circle.contacts.oa.NodeBean
import com.pelretra.yuejianghu.module.circle.contacts.oa.StaffBean
import com.pelretra.yuejianghu.module.client.bean.UserBean
import com.pelretra.yuejianghu.module.client.bean.VerifyCodeBean
import com.pelretra.yuejianghu.module.client.login.LoginBean
import com.pelretra.yuejianghu.module.video.bean.StsBean
import com.pelretra.yuejianghu.module.video.bean.VideoBean

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import rxhttp.wrapper.param.RxHttp

/**
 * Every call is built the same way. Work is done on the io scheduler and results come back on the
 * Android main thread, so callbacks may touch views directly. Every request carries the owner
 * passed in here as its tag.
 */
class NetSubscriber(any: Any) {

    // Request tag, used to bind requests to the owner's lifecycle
    private var mObject: Any = any

    /**
     * No parameters are sent. The body is unwrapped into a single SystemParamBean.
     */
    fun systemParamGet(callback: NetStateCallback<SystemParamBean>) {
        RxHttp.postEncryptForm("common/parameter")
            .tag(mObject)
            .asBaseResponse(SystemParamBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    fun stsInfoGet(callback: NetStateCallback<StsBean>) {
        RxHttp.postEncryptForm("common/stsPlayToken")
            .tag(mObject)
            .asBaseResponse(StsBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * The mobile and password are passed exactly as given, with no trimming or checks here.
     * Validation must happen before the call.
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

    fun userInfoGet(callback: NetStateCallback<UserBean>) {
        RxHttp.postEncryptForm("user/myInfo")
            .tag(mObject)
            .asBaseResponse(UserBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * The VerifyCodeBean in the result is needed later, because its codeId goes into userRegister.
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
     * The codeId must be the one returned by registerVerifyCodeGet for this mobile. invitationCode
     * is the only nullable field here, so callers may pass null when there is none.
     */
    fun userRegister(
        mobile: String,
        password: String,
        code: String,
        codeId: String,
        invitationCode: String?,
        callback: NetStateCallback<SimpleResponse>
    ) {
        // Results that carry no payload are parsed with asClass into SimpleResponse, not
        // asBaseResponse. Callbacks for writes receive the whole response object, not an extracted
        // bean.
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
     * The codeId from this result is needed by passwordCodeVerify and passwordReset.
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
     * This checks the code from passwordVerifyCodeGet before a reset. The codeId returned with
     * that code must be sent back with it, and the same pair is sent again to passwordReset.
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
     * Only the new password and the code pair are sent, with no mobile, so this relies on the code
     * and codeId already accepted by passwordCodeVerify for the same flow.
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
     * Pages are fetched in fixed blocks of 20. A caller can treat a page holding fewer than 20
     * items as the last page. For example, page 3 covers items 41 to 60 if numbering starts at 1.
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

    fun contactsParamGet(callback: NetStateCallback<ContactsParamBean>) {
        RxHttp.postEncryptForm("addressBook/getData")
            .tag(mObject)
            .asBaseResponse(ContactsParamBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * The result is a plain list with no paging, so the whole list arrives in one response.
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
     * id selects the department. Members are paged 20 at a time.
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
     * ids is a single String, so a caller removing several groups must join them into one value
     * before calling.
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

    fun deptGroupAdd(name: String, callback: NetStateCallback<SimpleResponse>) {
        RxHttp.postEncryptForm("department/add")
            .add("name", name)
            .tag(mObject)
            .asClass(SimpleResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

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
     * rank and sort are optional and may be null. Only page varies the position, with 20 rows per
     * page.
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
     * Follow-ups for one customer come in pages of 20.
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
     * followId picks the follow-up record to change. customerId and the new content and time are
     * sent together with it.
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
     * rank, mobile and name are non-null and always sent. The other fields, including sex as Int?,
     * may be null for fields the user left empty.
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
     * This takes the same fields as customerInfoAdd plus the customer id. Parameters are in a
     * different order from customerInfoAdd, with rank after remark, so callers must match by name,
     * not by position.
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
     * Uses the same department id and page size of 20 as groupMemberList, but a different endpoint
     * and bean type.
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
     * id is the department and userId is the user to add. Swapping the two Int arguments still
     * compiles, so check the order at the call site.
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
     * This has the same argument order as groupMemberAdd: department id first, then userId.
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
     * The result is parsed as a CustomerBean, the same type returned by customerInfoGet.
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
     * userId selects whose customers are listed, with pages of 20.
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
     * This returns the full list of types in one response, with no paging.
     */
    fun blogTypeList(callback: NetStateCallback<List<BlogTypeBean>>) {
        RxHttp.postEncryptForm("article/typeList")
            .tag(mObject)
            .asBaseResponseList(BlogTypeBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetObserver(callback))
    }

    /**
     * city, keyword and typeId are optional filters and may be null. limit is fixed at 20 like the
     * other paged lists, so the page number is the only paging input.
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
     * Fans are paged at 20 per page, like the other list calls.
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
     * id is the user to focus on. Only a SimpleResponse comes back, with no updated user data.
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

}
