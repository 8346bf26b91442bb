/*
 * Collects the old password and a new one typed twice, and checks them locally. It then sends the
 * change request and closes the screen one second after success. checkNext tests the fields in
 * order and stops at the first failure with a toast, so changeTask runs only with values that
 * passed every check.
 */
package com.pelretra.yuejianghu.module.client

import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.databinding.ActivityLoginPwdChangeBinding
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.SimpleResponse

class LoginPwdChangeActivity : BaseActivity() {

    private lateinit var mViewBinding: ActivityLoginPwdChangeBinding

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityLoginPwdChangeBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.barTitle.flTitle)
    }

    override fun afterCreate() {
        mViewBinding.barTitle.ivBack.setOnClickListener { v ->
            KeyboardUtils.hideSoftInput(v)
            finish()
        }
        mViewBinding.barTitle.tvTitle.text = "修改密码"

        mViewBinding.tvNext.setOnClickListener {
            checkNext()
        }
    }

    private fun checkNext() {
        // Every input is trimmed first, so an old password of only spaces counts as blank.
        val oldPwd = mViewBinding.etOld.text.toString().trim()
        if (oldPwd.isBlank()) {
            ToastUtils.showShort("请输入旧密码")
            return
        }

        val newPwd = mViewBinding.etNew.text.toString().trim()
        // Only a minimum length is enforced; e.g. "  abc12 " trims to 5 characters and is
        // rejected.
        if (newPwd.length < 6) {
            ToastUtils.showShort("请输入6-16位新密码")
            return
        }

        val repeatPwd = mViewBinding.etRepeat.text.toString().trim()
        if (repeatPwd.isBlank()) {
            ToastUtils.showShort("请确认新密码")
            return
        } else if (newPwd != repeatPwd) {
            ToastUtils.showShort("2次密码不一致")
            return
        }

        changeTask(oldPwd, newPwd)
    }

    private fun changeTask(oldPwd: String, newPwd: String) {
        // The new password is passed before the old one.
        netSubscriber?.loginPwdChange(newPwd, oldPwd, object : NetStateCallback<SimpleResponse> {
            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            override fun onSuccess(t: SimpleResponse) {
                ToastUtils.showShort("密码修改成功")
                // Finishing is posted on tvNext with a 1000 ms delay, so the success toast appears
                // while the screen is still open.
                mViewBinding.tvNext.postDelayed({ finish() }, 1000)
            }

            override fun onFinish() {
                super.onFinish()
                progressBar?.dismiss()
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
            }
        })
    }
}
