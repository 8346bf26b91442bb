/*
 * These tests book a service, track service orders through to refund, completion and review, and
 * pay a merchant after scanning its code. Each test logs in, then drives the real screens. When
 * one screen starts another, next() returns the newly started activity, and later() runs the work
 * that taps leave queued. The service side of "my orders" is reached through serviceOrders, and
 * its lists through list. State after each action is checked on the server through ok, often
 * polled with see until it holds.
 */
package com.pelretra.yuejianghu.services

import android.app.Activity
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.GridView
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.module.buy.BuyCommentBean
import com.pelretra.yuejianghu.module.buy.OrderAddBean
import com.pelretra.yuejianghu.module.buy.OrderCommentAddActivity
import com.pelretra.yuejianghu.module.buy.OrderPayActivity
import com.pelretra.yuejianghu.module.buy.store.order.ItemOrderTimeActivity
import com.pelretra.yuejianghu.module.buy.store.order.OrderStoreBean
import com.pelretra.yuejianghu.module.buy.store.order.StoreOrderCommentActivity
import com.pelretra.yuejianghu.module.buy.store.order.StoreOrderDetailActivity
import com.pelretra.yuejianghu.module.buy.store.order.StoreOrderMainFragment
import com.pelretra.yuejianghu.module.buy.store.order.StoreRefundBean
import com.pelretra.yuejianghu.module.client.MyOrderActivity
import com.pelretra.yuejianghu.module.client.ScanPayActivity
import com.pelretra.yuejianghu.network.PageModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Book a service, track service orders, scan a merchant's code and pay. */
class ServiceOrdersTest : ServicesTest() {

    /**
     * Reads page 1 of the service orders in the given state; later pages are not read.
     */
    private fun orders(state: String) = ok<PageModel<OrderStoreBean>> { storeOrderList(state, 1, it) }.records

    /** On-site service at a time picked from the store's free slots, a coupon and a remark, then the payment screen. */
    @Test
    fun bookAService() {
        login()
        val add = bookNow("茶艺体验")
        add.tap(R.id.rb_home)
        // Choosing on-site service sets the subtotal shown before any time or coupon is picked.
        assertEquals("小计:￥99.50", add.text(R.id.tv_total_fee))
        add.tap(R.id.ll_bottom)
        val time = next()
        assertTrue(time is ItemOrderTimeActivity)
        val grid = time.findViewById<GridView>(R.id.gv)
        // The grid must show four free slots before one can be picked.
        see("the free slots") { grid.adapter?.count == 4 }
        // This picks position 1 of the grid; no view is passed, only the position and id.
        grid.performItemClick(null, 1, 1)
        time.tap(R.id.tv_option)
        result(add, time)
        assertEquals("周日 10:00", add.text(R.id.tv_time))
        add.tap(R.id.ll_coupon)
        tap(popup(), "立即使用")
        // The coupon takes 20.00 off: 99.50 becomes 79.50.
        assertEquals("合计:￥79.50", add.text(R.id.tv_pay))
        add.type(R.id.et, "请准时")
        add.tap(R.id.tv_next)
        val pay = next()
        assertTrue(pay is OrderPayActivity)

        val order = orders("0").single()
        // The booked item must carry the picked day and slot as the service date and time.
        assertEquals(listOf("茶艺体验", "2026-12-20", "10:00"), order.itemList!!.single().run { listOf(skuTitle, serviceDate, serviceTime) })
        assertEquals(listOf(2, "请准时", 79.5), listOf(order.serviceType, order.buyerRemark, order.payPrice.toDouble()))
    }

    /** The service side of "my orders", opened from the "me" tab. */
    private fun serviceOrders(): View {
        val main = mainScreen()
        main.tap(R.id.ll_client)
        main.tap(R.id.tv_more)
        val my = next()
        assertTrue(my is MyOrderActivity)
        my.tap(R.id.tv_store)
        // The fragment's view is only read once tv_store has shown it; first throws if no such
        // fragment exists.
        return (my as FragmentActivity).supportFragmentManager.fragments.first { it is StoreOrderMainFragment }.view!!
    }

    private fun list(orders: View, tab: String): RecyclerView {
        // The list is read from whichever page the pager shows after the tab tap, so the tab must
        // switch pages synchronously.
        tap(orders.findViewById(R.id.tab), tab)
        return page(orders.findViewById(R.id.vp)).findViewById(R.id.rv)
    }

    /** Picks [reason] in the open cancel or refund popup and confirms it. */
    private fun reason(reason: String) {
        tap(popup(), reason)
        // The confirm button is clicked directly, and later() then runs what the click queued.
        popup().findViewById<View>(R.id.tv_next).performClick()
        later()
    }

    /** Cancel an unpaid order from the list; refund, finish and review orders from their details. */
    @Test
    fun trackServiceOrders() {
        login()
        // The order is created straight through the network service with its fields already
        // encoded, skipping the booking screens, and only its number is kept.
        val number = ok<OrderAddBean> {
            itemOrderAdd(1, "[1]", "[\"\"]", "0", "89.5", "[89.5]", "[1]", "[1]", "[89.5]", "[]", "[]",
                "[\"2026-12-20\"]", "[0]", "[\"10:00\"]", "[\"1\"]", null, null, it)
        }.number
        val orders = serviceOrders()
        var list = list(orders, "待付款")
        assertTrue(shown(row(list, 0)).containsAll(listOf(number, "待付款", "茶艺体验", "取消订单", "付款")))
        // In the pending list, tv_left is the cancel button; it opens the reason popup that
        // reason() answers.
        row(list, 0).findViewById<View>(R.id.tv_left).performClick()
        later()
        reason("不想要了")
        see("cancelled") { orders("4").any { it.number == number } }

        list = list(orders, "进行中")
        row(list, 0).performClick()
        val detail = next()
        assertTrue(detail is StoreOrderDetailActivity)
        see("order 2") { detail.text(R.id.tv_status) == "进行中" }
        detail.tap(R.id.tv_left)
        reason("不想要了")
        // Asking for a refund must add one for this order number under refund state "0".
        see("the refund asked") { ok<PageModel<StoreRefundBean>> { storeRefundList("0", 1, it) }.records.any { it.orderNumber == "20261201200002" } }
        detail.tap(R.id.tv_right)
        // Finishing the order must list it, by id 2, under state "3".
        see("finished") { orders("3").any { it.id == 2 } }

        list = list(orders, "已完成")
        row(list, 0).findViewById<View>(R.id.tv_left).performClick()
        // From the completed list, tv_left must open the item review screen directly.
        assertTrue(next() is StoreOrderCommentActivity)
        row(list, 0).performClick()
        val done = next()
        // The detail of the completed order must offer a review on its right button.
        see("order 3") { done.text(R.id.tv_right) == "去评价" }
        done.tap(R.id.tv_right)
        val items = next()
        assertTrue(items is StoreOrderCommentActivity)
        row(items.findViewById(R.id.rv), 0).findViewById<View>(R.id.tv_btn).performClick()
        val review = next()
        assertTrue(review is OrderCommentAddActivity)
        review.type(R.id.et, "住得很舒服")
        review.tap(R.id.iv_star5)
        review.tap(R.id.tv_option)
        // The review must be stored on the server with the typed text.
        see("the review") { ok<PageModel<BuyCommentBean>> { itemCommentList(2, 0, 1, it) }.records.any { it.content == "住得很舒服" } }
    }

    /** The mall tab's scan reads a merchant's code; the amount is paid with Alipay, which ends unpaid here. */
    @Test
    fun scanAndPay() {
        login()
        val buy = mallTab()
        buy.findViewById<View>(R.id.iv_option).performClick()
        later()
        popup().findViewById<View>(R.id.ll_scan).performClick()
        later()
        // The scanned text is the configured base URL followed by "store/1", so the test needs
        // that system property to be set.
        scanned(buy.context as Activity, System.getProperty("yuejianghu.base_url") + "store/1")
        val pay = next()
        assertTrue(pay is ScanPayActivity)
        assertEquals("江湖客的茶馆", pay.text(R.id.tv_name))
        pay.type(R.id.et_money, "25.5")
        // The typed amount is shown with two decimals, so "25.5" becomes "￥25.50".
        assertEquals("￥25.50", pay.text(R.id.tv_fee))
        pay.tap(R.id.tv_pay)
        // The payment cannot complete in this environment, so the test expects the failure toast.
        see("Alipay's answer") { toast() == "支付失败" }
    }
}
