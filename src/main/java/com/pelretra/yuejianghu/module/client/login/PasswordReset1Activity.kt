/*
 * Second step of the password reset flow. It shows the phone number passed in the extras, reads
 * the entered verification code, and verifies it with passwordCodeVerify together with the codeId
 * from the previous step. On success it forwards the code and codeId to PasswordReset2Activity and
 * finishes. The request depends on the caller having supplied both extras and on the click handler
 * having set mCode first.
 */
package com.pelretra.yuejianghu.module.client.login

import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.databinding.ActivityPasswordReset1Binding
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.SimpleResponse

class PasswordReset1Activity : BaseActivity() {

    private lateinit var mViewBinding: ActivityPasswordReset1Binding
    /**
     * Both fields are filled from the intent in afterCreate and stay null if the matching extra is
     * missing.
     */
    private var mUsername: String? = null
    private var mCodeId: String? = null
    /**
     * Holds the trimmed code from the last tap on next, and is null before any tap.
     */
    var mCode: String? = null

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityPasswordReset1Binding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.barTitle.flTitle)
    }

    override fun afterCreate() {
        // The keys match the extras that PasswordReset0Activity puts into the intent.
        mUsername = intent.getStringExtra("phone")
        mCodeId = intent.getStringExtra("code_id")
        mViewBinding.barTitle.tvTitle.text = "重置密码"
        mViewBinding.tvUsername.text = mUsername
        mViewBinding.barTitle.ivBack.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            finish()
        }
        mViewBinding.tvNext.setOnClickListener {
            mCode = mViewBinding.etCode.text.toString().trim()
            if (mCode.isNullOrBlank()) {
                ToastUtils.showShort("请输入验证码")
            } else {
                KeyboardUtils.hideSoftInput(it)
                verifyCodeTask()
            }
        }
    }

    internal fun verifyCodeTask() {
        // Each of the three values must be non-null, or the assertion throws. mUsername and
        // mCodeId come from the intent, and mCode comes from the click handler.
        netSubscriber?.passwordCodeVerify(mUsername!!, mCode!!, mCodeId!!, object : NetStateCallback<SimpleResponse> {
            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
            }

            override fun onSuccess(t: SimpleResponse) {
                Intent().let {
                    it.setClass(this@PasswordReset1Activity, PasswordReset2Activity::class.java)
                    // Only the verified code and its codeId are forwarded, under the keys "code"
                    // and "code_id".
                    it.putExtra("code", mCode)
                    it.putExtra("code_id", mCodeId)
                    startActivity(it)
                    finish()
                }
            }

            override fun onFinish() {
                super.onFinish()
                // Runs after both success and failure, so the progress bar shown in onStart is
                // always closed.
                progressBar?.dismiss()
            }
        })
    }
}
