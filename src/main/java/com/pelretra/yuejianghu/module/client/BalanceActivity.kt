/*
 * Runs the withdrawal screen, where a user picks one of eight fixed amounts, chooses Alipay or
 * WeChat, enters an account and name, and confirms with a payment password. Wallet data comes from
 * the launching intent or from walletGetTask, and setUi then selects a radio button, whose
 * listener fills the account fields and sets mType. Tapping confirm runs checkNext, which gates in
 * turn on real-name status, pay password, WeChat openid, amount, account and name. Only when every
 * gate passes does the password popup open, and its callback passes the entered password to
 * withdrawTask.
 */
package com.pelretra.yuejianghu.module.client

import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivityBalanceBinding
import com.pelretra.yuejianghu.helper.CommonHelper
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.client.bean.WalletBean
import com.pelretra.yuejianghu.module.client.bean.WithdrawBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.SimpleResponse
import com.pelretra.yuejianghu.view.PasswordPopup
import com.pelretra.yuejianghu.view.SimpleDialog

class BalanceActivity : BaseActivity() {
    /**
     * Assigned in getLayoutRoot and read by every listener and helper below, so getLayoutRoot must
     * have run before any of them.
     */
    private lateinit var mViewBinding: ActivityBalanceBinding

    /**
     * Both dialogs are built on first use and then reused, so their click action and text are set
     * only once.
     */
    private var mCheckDialog: SimpleDialog? = null
    private var mPwdDialog: SimpleDialog? = null

    private var mAdapter: WithdrawalAmountAdapter? = null
    /**
     * The checked flags on these beans are changed in place by the grid click handler, which the
     * adapter reads when redrawn.
     */
    private var mAmounts: ArrayList<WithdrawBean> = arrayListOf(
        WithdrawBean("10"),
        WithdrawBean("50"),
        WithdrawBean("70"),
        WithdrawBean("100"),
        WithdrawBean("150"),
        WithdrawBean("300"),
        WithdrawBean("700"),
        WithdrawBean("1000")
    )

    /**
     * Filled from the "wallet" intent extra or, when that is missing, by walletGetTask;
     * withdrawTask force-unwraps it.
     */
    var mWallet: WalletBean? = null
    /**
     * "1" means Alipay and "2" means WeChat; it is assigned only by the radio listener, so it
     * stays null until a button is checked.
     */
    var mType: String? = null
    /**
     * Comes from the wallet's wxOpenid in setUi or from the WeChat authorization in checkNext.
     */
    private var mWxId: String? = null
    private var mMoney: String? = null
    private var mAccount: String? = null
    private var mName: String? = null

    private var mPwdPop: PasswordPopup? = null

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityBalanceBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.flTitle)
    }

    override fun afterCreate() {
        statusBarTextWhite = true

        mViewBinding.ivBack.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            finish()
        }

        // 明细
        mViewBinding.tvRight.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            ActivityUtils.startActivity(BalanceRecordActivity::class.java)
        }
        // 确认
        mViewBinding.tvNext.setOnClickListener {
            checkNext()
        }

        // setUi's call to rg.check triggers this listener, which copies the matching wallet
        // account and real name into the inputs and replaces anything typed before.
        mViewBinding.rg.setOnCheckedChangeListener { radioGroup, i ->
            if (i == R.id.rb_wx) {
                mViewBinding.etAccount.hint = "请输入微信账号"
                mType = "2"
                mViewBinding.etAccount.setText(mWallet?.wxAccount)
                mViewBinding.etName.setText(mWallet?.wxRealname)
            } else {
                mViewBinding.etAccount.hint = "请输入支付宝账号"
                mType = "1"
                mViewBinding.etAccount.setText(mWallet?.aliAccount)
                mViewBinding.etName.setText(mWallet?.aliRealname)
            }
        }

        mAdapter = WithdrawalAmountAdapter(this, mAmounts)
        mViewBinding.gv.adapter = mAdapter
        // All flags are cleared before the tapped one is set, so at most one amount is checked,
        // and mMoney always mirrors it.
        mViewBinding.gv.setOnItemClickListener { adapterView, view, i, l ->
            for (p in mAmounts) p.checked = false
            mAmounts[i].checked = true
            mAdapter!!.notifyDataSetChanged()
            mMoney = mAmounts[i].amount
        }

        // Both branches end in setUi, directly or after the network call succeeds.
        mWallet = intent.getParcelableExtra<WalletBean>("wallet")
        if (mWallet == null) {
            walletGetTask()
        } else {
            setUi()
        }
    }

    override fun onDestroy() {
        // Releases the UMeng share instance used by the WeChat authorization in checkNext.
        UMShareAPI.get(this).release()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results so UMeng can finish the authorization started by getPlatformInfo and
        // call back the listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    private fun setUi() {
        mWallet?.let {
            // Type 1 selects Alipay, and any other value, including 0, selects WeChat.
            if (it.type == 1) {
                mViewBinding.rg.check(R.id.rb_ali)
            } else {
                mViewBinding.rg.check(R.id.rb_wx)
            }
            mWxId = it.wxOpenid
            mViewBinding.tvAmount.text = it.totalAmount
            mViewBinding.tvRate.text = "注：提现手续费" + it.withdrawRatioDesc
        }
    }

    private fun showCheckDialog() {
        if (mCheckDialog == null) {
            mCheckDialog = SimpleDialog(this) {
                ActivityUtils.startActivity(IdentityActivity::class.java)
            }
            mCheckDialog!!.setContent("您还没有认证，请认证成功后再申请提现")
        }
        mCheckDialog!!.show()
    }

    private fun showPwdDialog() {
        if (mPwdDialog == null) {
            mPwdDialog = SimpleDialog(this) {
                ActivityUtils.startActivity(PayPwdSet0Activity::class.java)
            }
            mPwdDialog!!.setContent("您还未设置支付密码\n是否要去设置支付密码")
        }
        mPwdDialog!!.show()
    }

    private fun showPwdPop() {
        if (mPwdPop == null) {
            mPwdPop = PasswordPopup(this) {
                withdrawTask(it)
            }
        }
        // The amount is passed to the popup; checkNext has already rejected a blank mMoney before
        // this point.
        mPwdPop!!.showPopup(mMoney!!)
    }

    /**
     * The gates run in a fixed order and each failure returns early. The missing-openid case
     * starts an async authorization and re-enters this method when it completes.
     */
    private fun checkNext() {
        if (getUser_2()!!.isRealname == 0) {
            showCheckDialog()
            return
        }

        if (getUser_2()!!.isPayPassword == 0) {
            showPwdDialog()
            return
        }

        val isWx = mType == "2"
        if (isWx) {
            // With no openid, WeChat authorization runs first. Its onComplete stores the "openid"
            // entry and calls checkNext again, so the remaining checks still apply. Cancel and
            // error only show a toast.
            if (mWxId.isNullOrBlank()) {
                UMShareAPI.get(this)
                    .getPlatformInfo(this, SHARE_MEDIA.WEIXIN, object : UMAuthListener {
                        override fun onComplete(p0: SHARE_MEDIA?, p1: Int, p2: MutableMap<String, String>?) {
                            mWxId = p2!!["openid"]
                            checkNext()
                        }

                        override fun onCancel(p0: SHARE_MEDIA?, p1: Int) {
                            ToastUtils.showShort("取消授权")
                        }

                        override fun onError(p0: SHARE_MEDIA?, p1: Int, p2: Throwable?) {
                            ToastUtils.showShort("授权失败")
                        }

                        override fun onStart(p0: SHARE_MEDIA?) {}
                    })
                return
            }
        }

        if (mMoney.isNullOrBlank()) {
            ToastUtils.showShort("请选择金额")
            return
        }

        // Read at confirm time, so the user's edits win over the values the radio listener
        // prefilled.
        mAccount = mViewBinding.etAccount.text.toString().trim()
        if (mAccount.isNullOrBlank()) {
            ToastUtils.showShort("请输入账号")
            return
        }
        mName = mViewBinding.etName.text.toString().trim()
        if (mName.isNullOrBlank()) {
            ToastUtils.showShort("请输入姓名")
            return
        }

        KeyboardUtils.hideSoftInput(this)
        showPwdPop()
    }

    // 获取钱包信息
    private fun walletGetTask() {
        netSubscriber?.walletInfoGet(object : NetStateCallback<WalletBean> {
            override fun onSuccess(data: WalletBean) {
                mWallet = data
                setUi()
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

    //提现
    private fun withdrawTask(pwd: String) {
        // The fee is the chosen amount scaled by withdrawRatio, and the payout is the amount minus
        // that fee. For example, 100 with a ratio of 0.05 would give 5 and 95, assuming
        // mathMultiply returns the product.
        val realAmount = CommonHelper.mathMultiply(mMoney!!, mWallet!!.withdrawRatio)
        val realTotalAmount = CommonHelper.mathSubtract(mMoney!!, realAmount.toString())

        // Sends both figures: the computed payout and the original gross amount mMoney.
        netSubscriber?.withdrawApply(mWxId, mType!!, mName!!, pwd, mAccount!!, realTotalAmount.toString(), mMoney!!, object : NetStateCallback<SimpleResponse> {
            override fun onSuccess(data: SimpleResponse) {
                ToastUtils.showShort("已提交，请等待到账")
                // Closing is delayed by one second, posted on the title view, so the success toast
                // appears before the screen closes.
                mViewBinding.flTitle.postDelayed({
                    finish()
                }, 1000)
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
}
