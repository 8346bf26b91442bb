/*
 * Drives the mall's cart, order placing and payment screens, and after each step reads the cart or
 * the unpaid orders back from the service. line() and count() reach the first goods line of the
 * first shop in the cart. storedCart() and unpaid() read what the service holds, so screen counts
 * and totals are checked against stored values. Waits on answers go through settle, with a
 * condition or a time limit.
 */
package com.pelretra.yuejianghu.mall

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.helper.EventEntity
import com.pelretra.yuejianghu.helper.EventType
import com.pelretra.yuejianghu.helper.JsonHelper
import com.pelretra.yuejianghu.module.buy.CartActivity
import com.pelretra.yuejianghu.module.buy.OrderPayActivity
import com.pelretra.yuejianghu.module.buy.shop.CartShopBean
import com.pelretra.yuejianghu.module.buy.shop.order.OrderShopBean
import com.pelretra.yuejianghu.module.buy.shop.order.ShopOrderAddActivity
import com.pelretra.yuejianghu.network.PageModel
import com.pelretra.yuejianghu.network.SimpleResponse
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The cart, placing a goods order and paying it. */
class CartOrderTest : MallTest() {

    /** Plus, minus, select and settle a cart line, then delete it. */
    @Test
    fun cart() {
        login()
        tap(mallHome().findViewById(R.id.iv_cart))
        // follow picks up the activity that the tap on the cart icon opened.
        val cart = follow(CartActivity::class.java)
        val shops = pageList(cart)
        assertTrue(textsIn(row(shops, 0)).containsAll(listOf("山水好物", "竹编篮子")))
        assertEquals("1", line(shops).findViewById<TextView>(R.id.tv_count).text.toString())

        tap(line(shops).findViewById(R.id.iv_plus))
        // Count changes are awaited with settle, and the stored buyNum is then compared, so the
        // screen and the service must agree after each plus and minus.
        assertTrue(settle { count(shops) == "2" })
        assertEquals(2, storedCart().single().buyNum)
        tap(line(shops).findViewById(R.id.iv_minus))
        assertTrue(settle { count(shops) == "1" })
        assertEquals(1, storedCart().single().buyNum)

        val goodsPage = page(cart.findViewById(R.id.vp))
        val next = goodsPage.findViewById<TextView>(R.id.tv_next)
        // The number in brackets is the count of selected lines, so it starts at 0 and becomes 1
        // once the box is ticked; the total then shows that line's price.
        assertEquals("结算(0)", next.text.toString())
        tap(line(shops).findViewById(R.id.iv_box))
        assertEquals("结算(1)", next.text.toString())
        assertEquals("￥68.50", goodsPage.findViewById<TextView>(R.id.tv_total).text.toString())
        tap(next)
        val add = follow(ShopOrderAddActivity::class.java)
        assertTrue(texts(add).contains("竹编篮子"))
        assertEquals("合计:￥68.50", add.findViewById<TextView>(R.id.tv_pay).text.toString())
        add.finish()

        // tv_option switches the cart to edit mode, shown by its text turning to 完成; delete then
        // removes the selected line.
        tap(cart.findViewById(R.id.tv_option))
        assertEquals("完成", cart.findViewById<TextView>(R.id.tv_option).text.toString())
        tap(goodsPage.findViewById(R.id.tv_delete))
        assertTrue(settle { goodsPage.findViewById<View>(R.id.tv_empty).visibility == View.VISIBLE })
        assertEquals(0, shops.adapter!!.itemCount)
        assertTrue(storedCart().isEmpty())
    }

    /** Pluses tapped on two lines before the first answer each count on their own line. */
    @Test
    fun plusTwoLines() {
        login()
        // A second goods is added first, so the shop has two lines to tap.
        fetch<SimpleResponse> { ns, cb -> ns.goodsCartAdd(JsonHelper.toJson(arrayOf(4))!!, JsonHelper.toJson(arrayOf("1"))!!, cb) }
        tap(mallHome().findViewById(R.id.iv_cart))
        val lines = row(pageList(follow(CartActivity::class.java)), 0).findViewById<RecyclerView>(R.id.rv)
        row(lines, 1)
        // performClick is called on both lines with no wait between them, so both requests are in
        // flight before the first answer arrives.
        for (i in 0..1) row(lines, i).findViewById<View>(R.id.iv_plus).performClick()
        val counts = { (0..1).map { row(lines, it).findViewById<TextView>(R.id.tv_count).text.toString() } }
        // Each line must reach 2 on its own; a wrong result would look like [3, 1] or [2, 1].
        assertTrue(settle(3000) { counts() == listOf("2", "2") })
        assertEquals(listOf(2, 2), storedCart().map { it.buyNum })
    }

    /** Buy now with the default address, the shop's coupon and a remark; the order is stored unpaid. */
    @Test
    fun placeOrder() {
        login()
        val add = buyNow(goodsDetail("桂花糕"))
        assertEquals("确认订单", add.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("江湖客    13800000001", add.findViewById<TextView>(R.id.tv_address_name).text.toString())
        assertEquals("浙江省杭州市西湖区文三路1号", add.findViewById<TextView>(R.id.tv_address_detail).text.toString())
        val shop = add.findViewById<View>(R.id.ll_parent)
        assertTrue(textsIn(shop).containsAll(listOf("山水好物", "桂花糕", "x1", "小计:￥58.00")))
        assertEquals("合计:￥58.00", add.findViewById<TextView>(R.id.tv_pay).text.toString())

        tap(shop.findViewById(R.id.ll_coupon))
        tapText(popup(), "立即使用")
        // The coupon takes 5.00 off the 58.00 subtotal, giving the 53.00 total, which the pay
        // screen then shows.
        assertEquals("-￥5.00", shop.findViewById<TextView>(R.id.tv_coupon_fee).text.toString())
        assertEquals("合计:￥53.00", add.findViewById<TextView>(R.id.tv_pay).text.toString())
        type(shop.findViewById(R.id.et), "请尽快发货")

        tap(add.findViewById(R.id.tv_next))
        val pay = follow(OrderPayActivity::class.java)
        assertEquals("53.00", pay.findViewById<TextView>(R.id.tv_money).text.toString())
        // single() fails if there is more than one unpaid order, so the test needs a fresh account
        // state.
        val order = unpaid().single()
        assertEquals("桂花糕", order.goodsList!!.single().skuTitle)
        assertEquals("待付款", order.stateDesc)
        assertEquals("江湖客", order.addressLinkman)
    }

    /** Alipay answers unpaid, WeChat never completes; only the test's own WX_PAY success pays. */
    @Test
    fun payOrder() {
        login()
        val pay = placeOrder("桂花糕")
        assertTrue(settle { pay.findViewById<TextView>(R.id.tv_time).text.startsWith("支付剩余时间") })

        // The first tap uses the pay screen's preselected method, which is answered with 支付失败
        // while the screen stays open and the order stays unpaid.
        tap(pay.findViewById(R.id.tv_next))
        assertTrue(settle { toast() == "支付失败" })
        assertFalse(pay.isFinishing)
        assertEquals(1, unpaid().size)

        tap(pay.findViewById(R.id.tv_wx))
        tap(pay.findViewById(R.id.tv_next))
        // The WeChat payment gets a set wait rather than a condition, because nothing is expected
        // to change.
        settle(1000)
        assertFalse(pay.isFinishing)
        assertEquals(1, unpaid().size)

        // Posting WX_PAY with "0" on the default EventBus is what completes the payment; the pay
        // screen then shows 支付成功 and closes.
        EventBus.getDefault().post(EventEntity(EventType.WX_PAY, "0"))
        assertTrue(settle { toast() == "支付成功" })
        assertTrue(settle { pay.isFinishing })
    }

    /**
     * Row 0 of the first shop row's inner list rv.
     */
    private fun line(shops: RecyclerView): View = row(row(shops, 0).findViewById(R.id.rv), 0)

    private fun count(shops: RecyclerView) = line(shops).findViewById<TextView>(R.id.tv_count).text.toString()

    private fun storedCart() = fetch<List<CartShopBean>> { ns, cb -> ns.cartGoodsList(cb) }.flatMap { it.cartList!! }

    /**
     * Records with state "0" are what this file counts as unpaid; placeOrder checks that such an
     * order reads 待付款.
     */
    private fun unpaid() = fetch<PageModel<OrderShopBean>> { ns, cb -> ns.shopOrderList("0", 1, cb) }.records
}
