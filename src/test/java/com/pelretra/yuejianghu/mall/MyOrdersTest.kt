/*
 * These tests drive the account's goods orders, reviews, refunds and coupons through the real
 * activities, opened from the "me" tab. Each test first calls login, then taps through screens.
 * After each action it checks both the views and what the network service returns. settle waits
 * for views or network results that arrive later, and fetch calls the service directly so the
 * server's state can be compared with what the screens show. The private helpers at the end read
 * one page of orders or refunds for a given state string and read a TextView's text.
 */
package com.pelretra.yuejianghu.mall

import android.support.v4.view.ViewPager
import android.view.View
import android.widget.TextView
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.module.buy.BuyCommentBean
import com.pelretra.yuejianghu.module.buy.CartActivity
import com.pelretra.yuejianghu.module.buy.CouponBean
import com.pelretra.yuejianghu.module.buy.OrderCommentAddActivity
import com.pelretra.yuejianghu.module.buy.OrderCommentDetailActivity
import com.pelretra.yuejianghu.module.buy.RefundMainActivity
import com.pelretra.yuejianghu.module.buy.shop.CartShopBean
import com.pelretra.yuejianghu.module.buy.shop.order.OrderShopBean
import com.pelretra.yuejianghu.module.buy.shop.order.ShopOrderCommentActivity
import com.pelretra.yuejianghu.module.buy.shop.order.ShopOrderDetailActivity
import com.pelretra.yuejianghu.module.buy.shop.order.ShopRefundBean
import com.pelretra.yuejianghu.module.buy.shop.order.ShopRefundDetailActivity
import com.pelretra.yuejianghu.module.client.MyCommentActivity
import com.pelretra.yuejianghu.module.client.MyCouponActivity
import com.pelretra.yuejianghu.module.client.MyOrderActivity
import com.pelretra.yuejianghu.network.PageModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import io.reactivex.plugins.RxJavaPlugins
import org.junit.Test
import org.robolectric.Robolectric

/** From the "me" tab: goods orders, reviews, refunds and coupons. */
class MyOrdersTest : MallTest() {

    /** Cancel an unpaid order, buy a cancelled one again, confirm receipt of a shipped one and go to review it. */
    @Test
    fun trackOrders() {
        login()
        // Only the order's creation matters here, so the screen placeOrder returns is closed
        // before the "me" tab is used.
        placeOrder("桂花糕").finish()
        // single() fails unless exactly one order is listed under state "0" at this point, so the
        // account must start with no other order in that state.
        val number = orders("0").single().number

        tap(meTab().findViewById(R.id.ll_pay))
        val my = follow(MyOrderActivity::class.java)
        var list = pageList(my)
        // The first row of the pending list must be the order just placed, with its state, goods
        // and both buttons.
        assertTrue(textsIn(row(list, 0)).containsAll(listOf(number, "待付款", "桂花糕", "取消订单", "付款")))
        tap(row(list, 0).findViewById(R.id.tv_left))
        tapText(popup(), "不想要了")
        tap(popup().findViewById(R.id.tv_next))
        // The cancellation is checked on the server: the order must now be listed under state "4".
        assertTrue(settle { orders("4").any { it.number == number } })
        // The pending list holds only that order, so it must empty once the cancel goes through.
        assertTrue(settle { list.adapter!!.itemCount == 0 })

        tapText(my.findViewById(R.id.tab), "已取消")
        list = pageList(my)
        assertTrue(textsIn(row(list, 0)).containsAll(listOf(number, "已取消", "再次购买")))
        tap(row(list, 0).findViewById(R.id.tv_left))
        follow(CartActivity::class.java)
        // Buying again must put the goods back in the cart; the cart is grouped by shop, so each
        // shop's cartList is flattened before searching by title.
        assertTrue(fetch<List<CartShopBean>> { ns, cb -> ns.cartGoodsList(cb) }.flatMap { it.cartList!! }.any { it.title == "桂花糕" })

        tapText(my.findViewById(R.id.tab), "待收货")
        list = pageList(my)
        // This order number was not created by this test; the account must already hold it as
        // awaiting receipt.
        assertTrue(textsIn(row(list, 0)).containsAll(listOf("20261201100002", "待收货", "确认收货")))
        tap(row(list, 0))
        val detail = follow(ShopOrderDetailActivity::class.java)
        assertTrue(settle { text(detail, R.id.tv_status) == "待收货" })
        assertEquals("确认收货", text(detail, R.id.tv_right))
        tap(detail.findViewById(R.id.tv_right))
        // Confirming receipt must change the detail screen in place, so the status is polled
        // rather than read once.
        assertTrue(settle { text(detail, R.id.tv_status) == "已完成" })
        assertEquals("去评价", text(detail, R.id.tv_right))
        // The confirmed order must now be listed under state "3" on the server.
        assertTrue(orders("3").any { it.number == "20261201100002" })
        detail.finish()
        tapText(my.findViewById(R.id.tab), "已完成")
        // On the completed tab, the left button of the first row must open the shop order review
        // screen.
        tap(row(pageList(my), 0).findViewById(R.id.tv_left))
        follow(ShopOrderCommentActivity::class.java)
    }

    /** Review a purchase (stars, text) from my reviews; it moves to the reviewed list; read a review. */
    @Test
    fun reviewPurchase() {
        login()
        tap(meTab().findViewById(R.id.ll_comment))
        val mine = follow(MyCommentActivity::class.java)
        val pending = pageList(mine)
        assertTrue(textsIn(row(pending, 0)).containsAll(listOf("桂花糕", "去评价")))
        tap(row(pending, 0).findViewById(R.id.tv_btn))
        val add = follow(OrderCommentAddActivity::class.java)
        assertEquals("桂花糕", text(add, R.id.tv_name))
        tap(add.findViewById(R.id.iv_star4))
        type(add.findViewById(R.id.et), "软糯香甜")
        tap(add.findViewById(R.id.tv_option))
        // The screen closes itself only after a successful post, so the toast is checked first and
        // then isFinishing.
        assertTrue(settle { toast() == "发表成功" })
        assertTrue(settle { add.isFinishing })
        // The numeric arguments are passed through unchanged; only records whose content matches
        // the typed text are inspected.
        val stored = fetch<PageModel<BuyCommentBean>> { ns, cb -> ns.goodsCommentList(4, 0, 1, cb) }.records
        assertEquals(4, stored.single { it.content == "软糯香甜" }.starLevel)
        assertTrue(settle { pending.adapter!!.itemCount == 0 })

        tapText(mine.findViewById(R.id.tab), "商品已评价")
        val done = pageList(mine)
        // The returned row is discarded; the call is made before rows reads the list so that
        // position 1 has been looked up first.
        row(done, 1)
        assertTrue(rows(done).containsAll(listOf("桂花糕", "竹编篮子", "看评价")))
        // The basket is found by scanning positions, because its place in the list is not fixed;
        // first throws if no row mentions it.
        val basket = (0 until done.adapter!!.itemCount).first { textsIn(row(done, it)).contains("竹编篮子") }
        tap(row(done, basket).findViewById(R.id.tv_btn))
        val review = follow(OrderCommentDetailActivity::class.java)
        assertTrue(settle { texts(review).containsAll(listOf("查看评价", "茶很香", "好评")) })
    }

    /** Apply for a refund from an order, find it under my refunds by state, cancel it. */
    @Test
    fun refund() {
        login()
        tap(meTab().findViewById(R.id.ll_receipt))
        val my = follow(MyOrderActivity::class.java)
        tap(row(pageList(my), 0))
        val detail = follow(ShopOrderDetailActivity::class.java)
        // The refund button is only known to be present once the detail has loaded, hence the
        // polled check before tapping.
        assertTrue(settle { text(detail, R.id.tv_left) == "退款" })
        tap(detail.findViewById(R.id.tv_left))
        tapText(popup(), "货物破损")
        type(popup().findViewById(R.id.et), "盒子压坏了")
        tap(popup().findViewById(R.id.tv_next))
        // The new refund must be listed under state "1" with the order's number.
        assertTrue(settle { refunds("1").any { it.orderNumber == "20261201100002" } })
        detail.finish()

        tap(my.findViewById(R.id.tv_option))
        val refunds = follow(RefundMainActivity::class.java)
        tapText(refunds.findViewById(R.id.tab), "待审核")
        val list = pageList(refunds)
        assertTrue(textsIn(row(list, 0)).containsAll(listOf("R20261201100002", "待审核", "取消退款", "桂花糕")))
        tap(row(list, 0))
        val refund = follow(ShopRefundDetailActivity::class.java)
        assertTrue(settle { text(refund, R.id.tv_status) == "待审核" })
        // The picked reason and the typed text must appear joined by a comma, for example "货物破损"
        // plus "盒子压坏了".
        assertEquals("货物破损,盒子压坏了", text(refund, R.id.tv_reason))
        assertEquals("￥58.0", text(refund, R.id.tv_fee))
        tap(refund.findViewById(R.id.tv_cancel))
        assertTrue(settle { text(refund, R.id.tv_status) == "已取消" })
        // After cancelling, the cancel button is hidden so the refund cannot be cancelled twice
        // from this screen.
        assertEquals(View.GONE, refund.findViewById<View>(R.id.tv_cancel).visibility)
        // The cancelled refund must move to state "4" on the server.
        assertTrue(refunds("4").any { it.number == "R20261201100002" })
    }

    /** Leaving my orders while a tab's list loads does not crash the app. */
    @Test
    fun leaveWhileLoading() {
        login()
        // setup() takes the activity through create, start, resume and visible, so its first tab
        // starts loading.
        val my = Robolectric.buildActivity(MyOrderActivity::class.java).setup()
        // Waiting for the first row ensures tab 0 has loaded before switching tabs.
        row(pageList(my.get()), 0)
        // Switching to tab 1 starts that tab's list request, which is still pending when the
        // activity is destroyed on the next line.
        my.get().findViewById<ViewPager>(R.id.vp).currentItem = 1
        my.pause().stop().destroy()
        // The list's late answer lands on the main looper; what it throws there reaches RxJava's
        // error handler (on a device, the crash).
        val crashes = mutableListOf<Throwable>()
        RxJavaPlugins.setErrorHandler { crashes += it }
        try {
            // The block never returns true, so settle cannot end early; this gives the late answer
            // the time to arrive after destruction.
            settle(1000) { false }
        } finally {
            // Passing null restores RxJava's default handler, so the collecting handler does not
            // leak into other tests.
            RxJavaPlugins.setErrorHandler(null)
        }
        // The collected throwables are used as the failure message, so a failing run shows what
        // was thrown.
        assertTrue(crashes.toString(), crashes.isEmpty())
    }

    /** My coupons by state; a used one is deleted. */
    @Test
    fun myCoupons() {
        login()
        tap(meTab().findViewById(R.id.ll_coupon))
        val coupons = follow(MyCouponActivity::class.java)
        val unused = pageList(coupons)
        assertTrue(rows(unused).containsAll(listOf("满100减10", "去使用")))
        // Unused coupons must offer use but not deletion.
        assertFalse(rows(unused).contains("删除"))

        tapText(coupons.findViewById(R.id.tab), "已使用")
        val used = pageList(coupons)
        assertTrue(textsIn(row(used, 0)).containsAll(listOf("满30减3", "删除")))
        tap(row(used, 0).findViewById(R.id.tv_option))
        // Deleting the only used coupon must empty the list without leaving the screen.
        assertTrue(settle { used.adapter!!.itemCount == 0 })
        // The server's list under state "2", page 1, must be empty once the coupon is deleted.
        assertTrue(fetch<PageModel<CouponBean>> { ns, cb -> ns.myCouponList("2", 1, cb) }.records.isEmpty())
    }

    /**
     * Only page 1 is read, so any order beyond that page is invisible to these checks.
     */
    private fun orders(state: String) = fetch<PageModel<OrderShopBean>> { ns, cb -> ns.shopOrderList(state, 1, cb) }.records

    private fun refunds(state: String) = fetch<PageModel<ShopRefundBean>> { ns, cb -> ns.shopRefundList(state, 1, cb) }.records

    /**
     * Used only on TextViews, because findViewById is typed to TextView and the text is read with
     * toString.
     */
    private fun text(activity: android.app.Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()
}
