/*
 * Shows a recharge screen with a grid of coin packages built from a wallet, a payment-method popup
 * and two payment paths. The wallet comes from the launching intent or, if it is absent, from
 * walletInfoGet. setUI turns the wallet's moneyList into CoinBean items that the adapter shares.
 * Tapping next opens the popup once a package is picked, and the chosen type drives rechargePay,
 * whose result goes either to the WeChat API or to a background Alipay thread. Both paths end in
 * paySuccess, which fetches the wallet again, posts RECHARGE_PAY and rebuilds the grid.
 */
package com.pelretra.yuejianghu.module.client

import android.content.Intent
import android.os.Handler
import android.os.Message
import android.view.View
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.ToastUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.pelretra.yuejianghu.alipay.PayResult
import com.pelretra.yuejianghu.bean.WebBean
import com.pelretra.yuejianghu.databinding.ActivityRechargeBinding
import com.pelretra.yuejianghu.helper.EventEntity
import com.pelretra.yuejianghu.helper.EventType
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.buy.PayResultBean
import com.pelretra.yuejianghu.module.client.bean.CoinBean
import com.pelretra.yuejianghu.module.client.bean.WalletBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.view.PayPopup
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *充值界面
 */
class RechargeActivity:BaseActivity() {

    /**
     * The adapter receives this list by reference. setUI clears and refills it, and the item click
     * listener indexes into it by grid position.
     */
    private val mCoins=ArrayList<CoinBean>()
    private var mAdapter:RechargeCoinAdapter?=null
    private lateinit var mViewBinding:ActivityRechargeBinding
    private var mWxApi:IWXAPI?=null
    private var mWallet:WalletBean?=null
    /**
     * Stays null until a grid item is tapped. That gates the next button, and showPop and payTask
     * read it with !!.
     */
    private var mCurrent:CoinBean?=null
    /**
     * Set from the popup callback. payTask compares only against "2", so any other value takes the
     * Alipay path.
     */
    private var mPayType="1"//1为支付宝，2为微信
    /**
     * Created on the first showPop and then reused, so the callback given there handles every
     * later payment.
     */
    private var mPayPop:PayPopup?=null

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.barTitle.flTitle)
    }

    override fun getLayoutRoot(): View {
        mViewBinding=ActivityRechargeBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun afterCreate(){
        mViewBinding.barTitle.let {
            it.ivBack.setOnClickListener { finish() }
            it.tvTitle.text="充值"
        }

        // Ignores taps until a package is selected, because showPop reads mCurrent!!.fee.
        this.mViewBinding.tvNext.setOnClickListener {
            if(mCurrent==null) return@setOnClickListener
            showPop()
        }
        this.mViewBinding.tvAgreement.setOnClickListener {
            agreementGetTask()
        }
        // Single selection: clears every checked flag, marks the tapped item, then redraws the
        // whole grid. It relies on setUI having created mAdapter.
        this.mViewBinding.gv.setOnItemClickListener { _, _, i, _ ->
            for(bean in mCoins){
                bean.checked = false
            }
            mCurrent=mCoins[i]
            mCurrent!!.checked = true
            mAdapter!!.notifyDataSetChanged()
        }
        // With no "wallet" extra the grid starts empty and fills once getTask succeeds.
        mWallet=intent.getParcelableExtra("wallet")
        if(null==mWallet){
            getTask()
        }else{
            setUI()
        }
        mWxApi= WXAPIFactory.createWXAPI(this,null)
        mWxApi!!.registerApp("WX_APP_ID_PLACEHOLDER")

        // Registered here and unregistered in onDestroy, so WX_PAY results reach onMessageEvent
        // only while this activity is alive.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(entity: EventEntity) {
        if(entity.type==EventType.WX_PAY){
            //0 成功，刷新余额；-2 用户取消；其他为失败
            when(entity.obj as String){
                "0" -> paySuccess()
                "-2" -> ToastUtils.showShort("支付取消")
                else -> ToastUtils.showShort("支付失败")
            }
        }
    }

    private fun setUI(){
        mViewBinding.tvCoin.text= mWallet!!.jhCoin.toString()
        // Cleared first so a refresh after payment replaces the packages instead of appending.
        // Each amount is paired with the wallet's exchangeRatio.
        mCoins.clear()
        for (s in mWallet!!.moneyList){
            mCoins.add(CoinBean(s,mWallet!!.exchangeRatio))
        }
        mAdapter=RechargeCoinAdapter(this,mCoins)
        this.mViewBinding.gv.adapter=mAdapter
    }

    private fun showPop(){
        if(null==mPayPop){
            // The callback receives the chosen pay type, stores it and immediately requests the
            // server order.
            mPayPop=PayPopup(this) {
                mPayType=it
                payTask()

            }
        }
        mPayPop!!.showPopup(mCurrent!!.fee)
    }

    /**
     * Holds the activity weakly so a pending result message does not keep a finished screen alive.
     * If the activity is gone, the result is dropped.
     */
    class AliPayHandler(activity: RechargeActivity) : Handler() {
        private val reference: WeakReference<RechargeActivity>
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            val activity: RechargeActivity = reference.get() ?: return
            val result: Map<String, String> = msg!!.obj as Map<String,String>
            val payResult = PayResult(result)
            val resultStatus = payResult.resultStatus
            // Only status "9000" refreshes the wallet. Every other status shows the failure toast.
            when (resultStatus) {
                "9000" -> activity.paySuccess()
                else -> ToastUtils.showShort("支付失败")
            }
        }

        init {
            reference = WeakReference(activity)
        }
    }

    /**
     * payV2 blocks, so it runs on this thread and the result map is handed back through
     * AliPayHandler. The handler binds to the Looper of the thread that constructs this object.
     */
    inner class AliPayThread(val info:String) :Thread(){
        private val handler=AliPayHandler(this@RechargeActivity)

        override fun run() {
            super.run()
            val alipay = PayTask(this@RechargeActivity)
            val result: Map<String, String> = alipay.payV2(info, true)
            val msg = Message()
            msg.obj = result
            handler.sendMessage(msg)
        }
    }

    /**
     * The only success action is reloading the wallet; getTask then broadcasts it.
     */
    private fun paySuccess(){
        getTask()
    }


    /**
     * 获取余额
     */
    private fun getTask(){
        netSubscriber?.walletInfoGet(object :NetStateCallback<WalletBean>{
            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            override fun onSuccess(t: WalletBean) {
                mWallet=t
                // Lets other listeners for RECHARGE_PAY update. This also fires on the initial
                // load when no wallet extra was passed.
                EventBus.getDefault().post(EventEntity(EventType.RECHARGE_PAY,mWallet))
                setUI()
            }

            override fun onFinish() {
                super.onFinish()
                progressBar?.dismiss()
            }

        })
    }

    /**
     * 充值
     */
    private fun payTask(){
        // Sends the coin, fee and pay type of the selected package. The response carries either
        // WeChat signing fields or an Alipay order string.
        netSubscriber?.rechargePay(mCurrent!!.coin,mCurrent!!.fee,mPayType,object :NetStateCallback<PayResultBean>{
            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            override fun onSuccess(t: PayResultBean) {
                if("2"==mPayType){
                    val request = PayReq()
                    request.appId = t.appId
                    request.partnerId = t.partnerId
                    request.prepayId = t.prepayId
                    request.packageValue = t.packageInfo
                    request.nonceStr = t.nonceStr
                    request.timeStamp = t.timestamp
                    request.sign = t.sign
                    //发送请求到微信，等待微信返回onResp
                    mWxApi!!.sendReq(request)
                }else{
                    AliPayThread(t.aliPayBody).start()
                }

            }

            override fun onFinish() {
                super.onFinish()
                progressBar?.dismiss()
            }

        })
    }

    /**
     * 充值协议
     */
    private fun agreementGetTask(){
        // Shows no progress bar. On success it opens WebActivity with the returned title and link
        // as extras.
        netSubscriber?.rechargeAgreement(object :NetStateCallback<WebBean>{

            override fun onSuccess(t: WebBean) {
                val i=Intent()
                i.setClass(this@RechargeActivity,WebActivity::class.java)
                i.putExtra("title",t.title)
                i.putExtra("url",t.link)
                startActivity(i)
            }


        })
    }

}
