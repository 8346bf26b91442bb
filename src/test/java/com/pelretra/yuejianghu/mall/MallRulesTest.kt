package com.pelretra.yuejianghu.mall

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.alipay.sdk.app.PayTask
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.helper.EventEntity
import com.pelretra.yuejianghu.helper.EventType
import com.pelretra.yuejianghu.helper.JsonHelper
import com.pelretra.yuejianghu.module.buy.BuyCommentBean
import com.pelretra.yuejianghu.module.buy.CartActivity
import com.pelretra.yuejianghu.module.buy.OrderCommentAddActivity
import com.pelretra.yuejianghu.module.buy.shop.CartShopBean
import com.pelretra.yuejianghu.module.buy.shop.order.OrderShopBean
import com.pelretra.yuejianghu.module.buy.shop.order.ShopOrderCommentActivity
import com.pelretra.yuejianghu.module.buy.shop.order.ShopOrderDetailActivity
import com.pelretra.yuejianghu.module.buy.shop.order.ShopRefundBean
import com.pelretra.yuejianghu.module.client.MyOrderActivity
import com.pelretra.yuejianghu.module.client.login.LoginRegisterActivity
import com.pelretra.yuejianghu.network.PageModel
import com.pelretra.yuejianghu.network.SimpleResponse
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The rules and error paths the mall jobs rest on. */
class MallRulesTest : MallTest() {

    /** A guest who reaches for the cart, adds to it or claims a coupon is sent to log in. */
    @Test
    fun guestIsSentToLogin() {
        tap(mallHome().findViewById(R.id.iv_cart))
        follow(LoginRegisterActivity::class.java)

        val detail = goodsDetail("桂花糕")
        tap(detail.findViewById(R.id.tv_add_cart))
        tap(popup().findViewById(R.id.tv_btn))
        follow(LoginRegisterActivity::class.java)
        tap(detail.findViewById(R.id.ll_coupon))
        tapText(popup(), "立即领取")
        follow(LoginRegisterActivity::class.java)
    }

    /** Counts never go below 1: the SKU popup's minus stops at 1 and the cart sends no minus at 1. */
    @Test
    fun countsStopAtOne() {
        login()
        val detail = goodsDetail("桂花糕")
        tap(detail.findViewById(R.id.ll_sku))
        val sku = popup()
        tap(sku.findViewById(R.id.iv_minus))
        assertEquals("1", sku.findViewById<TextView>(R.id.tv_count).text.toString())
        tap(sku.findViewById(R.id.iv_plus))
        tap(sku.findViewById(R.id.iv_plus))
        tap(sku.findViewById(R.id.iv_minus))
        assertEquals("2", sku.findViewById<TextView>(R.id.tv_count).text.toString())

        tap(detail.findViewById(R.id.ll_cart))
        val cart = follow(CartActivity::class.java)
        val line = row(row(pageList(cart), 0).findViewById(R.id.rv), 0)
        tap(line.findViewById(R.id.iv_minus))
        settle(500)
        assertEquals("1", line.findViewById<TextView>(R.id.tv_count).text.toString())
        assertEquals(1, cart().single().buyNum)
    }

    /**
     * The cart total is the sum of price x count over the checked lines; select-all checks every
     * shop; with nothing checked, settling opens no order.
     */
    @Test
    fun cartTotalSumsCheckedLines() {
        login()
        fetch<SimpleResponse> { ns, cb -> ns.goodsCartAdd(JsonHelper.toJson(arrayOf(4, 1))!!, JsonHelper.toJson(arrayOf(2, 1))!!, cb) }
        tap(mallHome().findViewById(R.id.iv_cart))
        val cart = follow(CartActivity::class.java)
        val shops = pageList(cart)
        row(shops, 1)
        val goodsPage = page(cart.findViewById(R.id.vp))
        tap(goodsPage.findViewById(R.id.box))
        assertEquals("结算(3)", goodsPage.findViewById<TextView>(R.id.tv_next).text.toString())
        // 68.5 x 1 + 58 x 2 + 89.5 x 1
        assertEquals("￥274.00", goodsPage.findViewById<TextView>(R.id.tv_total).text.toString())
        tap(goodsPage.findViewById(R.id.box))
        assertEquals("结算(0)", goodsPage.findViewById<TextView>(R.id.tv_next).text.toString())
        assertEquals("￥0.00", goodsPage.findViewById<TextView>(R.id.tv_total).text.toString())
        forgetStarted()
        tap(goodsPage.findViewById(R.id.tv_next))
        settle(500)
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    /** No address, no order: the form asks for one and nothing is stored. */
    @Test
    fun orderNeedsAnAddress() {
        login(OTHER)
        val before = orders().size
        val add = buyNow(goodsDetail("竹编篮子"))
        assertEquals(View.VISIBLE, add.findViewById<View>(R.id.ll_address_add).visibility)
        assertEquals("", add.findViewById<TextView>(R.id.tv_address_name).text.toString())
        tap(add.findViewById(R.id.tv_next))
        assertEquals("请选择地址", toast())
        settle(300)
        assertEquals(before, orders().size)
    }

    /** Payment answers: WeChat's cancel and error codes, and Alipay's "9000" when the test itself reports it. */
    @Test
    fun paymentAnswers() {
        login()
        val pay = placeOrder("桂花糕")
        EventBus.getDefault().post(EventEntity(EventType.WX_PAY, "-2"))
        assertEquals("支付取消", toast())
        EventBus.getDefault().post(EventEntity(EventType.WX_PAY, "-1"))
        assertEquals("支付失败", toast())
        assertFalse(pay.isFinishing)
        try {
            PayTask.answerForTest("9000")
            tap(pay.findViewById(R.id.tv_next))
            assertTrue(settle { toast() == "支付成功" })
            assertTrue(settle { pay.isFinishing })
        } finally {
            PayTask.answerForTest(null)
        }
    }

    /** A refund needs a reason; a second refund of the same order is refused by the server and shown. */
    @Test
    fun refundNeedsReasonAndOnlyOnce() {
        login()
        val before = refunds().size
        tap(meTab().findViewById(R.id.ll_ship))
        val my = follow(MyOrderActivity::class.java)
        val list = pageList(my)
        assertTrue(textsIn(row(list, 0)).containsAll(listOf("20261201100001", "待发货", "退款")))
        tap(row(list, 0).findViewById(R.id.tv_left))
        val pop = popup()
        tap(pop.findViewById(R.id.tv_next))
        assertTrue(popup() === pop)
        settle(300)
        assertEquals(before, refunds().size)

        tapText(pop, "不想要了")
        tap(pop.findViewById(R.id.tv_next))
        assertTrue(settle { toast() == "该订单已申请退款" })
        assertEquals(before, refunds().size)
    }

    /** A review needs text and stars; from a completed order's detail the review form opens for its goods. */
    @Test
    fun reviewNeedsTextAndStars() {
        login()
        tap(meTab().findViewById(R.id.ll_done))
        tap(row(pageList(follow(MyOrderActivity::class.java)), 0))
        val detail = follow(ShopOrderDetailActivity::class.java)
        assertTrue(settle { detail.findViewById<TextView>(R.id.tv_right).text.toString() == "去评价" })
        tap(detail.findViewById(R.id.tv_right))
        val goods = follow(ShopOrderCommentActivity::class.java)
        val rv = goods.findViewById<RecyclerView>(R.id.rv)
        assertTrue(textsIn(row(rv, 0)).containsAll(listOf("竹编篮子", "去评论")))
        tap(row(rv, 0).findViewById(R.id.tv_btn))
        val add = follow(OrderCommentAddActivity::class.java)
        assertEquals("竹编篮子", add.findViewById<TextView>(R.id.tv_name).text.toString())
        val before = comments(3)
        tap(add.findViewById(R.id.tv_option))
        assertEquals("请填写内容", toast())
        type(add.findViewById(R.id.et), "编得结实")
        tap(add.findViewById(R.id.tv_option))
        assertEquals("请选择星级", toast())
        settle(300)
        assertEquals(before, comments(3))
        assertFalse(add.isFinishing)
    }

    private fun cart() = fetch<List<CartShopBean>> { ns, cb -> ns.cartGoodsList(cb) }.flatMap { it.cartList!! }

    private fun orders() = fetch<PageModel<OrderShopBean>> { ns, cb -> ns.shopOrderList("-1", 1, cb) }.records

    private fun refunds() = fetch<PageModel<ShopRefundBean>> { ns, cb -> ns.shopRefundList("0", 1, cb) }.records

    private fun comments(sku: Int) = fetch<PageModel<BuyCommentBean>> { ns, cb -> ns.goodsCommentList(sku, 0, 1, cb) }.total
}
