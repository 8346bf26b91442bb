/*
 * Runs checkout for an order, using the order number, fee, type and creation time passed in the
 * intent. The user picks Alipay or WeChat, which sets mPay, and Next asks the backend to prepare
 * payment. WeChat results come back later as a WX_PAY EventBus event. Alipay runs on a worker
 * thread and reports through AliPayHandler. Both success paths end in paySuccess, and a countdown
 * closes the screen once the payment window expires.
 */
package com.pelretra.yuejianghu.module.buy

import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.pelretra.yuejianghu.BaseApplication
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.alipay.PayResult
import com.pelretra.yuejianghu.databinding.ActivityOrderPayBinding
import com.pelretra.yuejianghu.helper.CommonHelper
import com.pelretra.yuejianghu.helper.EventEntity
import com.pelretra.yuejianghu.helper.EventType
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.buy.shop.order.ShopOrderAddActivity
import com.pelretra.yuejianghu.module.buy.store.order.StoreOrderAddActivity
import com.pelretra.yuejianghu.network.NetStateCallback
import com.jalnevo.ali.player.PlayerUtil
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrderPayActivity : BaseActivity() {
    lateinit var mViewBinding: ActivityOrderPayBinding
    override fun getLayoutRoot(): View {
        mViewBinding = ActivityOrderPayBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    private var mNumber: String? = null
    private var mFee: String? = null

    private var mWxApi: IWXAPI? = null
    /**
     * A value of 2 selects the item-order endpoint and SERVICE_ORDER_PAY. Any other value selects
     * the goods endpoint and SHOP_ORDER_PAY.
     */
    private var mType: Int = 1
    /**
     * "1" means Alipay and "2" means WeChat. The value is sent to the backend and read again by
     * mCallback when the reply arrives, so changing the choice during the request changes which
     * SDK gets launched.
     */
    var mPay = "1"
    override fun afterCreate() {
        mType = intent.getIntExtra("type", 1)
        mNumber = intent.getStringExtra("number")
        mFee = intent.getStringExtra("fee")
        val time = intent.getStringExtra("time")

        // The !! throws if the "fee" extra is missing.
        mViewBinding.tvMoney.text = CommonHelper.mathRound(mFee!!, 2)

        mViewBinding.ivClose.setOnClickListener {
            finish()
        }
        mViewBinding.tvAli.setOnClickListener {
            mViewBinding.tvAli.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.pay_ali,
                0,
                R.drawable.pay_box_y,
                0
            )
            mViewBinding.tvWx.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.pay_wx,
                0,
                R.drawable.pay_box_n,
                0
            )
            mPay = "1"
        }
        mViewBinding.tvWx.setOnClickListener {
            mViewBinding.tvAli.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.pay_ali,
                0,
                R.drawable.pay_box_n,
                0
            )
            mViewBinding.tvWx.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.pay_wx,
                0,
                R.drawable.pay_box_y,
                0
            )
            mPay = "2"
        }
        mViewBinding.tvNext.setOnClickListener {
            payTask()
        }

        mWxApi = WXAPIFactory.createWXAPI(this, null)
        mWxApi!!.registerApp("YOUR_WECHAT_APP_ID")
        // Registration has to happen before the early return below so that WX_PAY results still
        // arrive when no time is given. onDestroy unregisters it.
        EventBus.getDefault().register(this)

        // Without a creation time, no countdown runs and the screen stays open until the user
        // closes it.
        if (time.isNullOrBlank()) {
            return
        }
        //订单创建后 orderCountdown 分钟内可支付
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val startTime = TimeUtils.string2Millis(time!!, format)
        // The current time is formatted and parsed again so that both times are cut to whole
        // seconds with the same pattern and time zone.
        val currentTime = TimeUtils.string2Millis(format.format(Date()), format)
        // The !! throws if system parameters have not been loaded yet.
        val minute = BaseApplication.baseApplication.systemParamBean!!.orderCountdown.toLong()
        // For example, an order created at 10:00:00 with orderCountdown 15, checked at 10:05:30,
        // gives 900000 − 330000 = 570000 ms, so 9:30 is left.
        val diff = startTime + minute * 60 * 1000 - currentTime
        if (diff > 0) {
            mTimer = object : CountDownTimer(diff, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    mViewBinding.tvTime.text =
                        "支付剩余时间 ${PlayerUtil.stringForTime(millisUntilFinished)}"
                }

                override fun onFinish() {
                    finish()
                }
            }
            mTimer!!.start()
        } else {
            ToastUtils.showShort("已过支付时间")
            // The delay gives the toast time to show before the screen closes.
            mViewBinding.tvTime.postDelayed(Runnable { finish() }, 2000)

        }
    }

    /**
     * The timer is kept so onDestroy can cancel it; otherwise it would keep ticking against
     * destroyed views.
     */
    private var mTimer: CountDownTimer? = null

    override fun onDestroy() {
        mTimer?.cancel()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Every exit path, whether close, timeout or success, also closes both order-creation screens,
     * so the user does not land back on them.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.push_bottom_out)
        ActivityUtils.finishActivity(ShopOrderAddActivity::class.java)
        ActivityUtils.finishActivity(StoreOrderAddActivity::class.java)
    }


    /**
     * entity.obj must be a String, or the cast throws. Only "0" counts as success, and "-2" counts
     * as a cancel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(entity: EventEntity) {
        if (entity.type == EventType.WX_PAY) {
            when (entity.obj as String) {
                "-2" -> {
                    ToastUtils.showShort("支付取消")
                }
                "0" -> {
                    paySuccess()
                }
                else -> {
                    ToastUtils.showShort("支付失败")
                }
            }
        }
    }

    /**
     * The type-specific event lets other screens react to the payment. The screen closes after 1
     * second so the toast can be seen.
     */
    private fun paySuccess() {
        if (mType == 2) {
            EventBus.getDefault().post(EventEntity(EventType.SERVICE_ORDER_PAY))
        } else {
            EventBus.getDefault().post(EventEntity(EventType.SHOP_ORDER_PAY))
        }
        ToastUtils.showShort("支付成功")
        mViewBinding.tvTime.postDelayed(Runnable {
            finish()
        }, 1000)
    }

    /**
     * If netSubscriber is null, nothing is sent and nothing is shown.
     */
    private fun payTask() {
        if (mType == 2) {
            netSubscriber?.itemOrderPay(mNumber!!, mFee!!, mPay, mCallback)
        } else {
            netSubscriber?.goodsOrderPay(mNumber!!, mFee!!, mPay, mCallback)
        }
    }

    /**
     * The progress bar is shown from onStart to onFinish. A failure only goes to the base
     * handling.
     */
    private val mCallback = object : NetStateCallback<PayResultBean> {
        override fun onSuccess(t: PayResultBean) {
            if (mPay == "2") {
                val bean = t
                val req = PayReq()
                req.appId = bean.appId
                req.partnerId = bean.partnerId
                req.prepayId = bean.prepayId
                req.packageValue = bean.packageInfo
                req.nonceStr = bean.nonceStr
                req.timeStamp = bean.timestamp
                req.sign = bean.sign
                // This call only launches WeChat. The outcome arrives later through
                // onMessageEvent.
                mWxApi!!.sendReq(req)
            } else {
                // payV2 blocks while the Alipay flow runs, so it runs on its own thread.
                AliPayThread(t.aliPayBody).start()
            }
        }

        override fun onStart() {
            super.onStart()
            progressBar?.show()
        }

        override fun onFinish() {
            super.onFinish()
            progressBar?.dismiss()
        }

        override fun onFail(e: Throwable) {
            super.onFail(e)
        }
    }

    /**
     * Handler() with no looper binds to the thread that constructs it.
     */
    class AliPayHandler(activity: OrderPayActivity) :
        Handler() {
        /**
         * A pending message therefore does not keep a finished activity alive. If the activity is
         * gone, the result is dropped.
         */
        private val reference = WeakReference(activity) //弱引用

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity = reference.get() ?: return
            @Suppress("UNCHECKED_CAST")
            val result = PayResult(msg.obj as Map<String, String>)
            // Only a resultStatus of "9000" is treated as success.
            if (TextUtils.equals(result.resultStatus, "9000")) {
                activity.paySuccess()
            } else {
                ToastUtils.showShort("支付失败")
            }
        }
    }

    inner class AliPayThread(val info: String) : Thread() {
        override fun run() {
            super.run()
            val alipay = PayTask(this@OrderPayActivity)
            val result = alipay.payV2(info, true)

            val msg = Message()
            msg.obj = result
            handler.sendMessage(msg)
        }

        /**
         * This field is set while AliPayThread is constructed, on the thread that calls its
         * constructor, so results are handled there and not on the worker thread.
         */
        private val handler = AliPayHandler(this@OrderPayActivity)
    }
}
