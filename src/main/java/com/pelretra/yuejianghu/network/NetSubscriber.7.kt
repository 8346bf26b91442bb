package com.pelretra.yuejianghu.network

import android.annotation.SuppressLint
import com.pelretra.yuejianghu.module.admin.RealNameBean
import com.pelretra.yuejianghu.module.buy.CouponBean
import com.pelretra.yuejianghu.module.buy.PayResultBean
import com.pelretra.yuejianghu.module.client.bean.BalanceRecordBean
import com.pelretra.yuejianghu.module.client.bean.CoinRecordBean
import com.pelretra.yuejianghu.module.client.bean.InviteBean
import com.pelretra.yuejianghu.module.client.bean.MyPresentBean
import com.pelretra.yuejianghu.module.client.bean.MyReplyBean
import com.pelretra.yuejianghu.module.client.bean.MyTopBean
import com.pelretra.yuejianghu.module.client.bean.PointBean
import com.pelretra.yuejianghu.module.client.bean.RightBean
import com.pelretra.yuejianghu.module.client.bean.SignBean
import com.pelretra.yuejianghu.module.client.bean.VerifyCodeBean
import com.pelretra.yuejianghu.module.client.bean.VipBean
import com.pelretra.yuejianghu.module.client.bean.VipWarnBean
import com.pelretra.yuejianghu.module.client.bean.WalletBean
import com.pelretra.yuejianghu.module.client.bean.WithdrawRecordBean
import com.pelretra.yuejianghu.module.jingdong.JdGoods
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import rxhttp.wrapper.param.RxHttp

/**
 * Builds and fires one POST per method and reports the result through a NetStateCallback. Every
 * method uses the same chain: form fields, then the tag, then the parser, then threading, then
 * subscribe.
 */
class NetSubscriber {

    /**
     * Passed to every request as its RxHttp tag. Requests sharing a tag can be found or cancelled
     * together through RxHttp, which matters because each method discards the Disposable that
     * subscribe returns.
     */
    private var mObject: Any? = null

    /**
     * CheckResult is suppressed because the Disposable from subscribe is dropped. The caller gets
     * no handle to cancel this request, only the shared tag.
     */
    @SuppressLint("CheckResult")
    fun loginPwdChange(
            newPassword: String,
            oldPassword: String,
            callback: NetStateCallback<SimpleResponse>
    ) {
        // The whole body is parsed into SimpleResponse with asClass, not unwrapped by
        // asBaseResponse, so the callback receives the full response object.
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
     * Requests a code for payment actions on the given mobile number. The VerifyCodeBean it
     * returns is what the caller needs when it later calls payPwdChange.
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
     * Resets the pay password. The code and codeId should come from an earlier payVerifyCodeGet
     * call, and the mobile should be the same number the code was sent to.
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
     * Sets the pay password for the first time; no old password or verification code is sent. Use
     * payPwdChange to alter an existing one.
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
     * The avatar, birthday, city, signature and constellation parameters are nullable. They are
     * added to the form exactly as given, so the caller decides what an absent value means for the
     * update.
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
     * Submits real-name data: the ID images' references, the ID number and the name go in one
     * request. Any failure comes back through the callback, not as a thrown exception.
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
     * Paged list with a fixed page size of 20 set by the client. A caller that detects the last
     * page must compare the result size with this 20.
     */
    @SuppressLint("CheckResult")
    fun myReplyList(
            page:Int,
            callback: NetStateCallback<PageModel<MyReplyBean>>
    ) {
        // The 20 here is the page size. The page number is passed in unchanged, so its base, zero
        // or one, is whatever the endpoint expects.
        RxHttp.postEncryptForm("user/commentList")
                .add("limit", 20)
                .add("page", page)
                .tag(mObject)
                .asBaseResponsePageModel(MyReplyBean::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NetObserver(callback))
    }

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
     * Opens a VIP level. payPrice and payType are sent as strings, unvalidated here. The
     * PayResultBean is handed back for the caller to continue the payment.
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
     * addressId is sent as an Int with no check, so the caller must supply a valid address before
     * claiming.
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
     * amount and jhCoin are sent as given, as strings. Any conversion rate or rounding is not
     * applied on this side.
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
     * Like vipPay, this returns a PayResultBean that the caller uses to complete the payment. coin
     * and price are sent unchanged.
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
     * openid is the only nullable field; it is added as given. The other fields, including the pay
     * password and both amounts, are required strings passed through unchanged.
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
     * type filters the coupon list and is sent with the same fixed page size of 20.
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
     * The result is a flat list of strings, not a PageModel. It has no paging parameters and
     * returns the whole list in one response.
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
     * type is one of the values returned by jdTypeList, paged 20 at a time.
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
     * Paged by categoryId, not by type, with the same page size of 20.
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
}
