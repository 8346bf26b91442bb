/*
 * Browses the mall home and the screens its tiles and entrances open, checking the titles each
 * list shows. mallHome() is the common start point; follow picks up each opened activity and
 * row(...) is called for the last expected index before the rows are read. The same three goods
 * come back in the recommended, new, hot and same-city lists, and category pages narrow them down.
 * The self-run mall gets one tab per recommended type next to 推荐.
 */
package com.pelretra.yuejianghu.mall

import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.module.buy.BuyTypeActivity
import com.pelretra.yuejianghu.module.buy.shop.GoodsDetailActivity
import com.pelretra.yuejianghu.module.buy.shop.GoodsListActivity
import com.pelretra.yuejianghu.module.buy.shop.GoodsOwnActivity
import com.pelretra.yuejianghu.module.buy.shop.ShopSettledActivity
import com.pelretra.yuejianghu.module.buy.store.ItemListActivity
import com.pelretra.yuejianghu.module.buy.store.StoreHomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The mall home, its goods lists, the categories and the self-run mall home. */
class MallBrowseTest : MallTest() {

    /** The mall tab shows banner, channel entrances and goods pages; the shop tile opens the settled shops. */
    @Test
    fun mallTab() {
        val buy = mallHome()
        assertEquals(1, buy.findViewById<ViewPager>(R.id.banner).adapter!!.count)
        // Row 4 is asked for first, so the read that follows can see all five entrances.
        row(buy.findViewById(R.id.rv), 4)
        val entrances = rows(buy.findViewById(R.id.rv))
        assertEquals(listOf("自营商城", "本地服务", "淘宝", "京东", "拼多多"), entrances)
        val recommend = page(buy.findViewById(R.id.vp)).findViewById<RecyclerView>(R.id.rv)
        row(recommend, 2)
        assertEquals(listOf("龙井茶", "竹编篮子", "桂花糕"), titles(recommend))
        tap(buy.findViewById(R.id.ll_cheap))
        // ll_cheap switches the goods pager to page index 2, and that page's list is then read.
        assertEquals(2, buy.findViewById<ViewPager>(R.id.vp).currentItem)
        val cheap = page(buy.findViewById(R.id.vp)).findViewById<RecyclerView>(R.id.rv)
        row(cheap, 0)
        assertTrue(titles(cheap).contains("桂花糕"))

        tap(buy.findViewById(R.id.iv_shop))
        val settled = follow(ShopSettledActivity::class.java)
        val shops = settled.findViewById<RecyclerView>(R.id.rv)
        row(shops, 1)
        assertTrue(rows(shops).containsAll(listOf("江湖客的小店", "山水好物")))
    }

    /** The new, hot and same-city tiles open their lists of goods on the shelf; a row opens the goods. */
    @Test
    fun goodsLists() {
        // The device location is set before the home opens, so the same-city list can show 杭州市 in
        // tv_option.
        locateDevice(30.2741, 120.1551, "浙江省", "杭州市")
        val buy = mallHome()
        // Each tile is tapped on the same home screen; list.finish() at the end of each pass
        // closes the list before the next tile.
        for ((tile, title) in listOf(R.id.iv_new to "新品推荐", R.id.iv_hot to "热品爆卖", R.id.iv_city to "同城商品")) {
            tap(buy.findViewById(tile))
            val list = follow(GoodsListActivity::class.java)
            assertEquals(title, list.findViewById<TextView>(R.id.tv_title).text.toString())
            val rv = list.findViewById<RecyclerView>(R.id.rv)
            row(rv, 2)
            assertEquals(listOf("龙井茶", "竹编篮子", "桂花糕"), titles(rv))
            assertEquals(View.GONE, list.findViewById<View>(R.id.tv_empty).visibility)
            // Only the same-city pass checks the city and opens a row; row 1 is 竹编篮子, the name the
            // detail screen must show.
            if (title == "同城商品") {
                assertEquals("杭州市", list.findViewById<TextView>(R.id.tv_option).text.toString())
                tap(row(rv, 1))
                val detail = follow(GoodsDetailActivity::class.java)
                assertTrue(settle { detail.findViewById<TextView>(R.id.tv_name).text.toString() == "竹编篮子" })
            }
            list.finish()
        }
    }

    /** All categories (from the self-run mall and the services home) open the goods or service list of one. */
    @Test
    fun categories() {
        tapText(row(mallHome().findViewById(R.id.rv), 0), "自营商城")
        val own = follow(GoodsOwnActivity::class.java)
        tap(own.findViewById(R.id.iv_all))
        val types = follow(BuyTypeActivity::class.java)
        val left = types.findViewById<RecyclerView>(R.id.rv_left)
        val right = types.findViewById<RecyclerView>(R.id.rv_right)
        row(left, 1)
        assertEquals(listOf("商品一级1", "商品一级2"), rows(left))
        row(right, 2)
        // Second-level types appear as header rows in dashes, followed by their third-level types.
        assertTrue(rows(right).containsAll(listOf("——  商品二级11  ——", "商品三级101", "商品三级102")))
        // Tapping a left-side type reloads the right side, so each switch is awaited with settle
        // before the next tap.
        tapText(left, "商品一级2")
        assertTrue(settle { textsIn(right).contains("商品三级201") })
        tapText(left, "商品一级1")
        assertTrue(settle { textsIn(right).contains("商品三级101") })
        tapText(right, "商品三级101")
        val goods = follow(GoodsListActivity::class.java)
        assertEquals("商品三级101", goods.findViewById<TextView>(R.id.tv_title).text.toString())
        val rv = goods.findViewById<RecyclerView>(R.id.rv)
        row(rv, 1)
        assertEquals(listOf("龙井茶", "桂花糕"), titles(rv))

        // mallHome() is called again; the service categories come from the entrance in row 1
        // rather than row 0.
        tapText(row(mallHome().findViewById(R.id.rv), 1), "本地服务")
        val storeHome = follow(StoreHomeActivity::class.java)
        tap(storeHome.findViewById(R.id.iv_all))
        val itemTypes = follow(BuyTypeActivity::class.java)
        val itemRight = itemTypes.findViewById<RecyclerView>(R.id.rv_right)
        row(itemRight, 2)
        tapText(itemRight, "服务三级101")
        val items = follow(ItemListActivity::class.java)
        assertEquals("服务三级101", items.findViewById<TextView>(R.id.tv_title).text.toString())
        val itemRv = items.findViewById<RecyclerView>(R.id.rv)
        row(itemRv, 0)
        assertTrue(rows(itemRv).contains("茶艺体验"))
        // The service list is filtered by the chosen type, so 茶艺体验 is listed and 民宿一晚 is not.
        assertFalse(rows(itemRv).contains("民宿一晚"))
    }

    /** The self-run mall's entrance opens it with a recommended page and a page per recommended type. */
    @Test
    fun selfRunMall() {
        tapText(row(mallHome().findViewById(R.id.rv), 0), "自营商城")
        val own = follow(GoodsOwnActivity::class.java)
        val tab = own.findViewById<View>(R.id.tab)
        // Tab titles may arrive after the screen opens, so settle waits for them.
        assertTrue(settle { textsIn(tab).containsAll(listOf("推荐", "推荐1", "推荐2")) })
        val recommend = pageList(own)
        row(recommend, 2)
        assertEquals(listOf("龙井茶", "竹编篮子", "桂花糕"), titles(recommend))
        tapText(tab, "推荐1")
        // Tapping the 推荐1 tab moves the pager to index 1, and pageList then reads that page's
        // list.
        assertEquals(1, own.findViewById<ViewPager>(R.id.vp).currentItem)
        val type = pageList(own)
        row(type, 1)
        assertEquals(listOf("龙井茶", "桂花糕"), titles(type))
    }
}
