package com.pelretra.yuejianghu.services

import android.view.View
import android.widget.GridView
import com.blankj.utilcode.util.SPUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.helper.JsonHelper
import com.pelretra.yuejianghu.module.buy.BuyCommentBean
import com.pelretra.yuejianghu.module.buy.store.ItemSkuBean
import com.pelretra.yuejianghu.module.buy.store.StoreBean
import com.pelretra.yuejianghu.module.buy.store.order.OrderItemBean
import com.pelretra.yuejianghu.module.client.ScanPayActivity
import com.pelretra.yuejianghu.module.client.login.LoginRegisterActivity
import com.pelretra.yuejianghu.module.search.SearchHistoryActivity
import com.pelretra.yuejianghu.module.search.SearchResultActivity
import com.pelretra.yuejianghu.network.PageModel
import com.pelretra.yuejianghu.network.SimpleResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The rules and error paths the services, affiliate and search tests rest on. */
class ServicesRulesTest : ServicesTest() {

    /** A service review is found from its line; the item list follows the city sent, the store list the place. */
    @Test
    fun reviewsAndListsFollowWhatWasSent() {
        login()
        ok<SimpleResponse> { itemCommentAdd(2, 2, "住得舒服", null, "5", it) }
        val line = ok<PageModel<OrderItemBean>> { myItemCommentList("1", 1, it) }.records.first { it.orderId == 2 }
        assertEquals(listOf("住得舒服", "民宿一晚"), ok<BuyCommentBean> { itemCommentGet(line.commentId, it) }.run { listOf(content, skuTitle) })
        assertTrue(ok<PageModel<ItemSkuBean>> { itemList(null, "上海市", null, 1, it) }.records.isEmpty())
        assertEquals("山水民宿", ok<PageModel<StoreBean>> { storeList(null, "120.1000", "30.2500", 1, it) }.records.first().name)
    }

    /** A full slot can't be picked, and a booking needs a delivery address (user 2 has none). */
    @Test
    fun bookingNeedsAFreeSlotAndAnAddress() {
        login(mobile = "13800000002")
        val add = bookNow("茶艺体验")
        add.tap(R.id.ll_bottom)
        val time = next()
        val grid = time.findViewById<GridView>(R.id.gv)
        see("the slots") { grid.adapter?.count == 4 }
        grid.performItemClick(null, 2, 2)
        time.tap(R.id.tv_option)
        assertEquals("请选择时间", toast())
        time.finish()
        add.tap(R.id.tv_next)
        assertEquals("请选择地址", toast())
        assertTrue(shadowOf(app).nextStartedActivity == null)
    }

    /** A cancelled scan and a code the server doesn't know end with a message and no payment screen. */
    @Test
    fun scanFailures() {
        login()
        val home = channel("本地服务")
        home.tap(R.id.iv_option)
        popup().findViewById<View>(R.id.ll_scan).performClick()
        later()
        scanned(home, null)
        assertEquals("扫码失败", toast())
        home.tap(R.id.iv_option)
        popup().findViewById<View>(R.id.ll_scan).performClick()
        later()
        scanned(home, "no-such-code")
        see("the server's answer") { toast() == "记录不存在" }
        assertNull(shadowOf(app).nextStartedActivity)
    }

    /** The amount: blank or zero is refused; at most 9 integer digits and 2 decimals; "05" and "." are normalised. */
    @Test
    fun scanPayAmount() {
        login()
        val home = channel("本地服务")
        home.tap(R.id.iv_option)
        popup().findViewById<View>(R.id.ll_scan).performClick()
        later()
        scanned(home, System.getProperty("yuejianghu.base_url") + "store/1")
        val pay = next()
        assertTrue(pay is ScanPayActivity)
        pay.tap(R.id.tv_pay)
        assertEquals("请输入金额", toast())
        for ((typed, kept) in listOf("0.00" to "0.00", "1234567890" to "123456789", "1234567890.5" to "123456789.5",
                "12.345" to "12.34", "05" to "0", "." to "0.")) {
            pay.type(R.id.et_money, typed)
            assertEquals(kept, pay.text(R.id.et_money))
        }
        pay.type(R.id.et_money, "0.00")
        pay.tap(R.id.tv_pay)
        assertEquals("请输入金额", toast())
    }

    /** Logged out, liking an item and following a merchant open the login screen instead. */
    @Test
    fun loggedOutIsSentToLogin() {
        val detail = itemDetail("茶艺体验")
        detail.tap(R.id.tv_love)
        assertTrue(next() is LoginRegisterActivity)
        detail.tap(R.id.ll_store)
        val store = next()
        see("the store") { shown(store.window.decorView).contains("江湖客的茶馆") }
        store.tap(R.id.tv_option)
        assertTrue(next() is LoginRegisterActivity)
    }

    /** A second keyword lists its own results in a result tab already shown for the first. */
    @Test
    fun secondSearchReloadsAShownTab() {
        val history = screen(SearchHistoryActivity::class.java)
        history.type(R.id.et, "龙井")
        history.tap(R.id.tv_search)
        val result = next() as SearchResultActivity
        val goods = page(result.findViewById(R.id.vp))
        see("龙井's goods") { shown(goods).contains("龙井茶") }
        result.type(R.id.et, "桂花")
        result.tap(R.id.tv_search)
        see("桂花's goods in the same tab") { shown(goods).contains("桂花糕") && !shown(goods).contains("龙井茶") }
    }

    /** The search history keeps its 20 newest words when the screen closes. */
    @Test
    fun searchHistoryKeepsTwenty() {
        SPUtils.getInstance().put("search_history", JsonHelper.toJson((1..25).map { "词$it" }))
        val history = screen(SearchHistoryActivity::class.java)
        assertEquals(25, history.findViewById<GridView>(R.id.gv).adapter.count)
        history.finish()
        later()
        assertEquals(JsonHelper.toJson((1..20).map { "词$it" }), SPUtils.getInstance().getString("search_history"))
    }
}
