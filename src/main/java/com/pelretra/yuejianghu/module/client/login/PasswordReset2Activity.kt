/*
 * Lets the user set a new password as the second step of a reset, using a code and code id passed
 * in through the intent extras "code" and "code_id". afterCreate reads those extras and wires the
 * buttons. The next button checks the two password fields, and only if they pass does it call
 * resetPasswordTask, which sends password, code and code id together in one request.
 */
package com.pelretra.yuejianghu.module.client.login

import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.databinding.ActivityPasswordReset2Binding
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.SimpleResponse

/**
 * 设置新密码
 */
class PasswordReset2Activity : BaseActivity() {
    /**
     * mCode and mCodeId come from the intent and mPassword from the input field; all three are
     * unwrapped with !! when the request is sent.
     */
    private var mCode: String? = null
    private var mCodeId: String? = null
    private var mPassword: String? = null
    private lateinit var mViewBinding: ActivityPasswordReset2Binding


    override fun getLayoutRoot(): View {
        mViewBinding = ActivityPasswordReset2Binding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.barTitle.flTitle)
    }

    override fun afterCreate() {
        mCode = intent.getStringExtra("code")
        mCodeId = intent.getStringExtra("code_id")
        with(mViewBinding) {
            val title = barTitle.tvTitle
            title.text = "重置密码"
            barTitle.ivBack.setOnClickListener {
                KeyboardUtils.hideSoftInput(it)
                finish()
            }
            tvNext.setOnClickListener {
                mPassword = etPassword.text.toString().trim()
                // A password that is blank, or shorter than 6 characters after trimming, is
                // rejected before the repeat field is checked.
                if (mPassword.isNullOrBlank() || mPassword!!.length < 6) {
                    ToastUtils.showShort("请输入6-20位密码")
                    return@setOnClickListener
                }
                val repeat = etRepeat.text.toString().trim()
                if (repeat.isBlank()) {
                    ToastUtils.showShort("请确认密码")
                    return@setOnClickListener
                }
                // The comparison uses both trimmed values, so surrounding spaces never cause a
                // mismatch.
                if (mPassword != repeat) {
                    ToastUtils.showShort("2次密码不一致")
                    return@setOnClickListener
                }
                resetPasswordTask()
            }
        }
    }

    private fun resetPasswordTask() {
        netSubscriber?.passwordReset(
            mPassword!!,
            mCode!!,
            mCodeId!!,
            object : NetStateCallback<SimpleResponse> {
                // The progress bar shown here is dismissed in onFinish.
                override fun onStart() {
                    super.onStart()
                    progressBar?.show()
                }

                override fun onSuccess(t: SimpleResponse) {
                    ToastUtils.showShort("重置密码成功，请重新登录")
                    with(mViewBinding) {
                        // Closes the screen one second after the success toast.
                        tvNext.postDelayed(
                            {
                                finish()
                            },
                            1000L
                        )
                    }
                }

                override fun onFinish() {
                    super.onFinish()
                    progressBar?.dismiss()
                }
            }
        )
    }
}
