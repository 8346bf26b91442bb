/*
 * Shows the user's membership level page. infoGetTask fetches a RightBean and stores it in
 * mRightBean, and setUi rebuilds the header, progress bar, upgrade card and item lists from it.
 * The upgrade button opens either PayPopup, whose chosen pay type drives payTask, or
 * InviteActivity. payTask gets a payment order from the server and hands it to WeChat through
 * mWxApi or to Alipay on a background AliPayThread; both routes end in paySuccess, which refreshes
 * the user profile and then reloads the page. EventBus delivers WeChat pay results and reward-grab
 * notices, so registering in afterCreate and unregistering in onDestroy must stay paired.
 */
package com.pelretra.yuejianghu.module.client

import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.pelretra.yuejianghu.BaseApplication
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.alipay.PayResult
import com.pelretra.yuejianghu.databinding.ActivityRightBinding
import com.pelretra.yuejianghu.databinding.ItemRightRewardBinding
import com.pelretra.yuejianghu.helper.EventEntity
import com.pelretra.yuejianghu.helper.EventType
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.buy.PayResultBean
import com.pelretra.yuejianghu.module.client.bean.RightBean
import com.pelretra.yuejianghu.module.client.bean.UserBean
import com.pelretra.yuejianghu.module.client.bean.VipWarnBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.SimpleResponse
import com.pelretra.yuejianghu.view.PayPopup
import com.pelretra.yuejianghu.view.VipWarnPopup
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RightActivity : BaseActivity() {

    private lateinit var mViewBinding: ActivityRightBinding
    /**
     * Latest server data, null until the first infoGetTask succeeds; the button handlers and
     * payTask dereference it with !!, so they assume the page has already loaded.
     */
    private var mRightBean: RightBean? = null
    /**
     * Built after the first successful vipWarnGet and then reused, so the warning content is
     * requested only once per activity.
     */
    private var mWarnPop: VipWarnPopup? = null
    private var mPayPop: PayPopup? = null
    private var mWxApi: IWXAPI? = null
    /**
     * Pay type sent to vipPay. In payTask "2" selects the WeChat branch and any other value,
     * including this default "1", selects Alipay.
     */
    private var mPayType = "1"

    override fun getLayoutRoot(): View {
        // Inflated here because every other method reads the lateinit mViewBinding.
        mViewBinding = ActivityRightBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.flTitle)
    }

    override fun afterCreate() {
        statusBarTextWhite = true

        mViewBinding.ivBack.setOnClickListener { finish() }
        mViewBinding.ivWarn.setOnClickListener { showVipWarnPop() }
        mViewBinding.tvConditionOpe.setOnClickListener {
            // The action depends on the current vipLevel and not on the button label: at level 1
            // it opens the pay popup, and at any other level it opens InviteActivity.
            if (mRightBean!!.vipLevel == 1) showPayPop() else ActivityUtils.startActivity(InviteActivity::class.java)
        }
        mViewBinding.vPoint.tvOpe.setOnClickListener { pointGetTask() }

        infoGetTask()
        mWxApi = WXAPIFactory.createWXAPI(this, null)
        mWxApi!!.registerApp("YOUR_WX_APP_ID")
        // Registration lets onMessageEvent receive WX_PAY and REWARD_GRAB events.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a finished activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Holds the activity weakly, so a pending Alipay result does not keep a closed page alive. The
     * no-argument Handler binds to the looper of the thread that constructs it, which is the
     * thread that creates the AliPayThread.
     */
    class AliPayHandler(activity: RightActivity) : Handler() {
        private var reference: WeakReference<RightActivity>? = null

        init {
            reference = WeakReference(activity)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // If the activity has already been collected, the result is dropped silently.
            val activity = reference!!.get() ?: return
            val map: Map<String, String> = msg.obj as Map<String, String>
            val payResult = PayResult(map)
            val resultStatus: String = payResult.resultStatus
            // Only the Alipay status "9000" counts as success. Every other status, including a
            // user cancel, shows the failure toast.
            if (TextUtils.equals(resultStatus, "9000")) {
                activity.paySuccess()
            } else {
                ToastUtils.showShort("支付失败")
            }
        }
    }

    /**
     * payV2 blocks until the user leaves the Alipay flow, so it runs on this thread and posts the
     * result map back through the handler.
     */
    inner class AliPayThread(val info: String) : Thread() {
        private val handler = AliPayHandler(this@RightActivity)
        override fun run() {
            super.run()
            // The second argument asks the Alipay SDK to show its own loading indicator.
            val map: Map<String, String> = PayTask(this@RightActivity).payV2(info, true)
            val message = Message()
            message.obj = map
            handler.sendMessage(message)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(entity: EventEntity) {
        // The WX_PAY payload is WeChat's result code as a string: "0" is treated as success, "-2"
        // as a cancel, and anything else as a failure.
        if (entity.type == EventType.WX_PAY) {
            val code: String = entity.obj as String
            when (code) {
                "0" -> paySuccess()
                "-2" -> ToastUtils.showShort("支付取消")
                else -> ToastUtils.showShort("支付失败")
            }
        } else if (entity.type == EventType.REWARD_GRAB) {
            // When a reward is grabbed, the whole page reloads so the gift list reflects the
            // change.
            infoGetTask()
        }
    }

    private fun setUi() {
        // Does nothing while mRightBean is null.
        mRightBean?.let { r ->

            mViewBinding.tvNickname.text = r.nickname
            mViewBinding.tvNumber.text = "账号: ${r.jhNo}"

            GlideEngine.loadRoundImage(this, r.avatar, mViewBinding.ivAvatar, R.drawable.default_avatar)

            mViewBinding.tvLevel.text = r.vipName
            mViewBinding.pBar.progress = r.vipPrecent
            mViewBinding.tvCurrent.text = r.realVipDescription
            mViewBinding.tvNext.text = r.needVipDescription

            // These are reset to hidden on every call, so a nextVipLevel outside 2 to 4 leaves the
            // upgrade card and the benefits title hidden.
            mViewBinding.llCondition.visibility = View.GONE
            mViewBinding.tvRight.visibility = View.GONE

            when (r.nextVipLevel) {
                2 -> {
                    mViewBinding.llCondition.visibility = View.VISIBLE
                    mViewBinding.llCondition.setBackgroundResource(R.drawable.right_bg2)
                    mViewBinding.tvConditionName.text = "升级${r.nextVipName}"
                    mViewBinding.tvConditionContent.text = r.needVipDescription
                    // Only the label differs between levels. For example, with vipLevel 1 and
                    // nextVipLevel 2 the card reads as a recharge, and the click handler opens the
                    // pay popup.
                    mViewBinding.tvConditionOpe.text = "去充值"
                    mViewBinding.tvRight.text = "${r.nextVipName}可享权益"
                    mViewBinding.tvRight.visibility = View.VISIBLE
                }
                3 -> {
                    mViewBinding.llCondition.visibility = View.VISIBLE
                    mViewBinding.llCondition.setBackgroundResource(R.drawable.right_bg3)
                    mViewBinding.tvConditionName.text = "升级${r.nextVipName}"
                    mViewBinding.tvConditionContent.text = r.needVipDescription
                    mViewBinding.tvConditionOpe.text = "去完成"
                    mViewBinding.tvRight.text = "${r.nextVipName}可享权益"
                    mViewBinding.tvRight.visibility = View.VISIBLE
                }
                4 -> {
                    mViewBinding.llCondition.visibility = View.VISIBLE
                    mViewBinding.llCondition.setBackgroundResource(R.drawable.right_bg4)
                    mViewBinding.tvConditionName.text = "升级${r.nextVipName}"
                    mViewBinding.tvConditionContent.text = r.needVipDescription
                    mViewBinding.tvConditionOpe.text = "去完成"
                    mViewBinding.tvRight.text = "${r.nextVipName}可享权益"
                    mViewBinding.tvRight.visibility = View.VISIBLE
                }
            }

            // Cleared before refilling so repeated setUi calls do not stack duplicate rows.
            // llReward is handled the same way below.
            mViewBinding.llRight.removeAllViews()
            r.rightList?.forEach {
                val vb = ItemRightRewardBinding.inflate(layoutInflater)
                val holder = ViewHolder(vb)
                // Benefit rows have no action button; only gift rows keep tvOpe.
                holder.tvOpe.visibility = View.GONE
                GlideEngine.loadImage(this, it.icon, holder.ivCover)
                holder.tvName.text = it.title
                holder.tvContent.text = it.content
                mViewBinding.llRight.addView(vb.root)
            }

            mViewBinding.tvReward.visibility = View.GONE
            mViewBinding.llReward.removeAllViews()
            r.giftList?.forEach {
                val vb = ItemRightRewardBinding.inflate(layoutInflater)
                val holder = ViewHolder(vb)
                GlideEngine.loadImage(this, it.icon, holder.ivCover)
                holder.tvName.text = it.title
                holder.tvContent.text = it.description
                // The listener parameter is named v, so `it` here is still the gift item from
                // forEach. Each button therefore opens RewardGrabActivity with its own gift.
                holder.tvOpe.setOnClickListener {v->
                    val intent = Intent(this, RewardGrabActivity::class.java)
                    intent.putExtra("reward", it)
                    startActivity(intent)
                }
                mViewBinding.llReward.addView(vb.root)
            }

            // The point row stays hidden unless the server sends a point entry.
            mViewBinding.vPoint.root.visibility = View.GONE
            r.point?.let {
                mViewBinding.vPoint.root.visibility = View.VISIBLE
                mViewBinding.vPoint.tvName.text = it.title
                mViewBinding.vPoint.tvContent.text = it.content
                GlideEngine.loadImage(this, it.icon, mViewBinding.vPoint.ivCover)
            }

        }
    }

    /**
     * Wraps one ItemRightRewardBinding and rounds the cover image once, when it is created.
     */
    inner class ViewHolder(binding: ItemRightRewardBinding) {
        val ivCover = binding.ivCover
        val tvName = binding.tvName
        val tvContent = binding.tvContent
        val tvOpe = binding.tvOpe

        init {
            ivCover.setRadius(5)
        }
    }

    private fun showVipWarnPop() {
        // The first tap fetches the warning, and the popup appears only once that request
        // succeeds; later taps reuse the cached popup.
        if (mWarnPop == null)
            getVipWarnTask()
        else
            mWarnPop!!.showPopup()
    }

    private fun showPayPop() {
        if (mPayPop == null) {
            // The popup is created once, and its callback records the chosen pay type before
            // calling payTask.
            mPayPop = PayPopup(this) {
                mPayType = it
                payTask()
            }
        }
        // The displayed price is nextVipPrice as a string, the same value that payTask sends to
        // vipPay.
        mPayPop!!.showPopup(mRightBean!!.nextVipPrice.toString())
    }

    private fun paySuccess() {
        // Both payment routes end here: the Alipay handler and the WX_PAY event.
        userInfoTask()
    }

    // 获取
    private fun infoGetTask() {
        // If netSubscriber is null, no request is made and no progress bar is shown. Otherwise the
        // progress bar is shown in onStart and dismissed in onFinish.
        netSubscriber?.rightInfoGet(object : NetStateCallback<RightBean> {
            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            override fun onSuccess(t: RightBean) {
                mRightBean = t
                setUi()
            }

            override fun onFinish() {
                super.onFinish()
                progressBar?.dismiss()
            }
        })
    }

    // 获取
    private fun pointGetTask() {
        netSubscriber?.pointGrab(object : NetStateCallback<SimpleResponse> {
            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(t: SimpleResponse) {
                ToastUtils.showShort("领取成功")
                // The reload runs 1000 ms later. It is posted on a view so it runs on the main
                // thread.
                mViewBinding.pBar.postDelayed({ infoGetTask() }, 1000)
            }

            override fun onFinish() {
                super.onFinish()
            }
        })
    }

    // 获取
    private fun userInfoTask() {
        netSubscriber?.userInfoGet(object : NetStateCallback<UserBean> {
            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(t: UserBean) {
                // Stores the refreshed profile application-wide so other screens see the new
                // level.
                BaseApplication.baseApplication.userBean = t
            }

            override fun onFinish() {
                super.onFinish()
                // Because this runs in onFinish, the success toast and the reload 1 s later happen
                // even if the profile request failed.
                ToastUtils.showShort("支付成功")
                mViewBinding.tvNext.postDelayed({ infoGetTask() }, 1000)
            }
        })
    }

    // 购买
    private fun payTask() {
        // Orders the next level using its price and the pay type chosen in the popup.
        netSubscriber?.vipPay(
            mRightBean!!.nextVipLevel,
            mRightBean!!.nextVipPrice.toString(),
            mPayType, object : NetStateCallback<PayResultBean> {
                override fun onStart() {
                    super.onStart()
                    progressBar?.show()
                }

                override fun onSuccess(t: PayResultBean) {
                    // Copies the server's signed order field by field into a WeChat PayReq;
                    // packageInfo maps to packageValue.
                    if (mPayType == "2") {
                        val req = PayReq()
                        req.appId = t.appId
                        req.partnerId = t.partnerId
                        req.prepayId = t.prepayId
                        req.packageValue = t.packageInfo
                        req.nonceStr = t.nonceStr
                        req.timeStamp = t.timestamp
                        req.sign = t.sign
                        // sendReq only launches WeChat. The outcome arrives later as a WX_PAY
                        // event in onMessageEvent.
                        mWxApi!!.sendReq(req)
                    } else {
                        // Starts a new thread on every payment; the handler is created as the
                        // thread object is built.
                        AliPayThread(t.aliPayBody).start()
                    }
                }

                override fun onFinish() {
                    super.onFinish()
                    progressBar?.dismiss()
                }
            })
    }

    // 获取
    private fun getVipWarnTask() {
        netSubscriber?.vipWarnGet(object : NetStateCallback<VipWarnBean> {
            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(t: VipWarnBean) {
                // Cached here, so showVipWarnPop never requests the warning again.
                mWarnPop = VipWarnPopup(this@RightActivity, t)
                mWarnPop!!.showPopup()
            }

            override fun onFinish() {
                super.onFinish()
            }
        })
    }
}
