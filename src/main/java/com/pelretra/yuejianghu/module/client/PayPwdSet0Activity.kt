/*
 * Second step of setting the pay password: it reads the from, phone, code and code_id extras,
 * takes the password typed into vPassword, and forwards it together with those extras to
 * PayPwdSet1Activity. from==1 marks the reset flow started by PayPwdCodeActivity.
 */
package com.pelretra.yuejianghu.module.client

import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.pelretra.yuejianghu.databinding.ActivityPayPwdSet0Binding
import com.pelretra.yuejianghu.module.BaseActivity

/**
 * 设置支付密码
 * @params from
 * from==1 重置支付密码
 */
class PayPwdSet0Activity : BaseActivity() {
    private lateinit var mViewBinding: ActivityPayPwdSet0Binding

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityPayPwdSet0Binding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.barTitle.flTitle)
    }

    var mFrom = 0
    var mPhone: String? = null
    var mCode: String? = null
    var mCodeId: String? = null

    override fun afterCreate() {
        // A missing extra gives 0 or null, so a launch without them carries no phone or code.
        mFrom = intent.getIntExtra("from", 0)
        mPhone = intent.getStringExtra("phone")
        mCode = intent.getStringExtra("code")
        mCodeId = intent.getStringExtra("code_id")

        mViewBinding.barTitle.ivBack.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            finish()
        }
        mViewBinding.barTitle.tvTitle.text = "设置密码"

        mViewBinding.tvNext.setOnClickListener {
            val password = mViewBinding.vPassword.password
            // Six or more characters pass; a shorter password does nothing and shows no message.
            if (password.length > 5) {
                val intent = Intent()
                intent.setClass(this, PayPwdSet1Activity::class.java)
                intent.putExtra("from", mFrom)
                intent.putExtra("phone", mPhone)
                intent.putExtra("password", password)
                intent.putExtra("code", mCode)
                intent.putExtra("code_id", mCodeId)
                startActivity(intent)
            }
        }
    }

}
