/*
 * Collects a phone number, requests an SMS verification code to reset the pay password, then opens
 * PayPwdSet0Activity with from=1 plus the phone, the typed code and the code id the server
 * returned. Tapping tvSecond saves the trimmed phone in mPhone and calls getCodeTask. On success,
 * the returned codeId goes into mCodeId and a TimeThread starts a 60-second countdown. The thread
 * posts each remaining second to TimeHandler, which updates and disables tvSecond on the main
 * thread until a final -1 message re-enables it. onDestroy ends the countdown and clears any
 * queued handler messages.
 */
package com.pelretra.yuejianghu.module.client

import android.content.Intent
import android.os.Handler
import android.os.Message
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.databinding.ActivityPayPwdCodeBinding
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.client.bean.VerifyCodeBean
import com.pelretra.yuejianghu.network.NetStateCallback
import java.lang.ref.WeakReference

/**
 * 重置支付密码
 * 输入手机号+验证码
 */
class PayPwdCodeActivity : BaseActivity() {

    /**
     * Inflated in getLayoutRoot; TimeHandler also reads it through its activity reference.
     */
    private lateinit var mViewBinding: ActivityPayPwdCodeBinding

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityPayPwdCodeBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.barTitle.flTitle)
    }

    /**
     * Re-read from etPhone on every tvSecond tap, and checkNext forwards this value rather than
     * the field's current text.
     */
    var mPhone: String? = null

    /**
     * 获取验证码返回的id
     */
    private var mCodeId: String? = null

    override fun afterCreate() {
        mViewBinding.barTitle.ivBack.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            finish()
        }
        mViewBinding.barTitle.tvTitle.text = "重置支付密码"

        mViewBinding.tvSecond.setOnClickListener {
            mPhone = mViewBinding.etPhone.text.toString().trim()
            if (mPhone.isNullOrBlank()) {
                ToastUtils.showShort("请输入手机号")
            } else {
                KeyboardUtils.hideSoftInput(it)
                getCodeTask()
            }
        }
        mViewBinding.tvNext.setOnClickListener { checkNext() }

        // Created here so that any TimeThread started later, and onDestroy, find it initialized.
        mHandler = TimeHandler(this)
    }

    private var mThread: TimeThread? = null

    override fun onDestroy() {
        // Setting the counter to 0 makes the loop exit after its current sleep.
        mThread?.cancel()
        // A null token removes every queued countdown message.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun checkNext() {
        // mCodeId is set only by a successful code request, so Next stays blocked until one
        // succeeds.
        if (mPhone.isNullOrBlank() || mCodeId.isNullOrBlank()) {
            ToastUtils.showShort("请先获取验证码")
            return
        }
        val code = mViewBinding.etCode.text.toString().trim()
        if (code.isBlank()) {
            ToastUtils.showShort("请输入验证码")
            return
        }
        KeyboardUtils.hideSoftInput(this)
        val intent = Intent()
        intent.setClass(this, PayPwdSet0Activity::class.java)
        intent.putExtra("from", 1)
        intent.putExtra("phone", mPhone)
        intent.putExtra("code", code)
        intent.putExtra("code_id", mCodeId)
        startActivity(intent)
    }

    /**
     * 获取短信
     */
    fun getCodeTask() {
        // mPhone!! holds because the tvSecond listener calls this only after checking that the
        // phone is not blank.
        netSubscriber?.payVerifyCodeGet(mPhone!!, object : NetStateCallback<VerifyCodeBean> {
            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            override fun onSuccess(t: VerifyCodeBean) {
                mCodeId = t.codeId
                // mThread keeps the latest countdown so that onDestroy can end it.
                mThread = TimeThread()
                mThread!!.start()
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
            }

            override fun onFinish() {
                super.onFinish()
                progressBar?.dismiss()
            }

        })
    }

    private lateinit var mHandler: TimeHandler

    /**
     * Holds the activity weakly, so a pending message does not keep a finished activity alive; it
     * skips the update once the activity is gone.
     */
    class TimeHandler(activity: PayPwdCodeActivity) : Handler() {
        private var reference: WeakReference<PayPwdCodeActivity>? =
            WeakReference(activity)

        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            val activity = reference!!.get()
            if (activity != null) {
                // -1 is the end-of-countdown marker; any other value is the seconds left, so 60
                // shows a 60s retry label.
                if (msg?.what == -1) {
                    activity.mViewBinding.tvSecond.text = "重发验证码"
                    activity.mViewBinding.tvSecond.isClickable = true
                } else {
                    activity.mViewBinding.tvSecond.text = "重试（${msg?.what}s）"
                    activity.mViewBinding.tvSecond.isClickable = false
                }
            }
        }
    }

    /**
     * 添加非UI线程，充当倒计时的作用
     */
    inner class TimeThread : Thread() {
        /**
         * Counts down from 60: it sends 60, 59 … 1 about one second apart, then -1.
         */
        private var current = 60

        override fun run() {
            super.run()
            current = 60
            while (current > 0) {
                mHandler.sendEmptyMessage(current)
                try {
                    sleep(1000)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                current--
            }
            mHandler.sendEmptyMessage(-1)
        }

        fun cancel() {
            // Takes effect after the current sleep; the decrement then makes current -1, the loop
            // exits and -1 is still sent.
            current = 0
        }
    }
}
