/*
 * Receives WeChat payment results: every intent, at creation or on reuse, goes to the WeChat API
 * with this activity as handler, and the response's error code is posted as a WX_PAY event on the
 * default EventBus before the activity closes.
 */
package com.pelretra.yuejianghu.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.helper.EventEntity
import com.pelretra.yuejianghu.helper.EventType
import org.greenrobot.eventbus.EventBus

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    private var mApi: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wx_pay)

        mApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID")
        mApi!!.handleIntent(intent, this)
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent keeps getIntent in line with the one just handled.
        setIntent(intent)
        mApi!!.handleIntent(intent, this)
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    override fun onReq(req: BaseReq?) {}

    // 第三方向微信发送请求，微信发送回来响应时会回调该方法
    override fun onResp(baseResp: BaseResp?) {
        // Subscribers get the error code as text, and the activity finishes right after posting,
        // so it stays open only while a result is delivered.
        EventBus.getDefault().post(EventEntity(EventType.WX_PAY, baseResp!!.errCode.toString()))
        finish()
    }

}
