package com.pelretra.yuejianghu.me

import android.content.Intent
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.module.admin.CouponAddActivity
import com.pelretra.yuejianghu.module.client.BalanceActivity
import com.pelretra.yuejianghu.module.buy.shop.AddressBean
import com.pelretra.yuejianghu.module.client.ExchangeActivity
import com.pelretra.yuejianghu.module.client.LocationPickActivity
import com.pelretra.yuejianghu.module.client.RewardGrabActivity
import com.pelretra.yuejianghu.module.client.SignActivity
import com.pelretra.yuejianghu.module.client.VipActivity
import com.pelretra.yuejianghu.module.client.WalletActivity
import com.pelretra.yuejianghu.module.client.bean.PointBean
import com.pelretra.yuejianghu.module.client.bean.WalletBean
import com.pelretra.yuejianghu.network.PageModel
import com.pelretra.yuejianghu.network.SimpleResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules the sign-in, wallet and merchant tests rest on: fields the screens require, limits they compute, failures they show. */
class MeRulesTest : MeTest() {

    /** Coins move to the balance from 100 up, and no more than the wallet holds. */
    @Test
    fun exchangeLimits() {
        val wallet = fromMe(R.id.ll_bean) as WalletActivity
        see("the coins") { wallet.text(R.id.tv_coin) == "500" }
        wallet.tap(R.id.ll_exchange)
        val exchange = next() as ExchangeActivity
        // Both limits are checked on one screen: 99 is one short of the 100 floor and 501 is one
        // over the 500 coins shown, and each gets its own toast.
        for ((coins, message) in listOf("99" to "满100悦豆才能划转", "501" to "输入数量有误")) {
            exchange.type(R.id.et, coins)
            exchange.tap(R.id.tv_next)
            assertEquals(message, toast())
        }
        // Neither refused amount reached the server, so the wallet still holds 500 coins.
        assertEquals(500, ok<WalletBean> { walletInfoGet(it) }.jhCoin)
    }

    /** A withdrawal needs an amount; a wrong payment password is refused by the server and shown. */
    @Test
    fun withdrawNeedsAmountAndPassword() {
        val balance = fromMe(R.id.ll_balance) as BalanceActivity
        see("the balance") { balance.text(R.id.tv_amount) == "88.00" }
        // With no amount picked in the grid, the tap is refused before any password is asked.
        balance.tap(R.id.tv_next)
        assertEquals("请选择金额", toast())
        val grid = balance.findViewById<GridView>(R.id.gv)
        grid.performItemClick(grid.getChildAt(0), 0, 0)
        balance.tap(R.id.tv_next)
        // No confirm button is tapped; the test counts on the six typed digits alone to send the
        // request.
        popup().findViewById<EditText>(R.id.et).setText("654321")
        see("refused") { toast() == "支付密码错误" }
        // The refused withdrawal leaves the balance at 88.00.
        assertEquals("88.00", ok<WalletBean> { walletInfoGet(it) }.totalAmount)
    }

    /** The WeChat route without a bound WeChat asks Umeng's WeChat login, which ends unfinished here. */
    @Test
    fun withdrawToWeChatNeedsItsLogin() {
        val balance = fromMe(R.id.ll_balance) as BalanceActivity
        see("the balance") { balance.text(R.id.tv_amount) == "88.00" }
        balance.tap(R.id.rb_wx)
        balance.tap(R.id.tv_next)
        see("the login ended") { toast() == "取消授权" }
    }

    /** Withdrawing needs a verified real name first; the dialog leads to the verification. */
    @Test
    fun withdrawNeedsRealName() {
        // This user has no verified real name, so the tap opens the dialog instead of the password
        // popup.
        val balance = fromMe(R.id.ll_balance, "13800000003") as BalanceActivity
        balance.tap(R.id.tv_next)
        assertEquals("您还没有认证，请认证成功后再申请提现", dialog().findViewById<TextView>(R.id.tv_content).text.toString())
    }

    /** Below one star, signing in offers the VIP card instead. */
    @Test
    fun signInNeedsOneStar() {
        val tab = meTab()
        tab.tap(R.id.iv_sign)
        val sign = next() as SignActivity
        see("sign info") { sign.text(R.id.tv_sign) == "点击签到" }
        sign.tap(R.id.tv_sign)
        assertEquals("您还不是一星用户，无法使用积分功能，是否去升级？", dialog().findViewById<TextView>(R.id.tv_content).text.toString())
        dialog().tap(R.id.tv_next)
        assertTrue(next() is VipActivity)
        // The dialog stops the sign-in before any request, so isSign stays 0.
        assertEquals(0, me().isSign)
    }

    /** A reward needs a contact, a phone, a region and an address, asked in that order. */
    @Test
    fun rewardNeedsContactAndAddress() {
        login()
        // Opened with a bare Intent and no extras.
        val grab = screen(RewardGrabActivity::class.java, Intent(app, RewardGrabActivity::class.java))
        grab.tap(R.id.tv_next)
        assertEquals("请输入联系人", toast())
        grab.type(R.id.et_name, "江湖客")
        grab.tap(R.id.tv_next)
        assertEquals("请输入手机号", toast())
        grab.type(R.id.et_phone, "13800000000")
        grab.tap(R.id.tv_next)
        // The address is never typed here, because the region check comes before it.
        assertEquals("请选择地区", toast())
    }

    /** The reward goes to the typed address: it is saved as the user's address and the grab names it. */
    @Test
    fun rewardGoesToTheTypedAddress() {
        login()
        val grab = screen(RewardGrabActivity::class.java, Intent(app, RewardGrabActivity::class.java))
        grab.type(R.id.et_name, "江湖客")
        grab.type(R.id.et_phone, "13900000009")
        grab.tap(R.id.tv_address)
        val place = next() as LocationPickActivity
        see("the places") { texts(place).contains("西湖") }
        place.tapText("西湖")
        grab.type(R.id.et_address, "北山街8号")
        grab.tap(R.id.tv_next)
        see("granted") { toast() == "领取成功" }
        val address = ok<PageModel<AddressBean>> { addressList(it) }.records.single { it.address == "北山街8号" }
        // Picking 西湖 fills the region, stored as 浙江省杭州市西湖区.
        assertEquals(listOf("江湖客", "13900000009", "浙江省杭州市西湖区"), address.run { listOf(linkman, phone, province + city + district) })
        // The grab's addressId names the address just saved, so the address is saved before the
        // grab is recorded.
        assertEquals(address.id, server.records("giftGrab")[0].asJsonObject["addressId"].asInt)
    }

    /** VIP daily points come once a day with a points record; feedback and the push client id are kept. */
    @Test
    fun dailyPointsFeedbackAndPushId() {
        login()
        ok<SimpleResponse> { pointGrab(it) }
        // A grab of 20 on top of the user's 100 points gives 120.
        assertEquals(120, me().jhPoint)
        assertEquals(listOf("每日积分", 20), ok<PageModel<PointBean>> { myPointList(1, it) }.records.first().run { listOf(content, point) })
        // A second grab on the same day fails with the server's message.
        assertEquals("今天已经领取过了", failure<SimpleResponse> { pointGrab(it) })
        ok<SimpleResponse> { adviceAdd("希望有夜间模式", it) }
        ok<SimpleResponse> { geTuiSave("cid-7", it) }
        assertEquals("希望有夜间模式", server.records("feedback")[0].asJsonObject["content"].asString)
        assertEquals("cid-7", server.records("user")[0].asJsonObject["cid"].asString)
    }

    /** A coupon needs its value, its condition and both dates. */
    @Test
    fun couponNeedsEveryField() {
        login()
        val add = screen(CouponAddActivity::class.java, Intent(app, CouponAddActivity::class.java).putExtra("from", 1).putExtra("id", 1))
        // steps[i] fills the field whose message was just checked, so the next tap reaches the
        // next rule. There are four messages and three steps: after the start date is picked the
        // end date is still missing, and the last tap must show its message.
        val steps = listOf<() -> Unit>({ add.type(R.id.et_value, "15") }, { add.type(R.id.et_condition, "150") },
            { add.tap(R.id.tv_start); popup().tap(R.id.tv_next) })
        val messages = listOf("请输入面值", "请输入使用条件", "请选择开始时间", "请选择结束时间")
        for (i in messages.indices) {
            add.tap(R.id.tv_option)
            assertEquals(messages[i], toast())
            if (i < steps.size) steps[i]()
        }
    }
}
