/*
 * Submits a coin exchange for the user's WalletBean. afterCreate reads the wallet from the intent
 * and fills the coin and rate labels. checkNext checks the typed amount against a minimum of 100
 * and the wallet's jhCoin, then exchangeTask sends the request. Only after that succeeds does
 * walletGetTask fetch the wallet again, replace mWallet, post it on EventBus and clear the input.
 * The progress bar shown when the exchange starts stays up until that refresh finishes or the
 * exchange fails.
 */
package com.pelretra.yuejianghu.module.client

import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.databinding.ActivityExchangeBinding
import com.pelretra.yuejianghu.helper.CommonHelper
import com.pelretra.yuejianghu.helper.EventEntity
import com.pelretra.yuejianghu.helper.EventType
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.client.bean.WalletBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.SimpleResponse
import org.greenrobot.eventbus.EventBus

class ExchangeActivity : BaseActivity() {
    private lateinit var mViewBinding: ActivityExchangeBinding
    /**
     * Set from the "wallet" intent extra in afterCreate and replaced by each successful
     * walletGetTask; every later use dereferences it with !!, so the activity needs that extra to
     * start.
     */
    var mWallet: WalletBean? = null

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityExchangeBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.barTitle.flTitle)
    }

    override fun afterCreate() {
        mWallet = intent.getParcelableExtra("wallet")
        mViewBinding.barTitle.run {
            ivBack.setOnClickListener {
                KeyboardUtils.hideSoftInput(it)
                finish()
            }
            tvTitle.text = "划转到余额"
        }
        mViewBinding.tvCoin.text=mWallet!!.jhCoin.toString()
        mViewBinding.tvRate.text=mWallet!!.exchangeRatioDesc
        // Fills the input with the whole jhCoin, which still has to pass the 100 minimum in
        // checkNext.
        mViewBinding.tvAll.setOnClickListener {
            mViewBinding.et.setText(mWallet!!.jhCoin.toString())
        }
        mViewBinding.tvNext.setOnClickListener {
            checkNext()
        }

    }

    private fun checkNext() {
        val value= mViewBinding.et.text.toString().trim()
        val amount = value.toIntOrNull()
        // toIntOrNull returns null for empty, non-numeric and out-of-Int-range text, so "", "abc"
        // and "99" all stop here, while "100" goes on.
        if (amount == null || amount<100){
            ToastUtils.showShort("满100悦豆才能划转")
            return
        }
        // With jhCoin 120, an input of 150 stops here and 120 goes on.
        if (amount>mWallet!!.jhCoin){
            ToastUtils.showShort("输入数量有误")
            return
        }
        // The trimmed text, not the parsed Int, goes to mathMultiply with the wallet's
        // exchangeRatio, and its result becomes the second argument of exchangeTask.
        val count=CommonHelper.mathMultiply(value,mWallet!!.exchangeRatio)
        KeyboardUtils.hideSoftInput(this)
        exchangeTask(value,count.toString())
    }

    private fun exchangeTask(
        count: String,
        fee: String
    ) {
        // coinExchange receives the parameters in the reverse of this method's order: the
        // multiplied value first and the typed amount second.
        netSubscriber?.coinExchange(fee,count, object : NetStateCallback<SimpleResponse> {
            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            // Success does not dismiss the progress bar; walletGetTask's onFinish does, so the bar
            // stays shown across both requests.
            override fun onSuccess(t: SimpleResponse) {
                walletGetTask()
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
                progressBar?.dismiss()
            }
        })
    }

    private fun walletGetTask() {
        netSubscriber?.walletInfoGet(object : NetStateCallback<WalletBean> {
            override fun onSuccess(t: WalletBean) {
                mWallet=t
                // The new wallet is posted under COIN_EXCHANGE before this screen's labels are
                // updated.
                EventBus.getDefault().post(EventEntity(EventType.COIN_EXCHANGE,mWallet))
                mViewBinding.tvCoin.text=mWallet!!.jhCoin.toString()
                mViewBinding.tvRate.text=mWallet!!.exchangeRatioDesc
                // With the input cleared, the next tap on tvNext fails the minimum check until a
                // new amount is typed.
                mViewBinding.et.setText(null)
                ToastUtils.showShort("划转成功")
            }

            override fun onFinish() {
                super.onFinish()
                progressBar?.dismiss()
            }
        })
    }
}
