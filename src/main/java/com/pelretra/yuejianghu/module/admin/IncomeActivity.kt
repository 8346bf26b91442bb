/*
 * Runs a withdrawal screen for a store balance (from = 2) or a shop balance (any other value).
 * afterCreate wires the inputs and calls getInfoTask. Its callback stores mInfo and runs setUI,
 * whose radio check fires the radio listener, which sets mType and fills in the account fields. As
 * the amount is typed, the watcher keeps the text well formed and recomputes mIncome and mActual.
 * checkNext validates the form, getting a WeChat openid through UMShareAPI first when needed, then
 * withdrawTask submits, and a success reloads the info.
 */
package com.pelretra.yuejianghu.module.admin

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivityIncomeBinding
import com.pelretra.yuejianghu.helper.CommonHelper
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.SimpleResponse
import java.math.BigDecimal

/**
 * 收益
 */
class IncomeActivity : BaseActivity() {
    /**
     * Assigned only in getLayoutRoot; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: ActivityIncomeBinding

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityIncomeBinding.inflate(layoutInflater)

        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(
            mViewBinding.flTitle
        )
    }

    /**
     * Raw amount text, copied from the field on each change; sent as the requested amount.
     */
    var mInput = "0"
    /**
     * "1" for Alipay, "2" for WeChat, set only by the radio listener; withdrawTask unwraps it with
     * !!.
     */
    var mType: String? = null
    /**
     * Input minus mIncome, e.g. 100 − 0.6 = 99.4.
     */
    var mActual = 0.0
    /**
     * Fee: input × rate truncated to 2 decimals, e.g. 100 × 0.006 = 0.6.
     */
    var mIncome = 0.0
    private var mAccount: String? = null
    private var mName: String? = null
    /**
     * WeChat openid, taken from mInfo.wxOpenid or from the authorization callback in checkNext.
     */
    private var mWxId: String? = null
    var mInfo: SettlementBean? = null
    /**
     * 2 selects the store endpoints and store fields, any other value the shop ones.
     */
    var mFrom = 1

    override fun afterCreate() {
        statusBarTextWhite = true

        mFrom = intent.getIntExtra("from", 1)

        mViewBinding.ivBack.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            finish()
        }

        // setText triggers the watcher, so the fee and actual amount are recomputed for the full
        // balance.
        mViewBinding.tvAll.setOnClickListener {
            mInfo?.let {
                mViewBinding.etMoney.setText(if (mFrom == 2) it.storeMoney.toString() else it.shopMoney.toString())
            }
        }

        mViewBinding.tvNext.setOnClickListener {
            checkNext()
        }

        // Also fired by rg.check in setUI, which is how the saved account for the chosen channel
        // gets filled in.
        mViewBinding.rg.setOnCheckedChangeListener { _, checkedId ->

            if (checkedId == R.id.rb_wx) {
                mViewBinding.etAccount.hint = "请输入微信账号"
                mType = "2"
                mViewBinding.etAccount.setText(mInfo?.wxAccount)
                mViewBinding.etName.setText(mInfo?.wxRealname)
            } else {
                mViewBinding.etAccount.hint = "请输入支付宝账号"
                mType = "1"
                mViewBinding.etAccount.setText(mInfo?.aliAccount)
                mViewBinding.etName.setText(mInfo?.aliRealname)
            }
        }

        mViewBinding.etMoney.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // onTextChanged rewrites a leading "." to "0.", which re-enters this method with
                // valid text.
                if (s.toString().startsWith(".")) {
                    return
                }

                mInput = s.toString()
                // Without mInfo there is no rate, so both amounts reset to zero.
                if (mInput.isBlank() || mInfo == null) {
                    mActual = 0.0
                    mIncome = 0.0
                    mViewBinding.tvActual.text = "0.00"
                    return
                }

                mIncome = CommonHelper.mathMultiply(
                    mInput,
                    if (mFrom == 2) mInfo!!.storeRate.toString() else mInfo!!.shopRate.toString()
                )
                // Built from the string form so the truncation works on the printed digits, e.g.
                // 0.6789 becomes 0.67.
                val bigDecimal = BigDecimal(mIncome.toString())
                mIncome = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN).toDouble()

                mActual = CommonHelper.mathSubtract(
                    mInput,
                    mIncome.toString()
                )
                mViewBinding.tvActual.text = CommonHelper.mathRound(mActual.toString(), 2)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Each setText below re-enters the watcher with the corrected text, so these rules are
            // applied again to the result.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                var charSequence = s
                // Without a decimal point, at most 9 digits are kept.
                if (!charSequence.toString().contains(".")) {
                    if (charSequence.toString().length > 9) {
                        charSequence = charSequence.toString().subSequence(0, 9)
                        mViewBinding.etMoney.setText(charSequence)
                        mViewBinding.etMoney.setSelection(9)
                    }
                } else {
                    // Trims the integer part to 9 digits and keeps the fraction, e.g.
                    // "1234567890.5" becomes "123456789.5".
                    if (charSequence.toString().indexOf(".") > 9) {
                        charSequence = charSequence.toString().subSequence(0, 9)
                            .toString() + charSequence.toString().substring(
                            charSequence.toString().indexOf(".")
                        )
                        mViewBinding.etMoney.setText(charSequence)
                        mViewBinding.etMoney.setSelection(9)
                    }
                }

                if (charSequence.toString().contains(".")) {
                    // Keeps at most 2 decimals, e.g. "12.345" becomes "12.34".
                    if (charSequence!!.length - 1 - charSequence.toString()
                            .indexOf(".") > 2
                    ) {
                        charSequence = charSequence.toString()
                            .subSequence(
                                0, charSequence.toString()
                                    .indexOf(".") + 3
                            )
                        mViewBinding.etMoney.setText(charSequence)
                        mViewBinding.etMoney.setSelection(charSequence.length)
                    }
                }

                if (charSequence.toString().startsWith("0")
                    && charSequence.toString().trim().length > 1
                ) {
                    // A leading zero must be followed by ".": "05" becomes "0", while "0.5" is
                    // kept.
                    if (charSequence.toString().substring(1, 2) != ".") {
                        mViewBinding.etMoney.setText(charSequence!!.subSequence(0, 1))
                        mViewBinding.etMoney.setSelection(1)
                        return
                    }
                }

                if (charSequence.toString().startsWith(".")) {
                    mViewBinding.etMoney.setText("0.")
                    mViewBinding.etMoney.setSelection(2)
                }
            }
        })

        getInfoTask()
    }

    override fun onDestroy() {
        // Releases the UMShareAPI resources held for this activity.
        UMShareAPI.get(this).release()//释放内存

        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes results on to UMShareAPI so the WeChat authorization in checkNext can report
        // back.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    private fun setUI() {
        mInfo?.let {
            // Type 1 selects Alipay; any other value selects WeChat.
            if (it.type == 1) {
                mViewBinding.rg.check(R.id.rb_ali)
            } else {
                mViewBinding.rg.check(R.id.rb_wx)
            }

            mWxId = it.wxOpenid

            mViewBinding.tvTotal.text = CommonHelper.mathRound(
                (if (mFrom == 2) it.storeMoney.toString() else it.shopMoney.toString()),
                2
            )

            mViewBinding.tvRate.text =
                if (mFrom == 2) it.storeRateDesc else it.shopRateDesc
        }
    }

    private fun checkNext() {
        // A WeChat payout needs an openid. When it is missing, the call asks for authorization,
        // and onComplete stores the openid and runs checkNext again.
        if (mType == "2") {
            if (mWxId.isNullOrBlank()) {
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN,
                    object : UMAuthListener {
                        override fun onComplete(
                            p0: SHARE_MEDIA?,
                            p1: Int,
                            p2: MutableMap<String, String>?
                        ) {
                            mWxId = p2!!["openid"]

                            checkNext()
                        }

                        override fun onCancel(p0: SHARE_MEDIA?, p1: Int) {
                            ToastUtils.showShort("取消授权")
                        }

                        override fun onError(p0: SHARE_MEDIA?, p1: Int, p2: Throwable?) {
                            ToastUtils.showShort("授权失败")
                        }

                        override fun onStart(p0: SHARE_MEDIA?) {
                        }
                    })
                return
            }
        }

        // mInput starts as "0", so this only fails once the field has been cleared.
        if (mInput.isBlank()) {
            ToastUtils.showShort("请输入金额")
            return
        }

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

        // The !! unwraps in withdrawTask rely on mAccount and mName being set above and on mType
        // having been set by a radio check.
        KeyboardUtils.hideSoftInput(this)

        withdrawTask()
    }

    private fun getInfoTask() {
        if (mFrom == 2) {
            // If netSubscriber is null, no request is made and the screen stays empty.
            netSubscriber?.storeSettlementGet(mInfoCallback)
        } else {
            netSubscriber?.shopSettlementGet(mInfoCallback)
        }
    }
    /**
     * Shared by both settlement endpoints; it shows the progress bar for the length of the
     * request.
     */
    private val mInfoCallback = object : NetStateCallback<SettlementBean> {
        override fun onStart() {
            super.onStart()

            progressBar?.show()
        }

        override fun onFinish() {
            super.onFinish()

            progressBar?.dismiss()
        }

        override fun onSuccess(result: SettlementBean) {
            mInfo = result

            setUI()
        }

        override fun onFail(t: Throwable) {
            super.onFail(t)
        }
    }

    private fun withdrawTask() {
        if (mFrom == 2) {
            netSubscriber?.storeSettlementWithdraw(
                mAccount!!,
                mActual.toString(),
                mIncome.toString(),
                mName!!,
                mInput,
                mType!!,
                mWxId,
                mWithdrawCallback
            )
        } else {
            netSubscriber?.shopSettlementWithdraw(
                mAccount!!,
                mActual.toString(),
                mIncome.toString(),
                mName!!,
                mInput,
                mType!!,
                mWxId,
                mWithdrawCallback
            )
        }
    }
    /**
     * onFinish leaves the progress bar up. On failure onFail dismisses it; on success it stays
     * until the refresh started by getInfoTask finishes.
     */
    private val mWithdrawCallback = object : NetStateCallback<SimpleResponse> {
        override fun onStart() {
            super.onStart()

            progressBar?.show()
        }

        override fun onFinish() {
            super.onFinish()
        }

        override fun onSuccess(result: SimpleResponse) {
            ToastUtils.showShort("结算成功")

            getInfoTask()
        }

        override fun onFail(t: Throwable) {
            super.onFail(t)

            progressBar?.dismiss()
        }
    }
}
