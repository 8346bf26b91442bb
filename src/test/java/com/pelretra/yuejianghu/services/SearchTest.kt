/*
 * Searches from the mall tab and checks every result tab, then the search history. The history
 * screen lists hot words and records each keyword; the result screen re-runs the search through
 * `search`, and `tabShows` switches tabs and waits for the expected titles. Keywords are changed
 * between groups of tabs, so each group is checked against its own query.
 */
package com.pelretra.yuejianghu.services

import android.app.Activity
import android.view.View
import android.widget.GridView
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.module.client.bean.UserBean
import com.pelretra.yuejianghu.module.search.SearchHistoryActivity
import com.pelretra.yuejianghu.module.search.SearchResultActivity
import com.pelretra.yuejianghu.network.PageModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Search everything from the mall tab. */
class SearchTest : ServicesTest() {

    /** What the result tab [tab] shows once loaded: it holds [titles]. */
    private fun tabShows(result: Activity, tab: String, vararg titles: String): View {
        // The tab is picked by its label, and its page is then taken from the view pager.
        tap(result.findViewById(R.id.tab), tab)
        val page = page(result.findViewById(R.id.vp))
        // Each title only has to be contained in some shown text, and the wait lasts until every
        // title is found.
        see("$tab shows ${titles.toList()}") { titles.all { t -> shown(page).any { it.contains(t) } } }
        return page
    }

    private fun search(result: Activity, keyword: String) {
        result.type(R.id.et, keyword)
        result.tap(R.id.tv_search)
    }

    /** Hot words and history, then every result tab, following a post's author, and clearing the history. */
    @Test
    fun searchEverything() {
        login()
        mallTab().findViewById<View>(R.id.ll_search).performClick()
        later()
        val history = next()
        assertTrue(history is SearchHistoryActivity)
        see("the hot words") { shown(history.findViewById(R.id.fl_hot)) == listOf("龙井茶", "民宿", "西湖") }
        history.type(R.id.et, "茶")
        history.tap(R.id.tv_search)
        val result = next()
        assertTrue(result is SearchResultActivity)
        tabShows(result, "商品", "龙井茶")
        tabShows(result, "服务", "茶艺体验")
        tabShows(result, "附近店", "江湖客的茶馆")
        // Searching again from the result screen changes the query that the later tabs load.
        search(result, "江湖")
        tabShows(result, "视频", "江湖客")
        tabShows(result, "商铺", "江湖客的小店")
        tabShows(result, "用户", "江湖客", "山水之间", "小城故事")
        search(result, "好物")
        tabShows(result, "淘宝", "淘宝好物一", "淘宝好物二")
        tabShows(result, "京东", "京东好物一", "京东好物二")
        tabShows(result, "拼多多", "拼多多好物一", "拼多多好物二")
        search(result, "山里")
        val posts = tabShows(result, "悦信", "小城故事", "+关注")
        // The follow button is found by its label inside the posts page, and the followed state is
        // then checked both on screen and on the server.
        tap(posts, "+关注")
        see("followed") { shown(posts).contains("已关注") }
        assertTrue(ok<PageModel<UserBean>> { focusClientList(1, it) }.records.any { it.nickname == "小城故事" })

        val words = history.findViewById<GridView>(R.id.gv)
        // The history screen, still open underneath, lists the four keywords newest first: 山里, 好物,
        // 江湖, 茶.
        assertEquals(listOf("山里", "好物", "江湖", "茶"), (0 until words.adapter.count).map { words.adapter.getItem(it) })
        history.tap(R.id.iv_clear)
        // The clear button empties the adapter straight away, with no confirm step.
        assertEquals(0, words.adapter.count)
    }
}
