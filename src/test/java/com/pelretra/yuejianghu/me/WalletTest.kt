/*
 * Drives the VIP, rights, coins and balance screens as a user would, tapping views by id and
 * checking screen text, toasts and the server's stored values. Each test opens its first screen
 * from the me tab, then follows the screens it leads to, and reads back wallet and record data
 * through `ok` requests to confirm that the server changed. The coins and withdraw tests share one
 * account's money: the exchange lifts the total amount to 98.00, and a withdrawal of 50 from 88.00
 * leaves 38.00.
 */
package com.pelretra.yuejianghu.me

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.module.client.BalanceActivity
import com.pelretra.yuejianghu.module.client.BalanceRecordActivity
import com.pelretra.yuejianghu.module.client.CoinRecordActivity
import com.pelretra.yuejianghu.module.client.ExchangeActivity
import com.pelretra.yuejianghu.module.client.RechargeActivity
import com.pelretra.yuejianghu.module.client.RewardGrabActivity
import com.pelretra.yuejianghu.module.client.RightActivity
import com.pelretra.yuejianghu.module.client.VipActivity
import com.pelretra.yuejianghu.module.client.WalletActivity
import com.pelretra.yuejianghu.module.client.WithdrawRecordActivity
import com.pelretra.yuejianghu.module.client.bean.WalletBean
import com.pelretra.yuejianghu.module.client.bean.WithdrawRecordBean
import com.pelretra.yuejianghu.network.PageModel
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import rxhttp.RxHttpPlugins
import java.util.concurrent.CopyOnWriteArrayList

/** VIP, rights and rewards, the coins wallet, the balance. */
class WalletTest : MeTest() {

    /** A user without VIP pays for the card; Alipay answers unpaid, a WeChat order goes out and never completes. */
    @Test
    fun buyVip() {
        // The cast fails the test at once if the tap leads to any screen other than the VIP
        // purchase screen.
        val vip = fromMe(R.id.fl_vip, "13800000003") as VipActivity
        see("the card") { vip.text(R.id.tv_top_price) == "99.00" }
        assertEquals(listOf("吧友", "掌柜", "舵主"), listOf(R.id.tv_vip1_name, R.id.tv_vip2_name, R.id.tv_vip3_name).map { vip.text(it) })
        vip.tap(R.id.tv_next)
        // The confirm popup repeats the selected top price, so both places must read 99.00.
        assertEquals("99.00", popup().findViewById<TextView>(R.id.tv_money).text.toString())
        popup().tap(R.id.tv_next)
        see("Alipay's answer") { toast() == "支付失败" }
        // A thread-safe list, because the interceptor adds to it from whatever thread runs the
        // call while `see` reads it from the test.
        val orders = CopyOnWriteArrayList<String>()
        // The new client is built from the current one, so its existing settings are kept and one
        // interceptor is added; the interceptor stays installed for every later request in this
        // test.
        RxHttpPlugins.init(RxHttpPlugins.getOkHttpClient().newBuilder().addInterceptor { chain ->
            val form = Buffer().also { chain.request().body()?.writeTo(it) }.readUtf8()
            // Only VIP order requests are kept, so other traffic from the screen cannot satisfy
            // the check.
            if (chain.request().url().encodedPath().endsWith("/user/openVip")) orders += form
            chain.proceed(chain.request())
        }.build())
        vip.tap(R.id.tv_bottom_price)
        popup().tap(R.id.tv_wx)
        popup().tap(R.id.tv_next)
        // Splitting the form on "&" matches payType=2 as a whole field, so a value such as
        // payType=20 would not count.
        see("WeChat's order") { orders.any { "payType=2" in it.split("&") } }
        // The order went out but payment never finished, so the screen must stay open and the user
        // must remain non-VIP (isVip 0).
        assertFalse(vip.isFinishing)
        assertEquals(0, me().isVip)
    }

    /** A VIP reads the rights and notes, takes the daily points, opens a reward. */
    @Test
    fun rights() {
        val tab = meTab()
        tab.tap(R.id.iv_vip)
        val right = next() as RightActivity
        see("the rights") { texts(right).containsAll(listOf("江湖客", "升级掌柜", "专享价", "积分加倍")) }
        right.tap(R.id.iv_warn)
        assertTrue(textsIn(popup()).first().endsWith("开通说明"))
        popup().tap(R.id.tv_next)
        // The tap is scoped to the points row's own tv_ope, because the reward rows reuse the same
        // button id.
        right.findViewById<View>(R.id.v_point).tap(R.id.tv_ope)
        see("points taken") { toast() == "领取成功" }
        right.tap(R.id.tv_condition_ope)
        popup().tap(R.id.tv_next)
        see("Alipay's answer") { toast() == "支付失败" }
        // The first child of ll_reward is the first reward, and its tv_ope opens the reward
        // screen.
        right.findViewById<ViewGroup>(R.id.ll_reward).getChildAt(0).tap(R.id.tv_ope)
        val grab = next() as RewardGrabActivity
        assertEquals(listOf("专享价", "商品描述"), listOf(grab.text(R.id.tv_name), grab.text(R.id.tv_content)))
    }

    /** The wallet's coins; recharge ends unpaid; 100 coins become 10 yuan; the records. */
    @Test
    fun coins() {
        val wallet = fromMe(R.id.ll_bean) as WalletActivity
        see("the coins") { wallet.text(R.id.tv_coin) == "500" }
        wallet.tap(R.id.ll_recharge)
        val recharge = next() as RechargeActivity
        val grid = recharge.findViewById<GridView>(R.id.gv)
        // The recharge grid offers three amounts; the first one yields a confirm popup with 10.00.
        see("the amounts") { grid.childCount == 3 }
        grid.performItemClick(grid.getChildAt(0), 0, 0)
        recharge.tap(R.id.tv_next)
        // The popup's money is picked out as the first text that holds a decimal point.
        assertEquals("10.00", textsIn(popup()).first { it.contains(".") })
        popup().tap(R.id.tv_next)
        see("Alipay's answer") { toast() == "支付失败" }

        wallet.tap(R.id.ll_exchange)
        val exchange = next() as ExchangeActivity
        exchange.type(R.id.et, "100")
        exchange.tap(R.id.tv_next)
        see("exchanged") { toast() == "划转成功" }
        // Exchanging 100 of the 500 coins leaves 400 on the exchange screen at once.
        assertEquals("400", exchange.text(R.id.tv_coin))
        val stored = ok<WalletBean> { walletInfoGet(it) }
        assertEquals(400, stored.jhCoin)
        // The total amount went from 88.00 to 98.00, so 100 coins added 10.00.
        assertEquals("98.00", stored.totalAmount)
        back(wallet)
        // The wallet only shows 400 after returning to it, so it has to read the coins again
        // rather than keep the 500 it showed first.
        see("wallet updated") { wallet.text(R.id.tv_coin) == "400" }

        wallet.tap(R.id.ll_recharge_record)
        // The coin records hold the 观看奖励 entry.
        assertTrue(rows((next() as CoinRecordActivity).findViewById(R.id.rv)).contains("观看奖励"))
        wallet.tap(R.id.ll_withdraw_record)
        rows((next() as WithdrawRecordActivity).findViewById(R.id.rv))
    }

    /** Read the balance records, then withdraw 50 to the Alipay account with the payment password. */
    @Test
    fun withdraw() {
        val balance = fromMe(R.id.ll_balance) as BalanceActivity
        see("the balance") { balance.text(R.id.tv_amount) == "88.00" }
        // The withdrawal account field comes filled with the account the server has stored.
        assertEquals("account1@example.com", balance.text(R.id.et_account))
        balance.tap(R.id.tv_right)
        assertTrue(rows((next() as BalanceRecordActivity).findViewById(R.id.rv), 2).containsAll(listOf("兑换", "提现")))
        val grid = balance.findViewById<GridView>(R.id.gv)
        see("the amounts") { grid.childCount > 1 }
        // Grid position 1 is the 50 amount that this withdrawal uses.
        grid.performItemClick(grid.getChildAt(1), 1, 1)
        balance.tap(R.id.tv_next)
        // Setting the payment password is what submits the withdrawal; no separate confirm tap
        // follows.
        popup().findViewById<EditText>(R.id.et).setText("123456")
        see("submitted") { toast() == "已提交，请等待到账" }
        later(1000)
        // Once the success toast has shown and a second has passed, the balance screen closes
        // itself.
        assertTrue(balance.isFinishing)
        // 88.00 less the 50 withdrawn leaves 38.00.
        assertEquals("38.00", ok<WalletBean> { walletInfoGet(it) }.totalAmount)
        val record = ok<PageModel<WithdrawRecordBean>> { withdrawList(1, it) }.records.first()
        // The newest withdrawal record shows 49.5, which is 0.5 less than the 50 taken from the
        // balance.
        assertEquals(49.5, record.amount.toDouble(), 0.001)
    }
}
