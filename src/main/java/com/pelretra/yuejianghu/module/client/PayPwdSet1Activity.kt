/*
 * Second step of setting or changing the payment password. The screen gets the first-entered
 * password through the intent, and for a change also the phone, code and code id. It asks the user
 * to type the password again and sends it to the server only when both entries match. The shared
 * MCallback shows the progress bar around the request. On success it marks the cached user as
 * having a payment password, closes the earlier screens of the flow, and then closes itself after
 * a delay.
 */
package com.pelretra.yuejianghu.module.client

import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.BaseApplication
import com.pelretra.yuejianghu.databinding.ActivityPayPwdSet1Binding
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.SimpleResponse

class PayPwdSet1Activity : BaseActivity() {
    private lateinit var mViewBinding: ActivityPayPwdSet1Binding
    private var mFrom = 0
    private var mPhone: String? = null
    private var mCode: String? = null
    private var mCodeId: String? = null
    private var mPwd: String? = null
    private val mCallback = MCallback()

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityPayPwdSet1Binding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.barTitle.flTitle)
    }

    override fun afterCreate() {
        // A "from" of 1 makes setTask send the change request; any other value, including the
        // default 0 when the extra is missing, sends the plain set request.
        mFrom = intent.getIntExtra("from", 0)
        mPhone = intent.getStringExtra("phone")
        mCode = intent.getStringExtra("code")
        mCodeId = intent.getStringExtra("code_id")
        mPwd = intent.getStringExtra("password")
        mViewBinding.barTitle.ivBack.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            finish()
        }
        mViewBinding.barTitle.tvTitle.text = "确认密码"
        mViewBinding.tvNext.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            // Only an exact match with the password from the previous screen reaches setTask;
            // otherwise a toast reports the mismatch and nothing is sent.
            if (mViewBinding.vPassword.password == mPwd) {
                setTask()
            } else {
                ToastUtils.showShort("2次密码不一致")
            }
        }
    }

    fun setTask() {
        if (mFrom == 1) {
            // The change request needs all four intent extras, and the !! assertions throw if any
            // of them was not supplied.
            netSubscriber?.payPwdChange(mCode!!, mCodeId!!, mPwd!!, mPhone!!, mCallback)
        } else {
            netSubscriber?.payPwdSet(mPwd!!, mCallback)
        }
    }

    private inner class MCallback : NetStateCallback<SimpleResponse> {
        override fun onStart() {
            super.onStart()
            progressBar?.show()
        }

        override fun onSuccess(t: SimpleResponse) {
            ToastUtils.showShort("设置成功")
            // Updates the in-memory user so later screens read isPayPassword as 1 without fetching
            // it again.
            val user = getUser_2()
            user!!.isPayPassword = 1
            BaseApplication.baseApplication.userBean = user
            ActivityUtils.finishActivity(PayPwdSet0Activity::class.java)
            ActivityUtils.finishActivity(PayPwdCodeActivity::class.java)
            // Closing this screen is posted one second later on the button's view rather than done
            // at once.
            mViewBinding.tvNext.postDelayed({ finish() }, 1000)
        }

        override fun onFail(e: Throwable) {
            super.onFail(e)
        }

        override fun onFinish() {
            super.onFinish()
            progressBar?.dismiss()
        }
    }
}
