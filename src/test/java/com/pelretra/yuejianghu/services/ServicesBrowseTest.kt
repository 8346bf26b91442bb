/*
 * Browses local services from the mall tab's entrances, checking screens and server state.
 * `servicesHome` sets the device location first and then walks the services home, its type tabs,
 * the city service list and the settled stores. `serviceItem` and `merchantPage` log in and open
 * the 茶艺体验 detail through `itemDetail`. From there they act on like, coupon, share, comments,
 * cart, booking and store follow, and read the results back through `ok` requests. Lists are read
 * through `row` and `shown`, which find the text in rows and views.
 */
package com.pelretra.yuejianghu.services

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.module.buy.BuyCommentActivity
import com.pelretra.yuejianghu.module.buy.store.CartStoreBean
import com.pelretra.yuejianghu.module.buy.store.ItemBean
import com.pelretra.yuejianghu.module.buy.store.ItemListActivity
import com.pelretra.yuejianghu.module.buy.store.StoreBean
import com.pelretra.yuejianghu.module.buy.store.StoreHomeActivity
import com.pelretra.yuejianghu.module.buy.store.StoreItemActivity
import com.pelretra.yuejianghu.module.buy.store.StoreSettledActivity
import com.pelretra.yuejianghu.module.buy.store.order.StoreOrderAddActivity
import com.pelretra.yuejianghu.network.PageModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The services home and lists, a service item, a merchant's page. */
class ServicesBrowseTest : ServicesTest() {

    /** The 本地服务 entrance opens the services home: recommended and per-type items, the city list and settled stores. */
    @Test
    fun servicesHome() {
        // The location is set before the home opens, so the city list below shows 杭州市.
        locateDevice(30.2741, 120.1551, "浙江省", "杭州市")
        val home = channel("本地服务")
        assertTrue(home is StoreHomeActivity)
        val tabs = home.findViewById<View>(R.id.ll_tab)
        see("the type tabs") { shown(tabs).containsAll(listOf("推荐", "推荐1", "推荐2")) }
        // Row 1 is requested before reading rows 0 and 1, and the recommended list must hold 茶艺体验
        // first and 民宿一晚 second.
        val recommend = recommended(home)
        row(recommend, 1)
        assertEquals(listOf("茶艺体验", "民宿一晚"), (0..1).map { shown(row(recommend, it))[0] })

        // The 推荐2 tab replaces fl_container with one type's items, which hold 民宿一晚 and not 茶艺体验.
        tap(tabs, "推荐2")
        val type = home.findViewById<View>(R.id.fl_container)
        see("items of type 201") { shown(type).contains("民宿一晚") }
        assertFalse(shown(type).contains("茶艺体验"))

        // The recommended tab is selected again before leaving, then iv_city opens the full
        // service list for the located city.
        tap(tabs, "推荐")
        home.tap(R.id.iv_city)
        val list = next()
        assertTrue(list is ItemListActivity)
        assertEquals("服务列表", list.text(R.id.tv_title))
        assertEquals("杭州市", list.text(R.id.tv_option))
        row(list.findViewById(R.id.rv), 1)
        assertTrue(shown(list.findViewById(R.id.rv)).containsAll(listOf("茶艺体验", "民宿一晚")))

        home.tap(R.id.iv_store)
        val stores = next()
        assertTrue(stores is StoreSettledActivity)
        val rv = stores.findViewById<RecyclerView>(R.id.rv)
        row(rv, 1)
        assertTrue(shown(rv).containsAll(listOf("江湖客的茶馆", "山水民宿")))
    }

    /** A service item's detail: SKU, like, coupon, share, comments, add to cart and book now. */
    @Test
    fun serviceItem() {
        login()
        // The tea experience item opens with the 单人 SKU already selected.
        val detail = itemDetail("茶艺体验")
        assertEquals("单人", detail.text(R.id.tv_sku))
        detail.tap(R.id.tv_love)
        see("liked") { detail.text(R.id.tv_love) == "已收藏" }
        // Liking is checked on the server too: item 1 now reports isLove 1.
        assertEquals(1, ok<ItemBean> { itemInfoGet(1, it) }.isLove)

        detail.tap(R.id.ll_coupon)
        tap(popup(), "立即领取")
        see("the coupon drawn") { toast() == "领取成功" }

        detail.tap(R.id.iv_share)
        // The share popup is checked through Robolectric's latest popup window before its QQ
        // option is tapped.
        see("the share popup") { shadowOf(app).latestPopupWindow?.isShowing == true }
        popup().findViewById<View>(R.id.tv_qq).performClick()
        // Tapping QQ ends with the 取消分享 toast.
        assertEquals("取消分享", toast())

        detail.tap(R.id.tv_reply_more)
        val comments = next()
        assertTrue(comments is BuyCommentActivity)
        see("the comments") { shown(comments.window.decorView).contains("老师很专业") }

        detail.tap(R.id.tv_add_cart)
        // The add-to-cart popup reuses tv_btn; its label shows which action the button will take.
        assertEquals("加入购物车", popup().findViewById<TextView>(R.id.tv_btn).text.toString())
        popup().findViewById<View>(R.id.tv_btn).performClick()
        see("added to the cart") { toast() == "加入购物车成功" }
        // The cart is grouped by store, so the item is searched for in each store's cartList.
        assertTrue(ok<List<CartStoreBean>> { cartItemList(it) }.any { s -> s.cartList!!.any { it.title == "茶艺体验" } })

        detail.tap(R.id.tv_buy)
        // The same popup button, opened from tv_buy, leads to order confirmation instead of the
        // cart.
        popup().findViewById<View>(R.id.tv_btn).performClick()
        val order = next()
        assertTrue(order is StoreOrderAddActivity)
        assertTrue(shown(order.window.decorView).containsAll(listOf("确认订单", "江湖客的茶馆", "茶艺体验")))
    }

    /** A merchant's page from an item: its items, follow and unfollow. */
    @Test
    fun merchantPage() {
        login()
        val detail = itemDetail("茶艺体验")
        detail.tap(R.id.ll_store)
        val store = next()
        assertTrue(store is StoreItemActivity)
        see("the store") { shown(store.window.decorView).contains("江湖客的茶馆") }
        val rv = store.findViewById<RecyclerView>(R.id.rv)
        row(rv, 0)
        assertTrue(shown(rv).contains("茶艺体验"))
        // The store's list holds only its own items, so 民宿一晚 is missing.
        assertFalse(shown(rv).contains("民宿一晚"))
        assertEquals("+ 关注", store.text(R.id.tv_option))
        store.tap(R.id.tv_option)
        see("followed") { store.text(R.id.tv_option) == "取消关注" }
        // Following adds store 1 to a list that already held store 2, so store 1 is this merchant.
        assertEquals(listOf(1, 2), ok<PageModel<StoreBean>> { focusStoreList(1, it) }.records.map { it.id }.sorted())
        store.tap(R.id.tv_option)
        see("unfollowed") { store.text(R.id.tv_option) == "+ 关注" }
        // Unfollowing removes store 1 and leaves only the earlier follow, store 2.
        assertEquals(listOf(2), ok<PageModel<StoreBean>> { focusStoreList(1, it) }.records.map { it.id })
    }
}
