/*
 * Collects an amount and a payment channel for a scanned payee, then starts payment through either
 * Alipay or the WeChat SDK. The amount field's watcher normalizes input and keeps mFee and the fee
 * label in step, and the pay button sends mFee, mPay and the payee id to scanPay. The server's
 * response is routed on mPay: WeChat gets a PayReq whose result returns as an EventBus WX_PAY
 * event, while Alipay runs on a worker thread and reports back through AliPayHandler. Both success
 * paths end in paySuccess.
 */
package com.pelretra.yuejianghu.module.client

import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.alipay.PayResult
import com.pelretra.yuejianghu.bean.QrResultBean
import com.pelretra.yuejianghu.databinding.ActivityScanPayBinding
import com.pelretra.yuejianghu.helper.CommonHelper
import com.pelretra.yuejianghu.helper.EventEntity
import com.pelretra.yuejianghu.helper.EventType
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.buy.PayResultBean
import com.pelretra.yuejianghu.network.NetStateCallback
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ScanPayActivity : BaseActivity() {
    private var mResult: QrResultBean? = null
    private lateinit var mViewBinding: ActivityScanPayBinding
    var mPay: String = "1" //支付方式 1支付宝 2微信
    private var mWxApi: IWXAPI? = null
    /**
     * Latest watcher-accepted amount text; stays null until the field is first edited, which the
     * pay button treats as no amount.
     */
    var mFee: String? = null

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityScanPayBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.barTitle.flTitle)
    }

    override fun afterCreate() {
        // The payee is required: tvName and payTask both dereference mResult with !!.
        mResult = intent.getParcelableExtra("data")
        mViewBinding.barTitle.ivBack.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            finish()
        }
        mViewBinding.barTitle.tvTitle.setText(R.string.app_name)
        mViewBinding.tvName.text = mResult!!.name
        mViewBinding.etMoney.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Limits the amount to 9 integer digits and 2 decimals, and normalizes leading "0" / "."
            override fun onTextChanged(input: CharSequence?, start: Int, before: Int, count: Int) {
                var s: CharSequence? = input

                // Caps the integer part at 9 digits, e.g. "1234567890.5" has its dot at index 10,
                // so it becomes "123456789" + ".5".
                if (s.toString().contains(".")) {
                    if (s.toString().indexOf(".") > 9) {
                        s = s.toString().subSequence(0, 9).toString() +
                                s.toString().substring(s.toString().indexOf("."))
                        // setText re-enters this watcher with the new text, which then passes the
                        // checks, so the recursion stops after one round.
                        mViewBinding.etMoney.setText(s)
                        mViewBinding.etMoney.setSelection(9)
                    }
                } else {
                    if (s.toString().length > 9) {
                        s = s.toString().subSequence(0, 9)
                        mViewBinding.etMoney.setText(s)
                        mViewBinding.etMoney.setSelection(9)
                    }
                }

                // Caps decimals at 2, e.g. "12.345": 6 - 1 - 2 = 3 > 2, so it keeps subSequence(0,
                // 5) = "12.34".
                if (s.toString().contains(".")) {
                    if (s!!.length - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString()
                            .subSequence(0,
                                s.toString().indexOf(".") + 3)
                        mViewBinding.etMoney.setText(s)
                        mViewBinding.etMoney.setSelection(s.length)
                    }
                }

                // A leading zero not followed by a dot collapses to "0", e.g. "05" becomes "0",
                // while "0.5" is left alone.
                if (s.toString().startsWith("0") && s.toString().trim().length > 1
                    && s.toString().substring(1, 2) != "."
                ) {
                    mViewBinding.etMoney.setText(s!!.subSequence(0, 1))
                    mViewBinding.etMoney.setSelection(1)
                }

                // A bare leading dot is rewritten to "0.", with the cursor placed after it.
                if (s.toString().startsWith(".")) {
                    s = "0."
                    mViewBinding.etMoney.setText(s)
                    mViewBinding.etMoney.setSelection(2)
                }
            }

            override fun afterTextChanged(editable: Editable?) {
                // Text starting with "." is skipped because onTextChanged has just queued the "0."
                // rewrite, whose own callback updates mFee.
                if (editable.toString().startsWith(".")) {
                    return
                }
                mFee = editable.toString()
                mViewBinding.tvFee.text = "￥" +
                        CommonHelper.mathRound(mFee!!, 2)
            }
        })
        mViewBinding.tvAli.setOnClickListener {
            mViewBinding.tvAli.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.pay_ali
                , 0
                , R.drawable.pay_box_y
                , 0
            )

            mViewBinding.tvWx.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.pay_wx
                , 0
                , R.drawable.pay_box_n
                , 0
            )

            mPay = "1"
        }

        mViewBinding.tvWx.setOnClickListener {
            mViewBinding.tvAli.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.pay_ali
                , 0
                , R.drawable.pay_box_n
                , 0
            )

            mViewBinding.tvWx.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.pay_wx
                , 0
                , R.drawable.pay_box_y
                , 0
            )

            mPay = "2"
        }

        mViewBinding.tvPay.setOnClickListener {
            // Rejects a missing, blank or zero amount; any other value goes straight to payTask.
            if (mFee.isNullOrBlank() || mFee!!.toDouble() == 0.0
            ) {
                ToastUtils.showShort("请输入金额")
            } else {
                KeyboardUtils.hideSoftInput(it)
                payTask()
            }
        }

        // The API instance is kept for onSuccess, which sends the WeChat PayReq through it.
        mWxApi = WXAPIFactory.createWXAPI(this, null)
        mWxApi!!.registerApp("YOUR_WX_APP_ID")
        // Registration lets onMessageEvent receive WeChat results, and onDestroy undoes it before
        // the activity goes away.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(entity: EventEntity) {
        if (entity.type == EventType.WX_PAY) {
            // WeChat codes: "0" succeeds, "-2" is cancelled, and "-1" or any other value shows
            // failure.
            when (entity.obj as String) {
                "0" -> paySuccess()
                "-1" -> ToastUtils.showShort("支付失败")
                "-2" -> ToastUtils.showShort("支付取消")
                else -> ToastUtils.showShort("支付失败")
            }
        }
    }

    private fun paySuccess() {
        ToastUtils.showShort("支付成功")
        // The one-second delay keeps the success toast visible before the activity closes.
        mViewBinding.tvPay.postDelayed({
            finish()
        }, 1000)
    }

    private fun payTask() {
        // onStart shows the progress bar and onFinish dismisses it around the request.
        netSubscriber?.scanPay(mResult!!.id
            , mFee!!
            , mPay
            , object : NetStateCallback<PayResultBean> {
                override fun onFail(e: Throwable) {
                    super.onFail(e)
                }

                override fun onStart() {
                    super.onStart()
                    progressBar?.show()
                }

                override fun onSuccess(t: PayResultBean) {
                    // mPay is read when the response arrives, so the channel chosen at that moment
                    // decides the branch.
                    if (mPay == "2") {
                        val payReq = PayReq()
                        payReq.appId = t.appId
                        payReq.partnerId = t.partnerId
                        payReq.prepayId = t.prepayId
                        payReq.packageValue = t.packageInfo
                        payReq.nonceStr = t.nonceStr
                        payReq.timeStamp = t.timestamp
                        payReq.sign = t.sign
                        // The result does not come back here; it arrives later as a WX_PAY event
                        // in onMessageEvent.
                        mWxApi!!.sendReq(payReq)
                    } else {
                        // Alipay's payV2 blocks, so it runs on its own thread rather than in this
                        // callback.
                        AliPayThread(t.aliPayBody).start()
                    }
                }

                override fun onFinish() {
                    super.onFinish()
                    progressBar?.dismiss()
                }
            })
    }

    //alipay
    class AliPayHandler(activity: ScanPayActivity) : Handler() {
        /**
         * The weak reference keeps a pending result from holding a closed activity in memory.
         */
        private var reference: WeakReference<ScanPayActivity>? = WeakReference(activity)

        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            // If the activity has already been collected, the result is dropped.
            val activity = reference!!.get() ?: return
            // The map is the one payV2 returned, passed through Message.obj by AliPayThread.
            val resultMap = msg!!.obj as Map<String, String>
            val payResult = PayResult(resultMap)

            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(payResult.resultStatus, "9000")) {
                activity.paySuccess()
            } else {
                // 判断resultStatus 为非9000则代表可能支付失败
                ToastUtils.showShort("支付失败")
            }
        }
    }

    //alipay
    inner class AliPayThread(val info: String) : Thread() {
        /**
         * This initializer runs when the thread object is built, not inside run, so Handler()
         * binds to the looper of the constructing thread and handleMessage executes there.
         */
        private var handler: AliPayHandler? = AliPayHandler(this@ScanPayActivity)

        override fun run() {
            super.run()
            val alipay = PayTask(this@ScanPayActivity)
            // The result map is posted to the handler rather than handled here, so that paySuccess
            // and the toasts run on the handler's thread.
            val result = alipay.payV2(info, true)
            val msg = Message()
            msg.obj = result
            handler!!.sendMessage(msg)
        }
    }
}
