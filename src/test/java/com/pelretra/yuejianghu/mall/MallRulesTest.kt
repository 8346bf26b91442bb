/*
 * Exercises the mall's guards and the server's bookkeeping by driving real screens under
 * Robolectric with the MallTest helpers, then reading the server back through NetSubscriber with
 * fetch. Each test logs in first, or deliberately does not, and walks from the main screen's tabs
 * with tap, follow, popup and row. It checks toasts, button texts and started activities. A
 * refused action is proved by taking a server count before the attempt and comparing it after a
 * short settle. The payment test changes what PayTask reports and restores it in a finally block,
 * so later tests in the same process start clean.
 */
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
import com.pelretra.yuejianghu.module.buy.CouponBean
import com.pelretra.yuejianghu.module.buy.OrderAddBean
import com.pelretra.yuejianghu.module.buy.shop.GoodsBean
import com.pelretra.yuejianghu.module.buy.shop.GoodsSkuBean
import com.pelretra.yuejianghu.module.buy.shop.order.OrderGoodsBean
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
        // With no login, tapping the cart icon must start the login screen; follow fails if the
        // next started activity is of any other class.
        tap(mallHome().findViewById(R.id.iv_cart))
        follow(LoginRegisterActivity::class.java)

        // goodsDetail builds a fresh main screen through mallHome, so this detail is also reached
        // as a guest.
        val detail = goodsDetail("桂花糕")
        tap(detail.findViewById(R.id.tv_add_cart))
        // Adding to the cart goes through the SKU popup's button; the login screen is expected
        // after that button.
        tap(popup().findViewById(R.id.tv_btn))
        follow(LoginRegisterActivity::class.java)
        tap(detail.findViewById(R.id.ll_coupon))
        // tapText finds the visible text and climbs to its nearest clickable parent, so the claim
        // row inside the coupon popup is what gets tapped.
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
        // The popup starts at 1, so minus leaves "1". Then plus, plus makes 3 and minus makes 2,
        // which proves minus works above 1.
        tap(sku.findViewById(R.id.iv_minus))
        assertEquals("1", sku.findViewById<TextView>(R.id.tv_count).text.toString())
        tap(sku.findViewById(R.id.iv_plus))
        tap(sku.findViewById(R.id.iv_plus))
        tap(sku.findViewById(R.id.iv_minus))
        assertEquals("2", sku.findViewById<TextView>(R.id.tv_count).text.toString())

        tap(detail.findViewById(R.id.ll_cart))
        val cart = follow(CartActivity::class.java)
        // The cart page's list holds one row per shop; each shop row nests its own goods list, and
        // row 0 of that is the first goods line.
        val line = row(row(pageList(cart), 0).findViewById(R.id.rv), 0)
        tap(line.findViewById(R.id.iv_minus))
        // Give any request the minus might send time to land before the server is read.
        settle(500)
        assertEquals("1", line.findViewById<TextView>(R.id.tv_count).text.toString())
        // single() also fails unless the cart holds exactly one line.
        assertEquals(1, cart().single().buyNum)
    }

    /**
     * The cart total is the sum of price x count over the checked lines; select-all checks every
     * shop; with nothing checked, settling opens no order.
     */
    @Test
    fun cartTotalSumsCheckedLines() {
        login()
        // Adds cart lines straight through the server, so the screen opens with lines from more
        // than one shop.
        fetch<SimpleResponse> { ns, cb -> ns.goodsCartAdd(JsonHelper.toJson(arrayOf(4, 1))!!, JsonHelper.toJson(arrayOf(2, 1))!!, cb) }
        tap(mallHome().findViewById(R.id.iv_cart))
        val cart = follow(CartActivity::class.java)
        val shops = pageList(cart)
        // Waits until a second shop row exists, so select-all below covers both shops.
        row(shops, 1)
        val goodsPage = page(cart.findViewById(R.id.vp))
        tap(goodsPage.findViewById(R.id.box))
        // The count is of checked lines, not units. Three lines with quantities 1, 2 and 1 show 3,
        // not 4. The total is 68.5 + 116 + 89.5 = 274.00.
        assertEquals("结算(3)", goodsPage.findViewById<TextView>(R.id.tv_next).text.toString())
        // 68.5 x 1 + 58 x 2 + 89.5 x 1
        assertEquals("￥274.00", goodsPage.findViewById<TextView>(R.id.tv_total).text.toString())
        // A second tap on the select-all box unchecks every line, so both the count and the total
        // drop to zero.
        tap(goodsPage.findViewById(R.id.box))
        assertEquals("结算(0)", goodsPage.findViewById<TextView>(R.id.tv_next).text.toString())
        assertEquals("￥0.00", goodsPage.findViewById<TextView>(R.id.tv_total).text.toString())
        // Drains activities started so far, so the null check below sees only what the settle tap
        // starts.
        forgetStarted()
        tap(goodsPage.findViewById(R.id.tv_next))
        settle(500)
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    /** No address, no order: the form asks for one and nothing is stored. */
    @Test
    fun orderNeedsAnAddress() {
        // OTHER has no saved address, so the order form opens with the add-address entry and an
        // empty name.
        login(OTHER)
        // Order count before the attempt, compared after the refused submit.
        val before = orders().size
        val add = buyNow(goodsDetail("竹编篮子"))
        assertEquals(View.VISIBLE, add.findViewById<View>(R.id.ll_address_add).visibility)
        assertEquals("", add.findViewById<TextView>(R.id.tv_address_name).text.toString())
        tap(add.findViewById(R.id.tv_next))
        assertEquals("请选择地址", toast())
        // Lets any request from the submit finish before counting again.
        settle(300)
        assertEquals(before, orders().size)
    }

    /** Payment answers: WeChat's cancel and error codes, and Alipay's "9000" when the test itself reports it. */
    @Test
    fun paymentAnswers() {
        login()
        val pay = placeOrder("桂花糕")
        // WeChat's result reaches the pay screen as a WX_PAY event carrying the code as a string:
        // "-2" gives the cancel toast and "-1" the failure toast, and the screen stays open after
        // both.
        EventBus.getDefault().post(EventEntity(EventType.WX_PAY, "-2"))
        assertEquals("支付取消", toast())
        EventBus.getDefault().post(EventEntity(EventType.WX_PAY, "-1"))
        assertEquals("支付失败", toast())
        assertFalse(pay.isFinishing)
        try {
            // Makes the Alipay task answer "9000", which must give the success toast and close the
            // pay screen.
            PayTask.answerForTest("9000")
            tap(pay.findViewById(R.id.tv_next))
            // settle with a condition runs the main looper in 16 ms frames until the condition
            // holds or the 10 s default passes, and returns false on timeout.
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
        // The first row is a known order, showing its number, its state and a refund button.
        assertTrue(textsIn(row(list, 0)).containsAll(listOf("20261201100001", "待发货", "退款")))
        tap(row(list, 0).findViewById(R.id.tv_left))
        val pop = popup()
        // Submitting without a reason keeps the same popup showing, and the refund count stays
        // unchanged.
        tap(pop.findViewById(R.id.tv_next))
        assertTrue(popup() === pop)
        settle(300)
        assertEquals(before, refunds().size)

        tapText(pop, "不想要了")
        tap(pop.findViewById(R.id.tv_next))
        // With a reason chosen, the server refuses because this order already has a refund, and
        // its message is shown as a toast.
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
        // Waits for the detail to load, because the action text is only set once the order
        // arrives.
        assertTrue(settle { detail.findViewById<TextView>(R.id.tv_right).text.toString() == "去评价" })
        tap(detail.findViewById(R.id.tv_right))
        val goods = follow(ShopOrderCommentActivity::class.java)
        val rv = goods.findViewById<RecyclerView>(R.id.rv)
        assertTrue(textsIn(row(rv, 0)).containsAll(listOf("竹编篮子", "去评论")))
        tap(row(rv, 0).findViewById(R.id.tv_btn))
        val add = follow(OrderCommentAddActivity::class.java)
        assertEquals("竹编篮子", add.findViewById<TextView>(R.id.tv_name).text.toString())
        // Review total for SKU 3 before the attempts; it must not change.
        val before = comments(3)
        // Checks run in order: text first, then stars. Each empty field gets its own toast and the
        // form stays open.
        tap(add.findViewById(R.id.tv_option))
        assertEquals("请填写内容", toast())
        type(add.findViewById(R.id.et), "编得结实")
        tap(add.findViewById(R.id.tv_option))
        assertEquals("请选择星级", toast())
        settle(300)
        assertEquals(before, comments(3))
        assertFalse(add.isFinishing)
    }

    /**
     * The server keeps what was sent: a new coupon is named by its amounts; a taken coupon is no longer
     * offered and can't be taken twice; my coupons are mine, by state; an order keeps its remark, coupon
     * (then used) and price; a review is found from its line; goods lists follow the city and order sent.
     */
    @Test
    fun serverKeepsWhatWasSent() {
        login()
        // The coupon's listed name is built from the two amounts sent, 60 and 6.
        fetch<SimpleResponse> { ns, cb -> ns.shopCouponAdd("2026-12-31", "60", "6", "2026-12-01", 1, cb) }
        assertEquals("满60减6", fetch<PageModel<CouponBean>> { ns, cb -> ns.shopCouponList(1, 1, cb) }.records.first().name)
        // Re-fetches goods 4's offered coupon names on each call, so before and after compare live
        // server state.
        val offered = { fetch<GoodsBean> { ns, cb -> ns.goodsInfoGet(4, cb) }.couponList!!.map { it.name } }
        assertEquals(listOf("满50减5"), offered())
        fetch<SimpleResponse> { ns, cb -> ns.shopCouponGet(2, cb) }
        assertEquals(emptyList<String>(), offered())
        // fetch turns a server failure into an AssertionError prefixed "request failed: ".
        // runCatching captures it so the second take's message can be compared.
        assertEquals("request failed: 已经领取过了", runCatching { fetch<SimpleResponse> { ns, cb -> ns.shopCouponGet(2, cb) } }.exceptionOrNull()?.message)
        val mine = { state: String -> fetch<PageModel<CouponBean>> { ns, cb -> ns.myCouponList(state, 1, cb) }.records.map { it.name } }
        assertEquals(listOf("满50减5", "满100减10"), mine("1"))
        assertEquals(listOf("满30减3"), mine("2"))

        // The order is sent as parallel JSON arrays, one entry per shop or line. Its remark,
        // coupon price 5 and pay price 53 are read back below.
        fetch<OrderAddBean> { ns, cb -> ns.goodsOrderAdd(1, "[1]", "[\"请尽快发货\"]", "[0.0]", "0", "53.0", "[53.0]", "[2]", "[4]", "[58.0]", "[2]", "[5]", null, null, cb) }
        // Relies on the newest order being first in state "0".
        val order = fetch<PageModel<OrderShopBean>> { ns, cb -> ns.shopOrderList("0", 1, cb) }.records.first()
        assertEquals(listOf("请尽快发货", 5.0, 53.0), listOf(order.buyerRemark, order.couponPrice.toDouble(), order.payPrice.toDouble()))
        // The coupon the order used has moved into state "2" next to the one already there.
        assertEquals(listOf("满50减5", "满30减3"), mine("2"))

        fetch<SimpleResponse> { ns, cb -> ns.goodsCommentAdd(2, 4, "软糯香甜", null, "5", cb) }
        // Finds this SKU's line among reviewed goods and uses its commentId to fetch the review
        // itself.
        val line = fetch<PageModel<OrderGoodsBean>> { ns, cb -> ns.myGoodsCommentList("1", 1, cb) }.records.first { it.skuId == 4 }
        assertEquals(listOf("软糯香甜", "桂花糕"), fetch<BuyCommentBean> { ns, cb -> ns.goodsCommentGet(line.commentId, cb) }.run { listOf(content, skuTitle) })

        // No goods are listed for this city.
        assertTrue(fetch<PageModel<GoodsSkuBean>> { ns, cb -> ns.goodsList(null, "上海市", null, 1, cb) }.records.isEmpty())
        // Shop 2's goods in the sort order sent; orders 1 and 2 must give opposite sequences.
        val byPrice = { order: Int -> fetch<PageModel<GoodsSkuBean>> { ns, cb -> ns.shopGoodsList(2, null, null, order, null, 1, cb) }.records.map { it.title } }
        assertEquals(listOf("桂花糕", "竹编篮子"), byPrice(1))
        assertEquals(listOf("竹编篮子", "桂花糕"), byPrice(2))
    }

    /**
     * Flattens every shop's lines into one list; a shop without a cartList throws.
     */
    private fun cart() = fetch<List<CartShopBean>> { ns, cb -> ns.cartGoodsList(cb) }.flatMap { it.cartList!! }

    private fun orders() = fetch<PageModel<OrderShopBean>> { ns, cb -> ns.shopOrderList("-1", 1, cb) }.records

    private fun refunds() = fetch<PageModel<ShopRefundBean>> { ns, cb -> ns.shopRefundList("0", 1, cb) }.records

    /**
     * Uses the page's total rather than its records, so reviews beyond the first page count too.
     */
    private fun comments(sku: Int) = fetch<PageModel<BuyCommentBean>> { ns, cb -> ns.goodsCommentList(sku, 0, 1, cb) }.total
}
