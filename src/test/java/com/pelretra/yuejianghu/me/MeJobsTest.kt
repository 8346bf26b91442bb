/*
 * These tests drive the "me" tab's pages for an account provided by MeTest: the dashboard, my
 * works, follows and favourites, history, what others gave me, and sign-in. Each page is opened
 * from the tab, its lists are read through pageList and rows, and edit mode is switched on with
 * tv_option. Items are then checked and deleted through a confirm dialog. After each deletion the
 * matching server list is read through ok to confirm its total is zero, so every deletion is
 * checked on both the screen and the server.
 */
package com.pelretra.yuejianghu.me

import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.module.buy.shop.GoodsSkuBean
import com.pelretra.yuejianghu.module.buy.shop.ShopBean
import com.pelretra.yuejianghu.module.client.bean.UserBean
import com.pelretra.yuejianghu.module.client.MyPresentActivity
import com.pelretra.yuejianghu.module.client.MyReplyActivity
import com.pelretra.yuejianghu.module.client.MyTopActivity
import com.pelretra.yuejianghu.module.client.PointActivity
import com.pelretra.yuejianghu.module.client.SignActivity
import com.pelretra.yuejianghu.module.client.WorksActivity
import com.pelretra.yuejianghu.module.video.bean.VideoBean
import com.pelretra.yuejianghu.network.PageModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Tests from the main screen's "me" tab. */
class MeJobsTest : MeTest() {

    /** The tab shows the user, their counts and the recommended goods. */
    @Test
    fun dashboard() {
        val tab = meTab()
        val shown = textsIn(tab)
        // The whole list of texts is the failure message, so a missing string shows what the tab
        // did display.
        assertTrue(shown.toString(), shown.containsAll(listOf("江湖客", "江湖号: 100001", "杭州市", "白羊座", "个性签名：行走江湖", "500", "100")))
        assertTrue(rows(tab.findViewById(R.id.rv)).isNotEmpty())
    }

    /** My works lists my own videos; edit mode deletes the checked one. */
    @Test
    fun myWorks() {
        val works = fromMe(R.id.ll_works) as WorksActivity
        val list = pageList(works)
        // row is called first so the list has loaded before itemCount is read.
        row(list, 0)
        assertEquals(1, list.adapter!!.itemCount)
        assertTrue(texts(works).contains("我的视频(1)"))
        // tv_option switches edit mode on, which makes the check boxes clickable.
        works.tap(R.id.tv_option)
        row(list, 0).findViewById<View>(R.id.iv_box).performClick()
        // The delete button is looked up in the current page and not in the activity's own views.
        page(works).tap(R.id.tv_delete)
        dialog().tap(R.id.tv_next)
        see("list emptied") { list.adapter!!.itemCount == 0 }
        assertTrue(texts(works).contains("我的视频(0)"))
        // The server's total must also reach zero, not only the adapter's count.
        assertEquals(0, ok<PageModel<VideoBean>> { myVideoList(1, it) }.total)
    }

    /** Each of the ten tabs lists what I follow or keep; edit mode removes all of a tab. */
    @Test
    fun favourites() {
        val focus = fromMe(R.id.ll_focus)
        // The list holds one entry per tab, in pager order; a null entry means that tab is visited
        // but its text is not checked.
        val kept = listOf("山水之间", "山水好物", "山水民宿", null, "小城故事", "龙井茶", "茶艺体验", "淘宝好物一", "京东好物一", "拼多多好物一")
        kept.forEachIndexed { i, text ->
            focus.findViewById<ViewPager>(R.id.vp).currentItem = i
            val shown = rows(pageList(focus))
            if (text != null) assertTrue("tab $i: $shown", shown.any { it.contains(text) })
        }
        focus.tap(R.id.tv_option)
        // Only tabs 0 and 5 are emptied; the two totals read at the end must both be zero
        // afterwards.
        for (i in listOf(0, 5)) {
            focus.findViewById<ViewPager>(R.id.vp).currentItem = i
            // Tapping box on the page is the step that lets a single delete clear the whole tab.
            page(focus).tap(R.id.box)
            page(focus).tap(R.id.tv_delete)
            dialog().tap(R.id.tv_next)
            see("tab $i emptied") { pageList(focus).adapter!!.itemCount == 0 }
        }
        assertEquals(0, ok<PageModel<UserBean>> { focusClientList(1, it) }.total)
        assertEquals(0, ok<PageModel<GoodsSkuBean>> { collectGoodsList(1, it) }.total)
    }

    /** Edit mode switched on before a tab has loaded shows that tab's check boxes once it loads. */
    @Test
    fun editBeforeTabsLoad() {
        val focus = fromMe(R.id.ll_focus)
        focus.tap(R.id.tv_option)
        // Tabs 0 and 3 are not checked here.
        for (i in listOf(1, 2, 4, 5, 6, 7, 8, 9)) {
            focus.findViewById<ViewPager>(R.id.vp).currentItem = i
            assertEquals("tab $i", View.VISIBLE, row(pageList(focus), 0).findViewById<View>(R.id.iv_box).visibility)
        }
        val history = fromMe(R.id.ll_history)
        history.tap(R.id.tv_option)
        history.findViewById<ViewPager>(R.id.vp).currentItem = 3
        // The same behaviour is checked on the history screen's tab 3, with edit mode turned on
        // before the switch.
        assertEquals(View.VISIBLE, row(pageList(history), 0).findViewById<View>(R.id.iv_box).visibility)
    }

    /** The six history tabs list what I viewed; edit mode removes the shops I viewed. */
    @Test
    fun history() {
        val history = fromMe(R.id.ll_history)
        val viewed = listOf("江湖客的小店", "江湖客的茶馆", null, "早餐推荐", "龙井茶", "茶艺体验")
        viewed.forEachIndexed { i, text ->
            history.findViewById<ViewPager>(R.id.vp).currentItem = i
            val shown = rows(pageList(history))
            if (text != null) assertTrue("tab $i: $shown", shown.any { it.contains(text) })
        }
        history.findViewById<ViewPager>(R.id.vp).currentItem = 0
        history.tap(R.id.tv_option)
        page(history).tap(R.id.box)
        page(history).tap(R.id.tv_delete)
        dialog().tap(R.id.tv_next)
        see("emptied") { pageList(history).adapter!!.itemCount == 0 }
        assertEquals(0, ok<PageModel<ShopBean>> { shopViewList(1, it) }.total)
    }

    /** The likes, comments and gifts others gave me. */
    @Test
    fun received() {
        val tab = meTab()
        tab.tap(R.id.ll_good)
        val top = next() as MyTopActivity
        assertTrue(rows(top.findViewById(R.id.rv)).contains("山水之间"))
        tab.tap(R.id.ll_reply)
        val reply = next() as MyReplyActivity
        // Unlike the other calls to rows, this one passes a second argument, 2.
        assertTrue(rows(reply.findViewById(R.id.rv), 2).containsAll(listOf("拍得好", "算我一个")))
        tab.tap(R.id.ll_present)
        val present = next() as MyPresentActivity
        assertTrue(rows(present.findViewById(R.id.rv)).contains("送我 鲜花 x3"))
    }

    /** A one-star user turns sign-in on, signs in, and the points list shows it. */
    @Test
    fun signIn() {
        // The string passed to meTab selects which account is logged in, and this test needs a
        // different account from the others.
        val tab = meTab("13800000002")
        tab.tap(R.id.iv_sign)
        val sign = next() as SignActivity
        see("sign info") { sign.text(R.id.tv_sign) == "点击签到" }
        sign.tap(R.id.tv_sign)
        // The first tap only asks to turn sign-in on; the dialog's confirm does it, and a second
        // tap then signs in.
        dialog().tap(R.id.tv_next)
        see("turned on") { toast() == "已开启" }
        sign.tap(R.id.tv_sign)
        see("signed") { sign.text(R.id.tv_sign) == "已签到" }
        assertEquals("签到成功", toast())
        // Signing in must also be recorded on the user returned by me().
        assertEquals(1, me().isSign)
        tab.tap(R.id.ll_point)
        val point = next() as PointActivity
        assertTrue(rows(point.findViewById<RecyclerView>(R.id.rv), 3).contains("签到"))
    }
}
