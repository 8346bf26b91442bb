/*
 * Runs the membership purchase screen: it loads the membership offer, fills the views, and lets
 * the user buy one of two tiers through WeChat Pay or Alipay. Either price button stores a level
 * and fee in shared fields and opens the pay popup. The popup's choice of pay type triggers a
 * server order request, and the result is handed to the chosen payment SDK. Alipay results return
 * through a Handler, and WeChat results are handled in onMessageEvent. Either success path
 * refreshes the stored user, then closes the screen.
 */
package com.pelretra.yuejianghu.module.client

import android.graphics.Paint
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.ToastUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.pelretra.yuejianghu.BaseApplication
import com.pelretra.yuejianghu.alipay.PayResult
import com.pelretra.yuejianghu.databinding.ActivityVipBinding
import com.pelretra.yuejianghu.helper.EventEntity
import com.pelretra.yuejianghu.helper.EventType
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.buy.PayResultBean
import com.pelretra.yuejianghu.module.client.bean.UserBean
import com.pelretra.yuejianghu.module.client.bean.VipBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.view.PayPopup
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.ref.WeakReference

class VipActivity : BaseActivity() {

    private var mVipBean: VipBean? = null
    private lateinit var mViewBinding: ActivityVipBinding
    private lateinit var mTvNames: List<TextView>
    private lateinit var mTvConditions: List<TextView>
    private lateinit var mTvRights: List<TextView>

    private var mPayPop: PayPopup? = null
    private var mPayFee: String? = null
    /**
     * Pay type sent to the server; payTask treats "2" as WeChat and any other value as Alipay.
     */
    private var mPayType: String = "1"
    /**
     * Membership level sent with the order, set by whichever price button was pressed.
     */
    private var mPayLevel: Int = 0
    private var mWxApi: IWXAPI? = null

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityVipBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.barTitle.flTitle)
    }

    override fun afterCreate() {
        // initView must run first because it fills the lateinit TextView lists that setUi reads
        // when the offer arrives.
        initView()
        vipInfoTask()
        mWxApi = WXAPIFactory.createWXAPI(this, null)
        mWxApi!!.registerApp("YOUR_WX_APP_ID")

        // Registration is balanced by the unregister in onDestroy, so events stop reaching a
        // destroyed screen.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(entity: EventEntity) {
        if (entity.type == EventType.WX_PAY) {
            // The cast throws if a WX_PAY event carries a non-String obj. "0" counts as success,
            // "-2" as cancel, and every other code as failure.
            when (entity.obj as String) {
                "0" -> {
                    paySuccess()
                }
                "-2" -> {
                    ToastUtils.showShort("支付取消")
                }
                else -> {
                    ToastUtils.showShort("支付失败")
                }
            }
        }
    }

    private fun initView() {
        mViewBinding.barTitle.apply {
            ivBack.setOnClickListener { finish() }
            tvTitle.text = "会员卡"
        }
        mViewBinding.tvTopCost.apply {
            // Strike through the original price
            paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        }

        // Buys the higher tier at privilegeLevel with the unit stripped, so "99元" becomes the fee
        // "99". This does nothing until the offer has loaded.
        mViewBinding.tvBottomPrice.setOnClickListener {
            mVipBean?.let {
                mPayLevel = it.privilegeLevel
                mPayFee = it.privilegePrice.replace("元", "")
                showPop()
            }
        }

        mViewBinding.tvNext.setOnClickListener {
            mVipBean?.let {
                // Buys the tier one below privilegeLevel at the plain price, for example level 3
                // becomes 2.
                mPayLevel = it.privilegeLevel - 1
                mPayFee = it.price
                showPop()
            }
        }

        mTvNames = listOf(mViewBinding.tvVip1Name, mViewBinding.tvVip2Name, mViewBinding.tvVip3Name)
        mTvConditions = listOf(mViewBinding.tvVip1Condition, mViewBinding.tvVip2Condition, mViewBinding.tvVip3Condition)
        mTvRights = listOf(mViewBinding.tvVip1Right, mViewBinding.tvVip2Right, mViewBinding.tvVip3Right)
    }

    private fun setUi() {
        mVipBean?.let {
            mViewBinding.tvTopName.text = it.name
            mViewBinding.tvTopContent.text = it.summary
            mViewBinding.tvTopPrice.text = it.price
            mViewBinding.tvTopCost.text = "原价: ￥${it.originPrice}"

            mViewBinding.tvBottomName.text = it.description
            mViewBinding.tvBottomContent.text = it.privilegeDetail
            mViewBinding.tvBottomNext.text = it.privilegeTitle
            mViewBinding.tvBottomPrice.text = it.privilegePrice

            // Only the first three entries of detailList are shown, so the list must hold at least
            // three. Any extra entries are ignored.
            for (index in 0..2) {
                val bean = it.detailList[index]
                mTvNames[index].text = bean.name
                mTvConditions[index].text = bean.vipCondition
                mTvRights[index].text = bean.detail
            }
        }
    }

    private fun showPop() {
        // The popup is built once and reused. Its callback stores the chosen type before ordering,
        // so payTask sees the current choice.
        if (mPayPop == null) {
            mPayPop = PayPopup(this) { type ->
                mPayType = type
                payTask()
            }
        }
        // mPayFee is always set by a price button before this point, so the non-null assertion
        // holds for clicks.
        mPayPop!!.showPopup(mPayFee!!)
    }

    private fun paySuccess() {
        userInfoTask()
    }

    inner class AliPayThread(val info: String) : Thread() {
        /**
         * Handler() binds to the looper of the thread that constructs this object, not to the
         * worker thread. The result is therefore delivered back to the creating thread.
         */
        private val handler = AliPayHandler(this@VipActivity)

        override fun run() {
            super.run()
            val alipay = PayTask(this@VipActivity)
            // payV2 blocks until the Alipay flow ends, which is why it runs on this separate
            // thread.
            val result = alipay.payV2(info, true)
            val msg = Message()
            msg.obj = result
            handler.sendMessage(msg)
        }
    }

    class AliPayHandler(activity: VipActivity) : Handler() {
        /**
         * The weak reference lets a closed activity be collected. If it is gone, the result is
         * dropped.
         */
        private val reference: WeakReference<VipActivity> = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity = reference.get() ?: return
            val result = msg.obj as Map<String, String>
            val payResult = PayResult(result)
            val resultStatus = payResult.resultStatus
            // "9000" is the Alipay status for a successful payment
            if (TextUtils.equals(resultStatus, "9000")) {
                activity.paySuccess()
            } else {
                ToastUtils.showShort("支付失败")
            }
        }
    }

    private fun vipInfoTask() {
        netSubscriber?.vipInfoGet(object : NetStateCallback<VipBean> {
            override fun onFail(e: Throwable) {
                super.onFail(e)
            }

            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            override fun onSuccess(t: VipBean) {
                mVipBean = t
                setUi()
            }

            override fun onFinish() {
                super.onFinish()
                progressBar?.dismiss()
            }
        })
    }

    private fun payTask() {
        // The fee and level come from the last price button pressed, and the type comes from the
        // popup.
        netSubscriber?.vipPay(mPayLevel, mPayFee!!, mPayType, object : NetStateCallback<PayResultBean> {
            override fun onFail(e: Throwable) {
                super.onFail(e)
            }

            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            override fun onSuccess(t: PayResultBean) {
                // The WeChat branch copies each signed order field from the server into the
                // request. No result is read here, and onMessageEvent handles the WX_PAY outcome.
                if (mPayType == "2") {
                    val req = PayReq()
                    req.appId = t.appId
                    req.partnerId = t.partnerId
                    req.prepayId = t.prepayId
                    req.packageValue = t.packageInfo
                    req.nonceStr = t.nonceStr
                    req.timeStamp = t.timestamp
                    req.sign = t.sign
                    mWxApi!!.sendReq(req)
                } else {
                    // The Alipay branch passes the server-built order string to the blocking
                    // payment thread.
                    val aliPayThread = AliPayThread(t.aliPayBody)
                    aliPayThread.start()
                }
            }

            override fun onFinish() {
                super.onFinish()
                progressBar?.dismiss()
            }
        })
    }

    private fun userInfoTask() {
        netSubscriber?.userInfoGet(object : NetStateCallback<UserBean> {
            override fun onFail(e: Throwable) {
                super.onFail(e)
            }

            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(t: UserBean) {
                // The refreshed user is stored app-wide, so other screens see the new membership.
                BaseApplication.baseApplication.userBean = t
            }

            override fun onFinish() {
                super.onFinish()
                // The success toast and delayed close sit in onFinish, so they do not depend on
                // onSuccess having stored a new user. The 1000 ms delay gives the toast time to
                // appear before finish.
                ToastUtils.showShort("支付成功")
                mViewBinding.tvNext.postDelayed({
                    finish()
                }, 1000)
            }
        })
    }
}
