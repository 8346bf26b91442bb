/*
 * Runs a screen that switches between a login panel and a register panel, checks the phone and
 * password input, and chains network calls through netSubscriber. A login calls userLogin, then
 * systemParamGet, then userInfoGet. Each result is stored on BaseApplication, the login bean is
 * also saved to SPUtils, and at the end a LOGIN event is posted and the screen finishes.
 * Registration needs a verification code first: a successful code request stores the code id and
 * starts TimeThread, whose countdown TimeHandler shows on the resend button. A successful
 * registerTask reuses loginTask with the same fields, so mUsername and mPassword carry the input
 * from the checks into every request.
 */
package com.pelretra.yuejianghu.module.client.login

import android.os.Handler
import android.os.Message
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.BaseApplication
import com.pelretra.yuejianghu.databinding.ActivityLoginRegisterBinding
import com.pelretra.yuejianghu.helper.EventEntity
import com.pelretra.yuejianghu.helper.EventType
import com.pelretra.yuejianghu.helper.JsonHelper
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.SystemParamBean
import com.pelretra.yuejianghu.module.client.bean.UserBean
import com.pelretra.yuejianghu.module.client.bean.VerifyCodeBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.SimpleResponse
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference

class LoginRegisterActivity : BaseActivity() {

    private lateinit var mViewBinding: ActivityLoginRegisterBinding

    override fun getLayoutRoot(): View {
        // mViewBinding is lateinit, so any access before this inflation throws; afterCreate and
        // the click listeners all depend on it.
        mViewBinding = ActivityLoginRegisterBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf<View>(mViewBinding.ivBack)
    }

    override fun afterCreate() {
        statusBarTextWhite = true
        initClick()

        // The handler exists before any code request can succeed, because the TimeThread started
        // from that callback posts to mHandler.
        mHandler = TimeHandler(this)
    }

    var mPassword: String? = null
    /**
     * mTab is 0 while the login panel shows and 1 while the register panel shows.
     */
    var mTab = 0

    private var mUsername: String? = null
    private var mInviteCode: String? = null
    private var mVerifyCode: String? = null
    /**
     * This is set only by a successful verification code response, and checkRegister refuses to
     * register without it.
     */
    private var mVerifyCodeId: String? = null

    private lateinit var mHandler : TimeHandler
    private var mThread: TimeThread? = null

    // Posts the remaining seconds once per second, then -1 when the countdown ends
    inner class TimeThread : Thread(){
        /**
         * The count goes 60, 59 … 1, one message per second as msg.what, and the loop then posts
         * -1 so the button can be enabled again.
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

        /**
         * Setting current to 0 ends the loop after the current sleep: current-- makes it -1, the
         * loop stops, and -1 is still posted.
         */
        fun cancel() {
            current = 0
        }
    }

    override fun onDestroy() {
        // The thread is stopped first, then any queued countdown messages are removed before the
        // activity is torn down.
        mThread?.cancel()
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun initClick() {
        mViewBinding.ivBack.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            finish()
        }
        mViewBinding.tvForget.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            ActivityUtils.startActivity(PasswordReset0Activity::class.java)
        }

        mViewBinding.tvLogin.setOnClickListener {
            checkLogin()
        }

        mViewBinding.tvToRegister.setOnClickListener {
            mViewBinding.llLogin.visibility = View.GONE
            mViewBinding.llRegister.visibility = View.VISIBLE

            // Switching panels clears the shared fields, so a phone number entered on one panel is
            // not reused by the other.
            mUsername = null
            mPassword = null
            mTab = 1
        }

        mViewBinding.tvToLogin.setOnClickListener {
            mViewBinding.llRegister.visibility = View.GONE
            mViewBinding.llLogin.visibility = View.VISIBLE

            mUsername = null
            mPassword = null
            mTab = 0
        }

        mViewBinding.tvSecond.setOnClickListener {
            // The number captured here is the one the code is sent to and later registered;
            // checkRegister does not read etRegisterPhone again.
            mUsername = mViewBinding.etRegisterPhone.text.toString().trim()
            if (mUsername.isNullOrBlank()) {
                ToastUtils.showShort("请输入手机号")
            } else {
                KeyboardUtils.hideSoftInput(it)
                getVerifyCodeTask()
            }
        }

        mViewBinding.tvAgreement.setOnClickListener {

        }

        mViewBinding.tvRegister.setOnClickListener {
            checkRegister()
        }
    }

    private fun checkLogin() {
        mUsername = mViewBinding.etLoginPhone.text.toString().trim()
        // Only a minimum of 11 characters is checked, so a 12-character entry passes on to the
        // password check.
        if (mUsername.isNullOrBlank() || mUsername!!.length < 11) {
            ToastUtils.showShort("请输入正确手机号")
            return
        }
        mPassword = mViewBinding.etLoginPassword.text.toString().trim()
        // Only the lower bound of 6 is enforced here; no upper limit is checked.
        if (mPassword.isNullOrBlank() || mPassword!!.length < 6) {
            ToastUtils.showShort("请输入6-20位密码")
            return
        }

        KeyboardUtils.hideSoftInput(this)
        loginTask()
    }

    private fun checkRegister() {
        // For example, tapping register without first requesting a code leaves mVerifyCodeId null,
        // so this toast shows.
        if (mUsername.isNullOrBlank() || mVerifyCodeId.isNullOrBlank()) {
            ToastUtils.showShort("请先获取验证码")
            return
        }

        mVerifyCode = mViewBinding.etCode.text.toString().trim()
        if (mVerifyCode.isNullOrBlank()) {
            ToastUtils.showShort("请输入验证码")
            return
        }

        mPassword = mViewBinding.etRegisterPassword.text.toString().trim()
        if (mPassword.isNullOrBlank() || mPassword!!.length < 6) {
            ToastUtils.showShort("请输入6-20位密码")
            return
        }

        // The invite code may be empty; it is passed on as is, and no check is made.
        mInviteCode = mViewBinding.etInvite.text.toString().trim()

        // The agreement box is checked last, so field errors are reported before it.
        if (!mViewBinding.box.isChecked) {
            ToastUtils.showShort("请阅读并同意《用户协议及隐私政策》")
            return
        }

        registerTask()
    }

    private fun loginTask() {
        // If netSubscriber is null, nothing is sent and no callback runs.
        netSubscriber?.userLogin(mUsername!!, mPassword!!, object :
            NetStateCallback<LoginBean> {
            override fun onSuccess(t: LoginBean) {
                BaseApplication.baseApplication.loginBean = t
                // The bean is saved as JSON under "login_info", separate from the in-memory copy.
                SPUtils.getInstance().put("login_info", JsonHelper.toJson(t))
                getSystemParamTask()
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
                // A failure ends the chain here, so the dialog opened for the login is closed
                // here.
                progressBar?.dismiss()
            }

            override fun onStart() {
                super.onStart()
                // The dialog may already be showing when registerTask chains into this call, so it
                // is shown only if hidden.
                if (progressBar?.isShowing == false)
                    progressBar?.show()
            }
        })
    }

    private fun getSystemParamTask() {
        netSubscriber?.systemParamGet(object :
            NetStateCallback<SystemParamBean> {
            override fun onSuccess(t: SystemParamBean) {
                // The parameters are stored before the user info request, so they are set when the
                // LOGIN event goes out.
                BaseApplication.baseApplication.systemParamBean = t
                getUserInfoTask()
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
                progressBar?.dismiss()
            }
        })
    }

    private fun getUserInfoTask() {
        netSubscriber?.userInfoGet(object :
            NetStateCallback<UserBean> {
            override fun onSuccess(t: UserBean) {
                BaseApplication.baseApplication.userBean = t
                // The event is posted before finish so other screens learn of the login as this
                // one closes.
                EventBus.getDefault().post(EventEntity(EventType.LOGIN))
                finish()
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
            }

            override fun onStart() {
                super.onStart()
            }

            override fun onFinish() {
                super.onFinish()
                // This closes the dialog that has stayed open from loginTask through the whole
                // chain.
                progressBar?.dismiss()
            }
        })
    }

    internal fun getVerifyCodeTask() {
        netSubscriber?.registerVerifyCodeGet(
            mUsername!!,
            object :
                NetStateCallback<VerifyCodeBean> {
                override fun onSuccess(t: VerifyCodeBean) {
                    mVerifyCodeId = t.codeId
                    // Each successful request starts a new thread; the first handler message makes
                    // tvSecond unclickable for the countdown.
                    mThread = TimeThread()
                    mThread!!.start()
                }

                override fun onFail(e: Throwable) {
                    super.onFail(e)
                }

                override fun onStart() {
                    super.onStart()
                    progressBar?.show()
                }

                override fun onFinish() {
                    super.onFinish()
                    progressBar?.dismiss()
                }
            })
    }


    private fun registerTask() {
        netSubscriber?.userRegister(mUsername!!, mPassword!!, mVerifyCode!!, mVerifyCodeId!!, mInviteCode, object : NetStateCallback<SimpleResponse> {
            override fun onSuccess(t: SimpleResponse) {
                // After registration the app logs in with the same phone and password, running the
                // full login chain.
                loginTask()
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
                progressBar?.dismiss()
            }

            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }
        })
    }

    /**
     * Holds the activity only weakly and drops messages once it is gone. A message of -1 makes
     * tvSecond clickable again. Any other value n is shown as "重试（ns）", so 45 shows "重试（45s）".
     */
    class TimeHandler(activity: LoginRegisterActivity) : Handler() {
        private val reference = WeakReference<LoginRegisterActivity>(activity)

        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            val activity = reference.get() ?: return
            if (msg?.what == -1) {
                activity.mViewBinding.tvSecond.text = "重发验证码"
                activity.mViewBinding.tvSecond.isClickable = true
            } else {
                activity.mViewBinding.tvSecond.text = "重试（" + msg?.what + "s）"
                activity.mViewBinding.tvSecond.isClickable = false
            }
        }
    }
}
