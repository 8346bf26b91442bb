/*
 * First step of the password reset flow. It reads the phone number, asks netSubscriber for a
 * verification code, and on success passes the phone and the returned codeId to
 * PasswordReset1Activity before finishing itself. The click handler sets mUsername before calling
 * getVerifyCodeTask, and the non-null assertion there relies on that order. A progress bar covers
 * the request from onStart to onFinish.
 */
package com.pelretra.yuejianghu.module.client.login

import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.databinding.ActivityPasswordReset0Binding
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.client.bean.VerifyCodeBean
import com.pelretra.yuejianghu.network.NetStateCallback

class PasswordReset0Activity : BaseActivity() {

    private lateinit var mViewBinding: ActivityPasswordReset0Binding
    /**
     * Stays null until the next button is tapped with a non-blank entry.
     */
    private var mUsername: String? = null

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityPasswordReset0Binding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.barTitle.flTitle)
    }

    override fun afterCreate() {
        mViewBinding.barTitle.tvTitle.text = "重置密码"
        mViewBinding.barTitle.ivBack.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            finish()
        }
        mViewBinding.tvNext.setOnClickListener {
            // Trimming turns input made only of spaces into an empty string, which the blank check
            // then rejects.
            mUsername = mViewBinding.etPhone.text.toString().trim()
            if (mUsername.isNullOrBlank()) {
                ToastUtils.showShort("请输入手机号")
            } else {
                KeyboardUtils.hideSoftInput(it)
                getVerifyCodeTask()
            }
        }
    }

    /**
     * If netSubscriber is null, the safe call skips the request entirely, so no progress bar
     * appears and no error is shown.
     */
    internal fun getVerifyCodeTask() {
        netSubscriber?.passwordVerifyCodeGet(mUsername!!, object : NetStateCallback<VerifyCodeBean> {
            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            override fun onFail(e: Throwable) {
                // Failure handling is left to the default callback. The progress bar is still
                // dismissed in onFinish.
                super.onFail(e)
            }

            override fun onSuccess(t: VerifyCodeBean) {
                Intent().let {
                    it.setClass(this@PasswordReset0Activity, PasswordReset1Activity::class.java)
                    // The extra keys "phone" and "code_id" must match the ones
                    // PasswordReset1Activity reads.
                    it.putExtra("phone", mUsername)
                    it.putExtra("code_id", t.codeId)
                    startActivity(it)
                    // Finishing means that pressing back from the next step does not return to the
                    // phone entry screen.
                    finish()
                }
            }

            override fun onFinish() {
                super.onFinish()
                progressBar?.dismiss()
            }
        })
    }
}
