package com.pelretra.yuejianghu.services

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.support.v7.widget.RecyclerView
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.module.jingdong.JdDetailActivity
import com.pelretra.yuejianghu.module.jingdong.JdGoods
import com.pelretra.yuejianghu.module.pinduoduo.PddDetailActivity
import com.pelretra.yuejianghu.module.pinduoduo.PddGoods
import com.pelretra.yuejianghu.module.taobao.TbDetailActivity
import com.pelretra.yuejianghu.module.taobao.TbGoods
import com.pelretra.yuejianghu.network.PageModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Taobao, JD and Pinduoduo goods from the mall tab's entrances. */
class AffiliateTest : ServicesTest() {

    /** Logs in, opens the [entrance]'s home, checks its type tabs and collects the second goods of the first list from its detail. */
    private fun collectSecond(entrance: String, types: List<String>, title: String): Activity {
        login()
        val home = channel(entrance)
        see("the types") { shown(home.findViewById(R.id.tab)).containsAll(types) }
        val list = page(home.findViewById(R.id.vp)).findViewById<RecyclerView>(R.id.rv)
        val second = row(list, 1)
        assertTrue(shown(second).any { it.contains(title) })
        second.performClick()
        later()
        val detail = next()
        see("the goods") { shown(detail.window.decorView).any { it.contains(title) } }
        assertEquals("收藏", detail.text(R.id.tv_love))
        detail.tap(R.id.tv_love)
        see("collected") { detail.text(R.id.tv_love) == "已收藏" }
        return detail
    }

    /** Taobao goods: types, list, detail, collect; opening Taobao reports the Baichuan stand-in's failure. */
    @Test
    fun taobaoGoods() {
        val detail = collectSecond("淘宝", listOf("精选", "女装", "美食"), "淘宝好物二")
        assertTrue(detail is TbDetailActivity)
        assertEquals(listOf(1001L, 1002L), ok<PageModel<TbGoods>> { collectTbList(1, it) }.records.map { it.item_id }.sorted())
        detail.tap(R.id.tv_buy)
        assertEquals("Taobao login not available", toast())
    }

    /** JD goods: types, list, detail, collect; the Kepler stand-in has no JD app to open. */
    @Test
    fun jdGoods() {
        val detail = collectSecond("京东", listOf("精选", "数码", "家电"), "京东好物二")
        assertTrue(detail is JdDetailActivity)
        assertEquals(listOf(2001L, 2002L), ok<PageModel<JdGoods>> { collectJdList(1, it) }.records.map { it.skuId }.sorted())
        detail.tap(R.id.tv_buy)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    /** Pinduoduo goods: types, list, detail at the group price after the coupon, collect; buying opens the PDD app by the server's schema URL. */
    @Test
    fun pddGoods() {
        val detail = collectSecond("拼多多", listOf("精选", "百货", "水果"), "拼多多好物二")
        assertTrue(detail is PddDetailActivity)
        assertEquals("16.90", detail.text(R.id.tv_sell_price)) // group price 19.90 less the 3.00 coupon
        assertEquals(listOf("pdd-1", "pdd-2"), ok<PageModel<PddGoods>> { collectPddList(1, it) }.records.map { it.goodsSign }.sorted())
        detail.tap(R.id.tv_buy)
        assertEquals("未安装拼多多", toast())
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.xunmeng.pinduoduo" })
        detail.tap(R.id.tv_buy)
        var open: Intent? = null
        see("the PDD app opened") { shadowOf(app).nextStartedActivity?.also { open = it } != null }
        assertEquals(Intent.ACTION_VIEW, open!!.action)
        assertEquals(System.getProperty("yuejianghu.base_url") + "files/pic.png", open!!.dataString)
    }
}
