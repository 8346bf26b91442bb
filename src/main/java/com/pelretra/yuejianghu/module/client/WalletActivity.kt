/*
 * Shows the user's coin count and balance and leads to the recharge, exchange, balance and record
 * screens. On creation it wires the click handlers, starts a wallet fetch through netSubscriber,
 * then registers with EventBus. Both the fetch result and RECHARGE_PAY or COIN_EXCHANGE events
 * replace mWallet and redraw it through setUI. The three wallet-dependent screens open only once
 * mWallet is non-null, and each receives it as the "wallet" extra.
 */
package com.pelretra.yuejianghu.module.client

import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.pelretra.yuejianghu.databinding.ActivityWalletBinding
import com.pelretra.yuejianghu.helper.CommonHelper
import com.pelretra.yuejianghu.helper.EventEntity
import com.pelretra.yuejianghu.helper.EventType
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.client.bean.WalletBean
import com.pelretra.yuejianghu.network.NetStateCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WalletActivity : BaseActivity() {
    private lateinit var mViewBinding: ActivityWalletBinding
    /**
     * Latest wallet snapshot. It stays null until the first fetch succeeds or a matching event
     * arrives, and while it is null the recharge, exchange and balance entries do nothing.
     */
    private var mWallet: WalletBean? = null

    /**
     * The binding is assigned here, and the other overrides read mViewBinding, so they depend on
     * this running first.
     */
    override fun getLayoutRoot(): View {
        mViewBinding = ActivityWalletBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.barTitle.flTitle)
    }

    override fun afterCreate() {
        mViewBinding.barTitle.apply {
            ivBack.setOnClickListener { finish() }
            tvTitle.text = "悦豆"
        }
        mViewBinding.llRecharge.setOnClickListener {
            // Taps before the wallet has loaded are ignored, so the next screen always gets a
            // non-null "wallet" extra.
            if (mWallet != null) {
                val intent = Intent(this, RechargeActivity::class.java)
                intent.putExtra("wallet", mWallet)
                startActivity(intent)
            }
        }
        mViewBinding.llExchange.setOnClickListener {
            if (mWallet != null) {
                val intent = Intent(this, ExchangeActivity::class.java)
                intent.putExtra("wallet", mWallet)
                startActivity(intent)
            }
        }
        mViewBinding.llOver.setOnClickListener {
            if (mWallet != null) {
                val intent = Intent(this, BalanceActivity::class.java)
                intent.putExtra("wallet", mWallet)
                startActivity(intent)
            }
        }
        // The record screens are opened without any wallet extra, so they open even before the
        // wallet has loaded.
        mViewBinding.llRechargeRecord.setOnClickListener {
            ActivityUtils.startActivity(CoinRecordActivity::class.java)
        }
        mViewBinding.llWithdrawRecord.setOnClickListener {
            ActivityUtils.startActivity(WithdrawRecordActivity::class.java)
        }
        walletGetTask()
        // Paired with the unregister in onDestroy, so a destroyed activity stops receiving wallet
        // events.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(entity: EventEntity) {
        // Only recharge-payment and coin-exchange events lead to a wallet update; any other type
        // returns before mWallet is touched.
        when (entity.type) {
            EventType.RECHARGE_PAY -> {
            }
            EventType.COIN_EXCHANGE -> {
            }
            else -> {
                return
            }
        }
        // The event's obj is taken as the updated wallet and replaces whatever the fetch stored.
        mWallet = entity.obj as WalletBean
        setUI()
    }

    private fun setUI(){
        // Nothing is drawn while mWallet is null. The balance text is the yuan sign followed by
        // CommonHelper.mathRound applied to totalAmount with 2.
        mWallet?. let {
            mViewBinding.tvCoin.text = it.jhCoin.toString()
            mViewBinding.tvOver.text = "￥" + CommonHelper.mathRound(it.totalAmount, 2)
        }
    }

    /**
     * 钱包信息获取
     */
    private fun walletGetTask() {
        // The progress bar is shown in onStart and dismissed in onFinish, bracketing the request.
        // On success the result is stored and drawn.
        netSubscriber?.walletInfoGet(object : NetStateCallback<WalletBean> {

            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            override fun onSuccess(wallet: WalletBean) {
                mWallet = wallet
                setUI()
            }

            override fun onFinish() {
                super.onFinish()
                progressBar?.dismiss()
            }
        })
    }
}
