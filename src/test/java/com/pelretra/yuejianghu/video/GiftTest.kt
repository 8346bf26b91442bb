/*
 * Sends gifts from the first feed video's gift panel and checks the balance, the video's present
 * count and the panel's reuse. The user starts with 500 coins; the flower takes the balance to
 * 499, so the 500-coin castle then fails. The same panel then leads to the wallet and to recharge.
 */
package com.pelretra.yuejianghu.video

import android.support.v4.view.ViewPager
import android.view.View
import android.widget.GridView
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.module.client.RechargeActivity
import com.pelretra.yuejianghu.module.client.WalletActivity
import com.pelretra.yuejianghu.module.video.bean.VideoBean
import com.pelretra.yuejianghu.network.PageModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Send a gift to a video's maker; a gift dearer than the coins left fails, and recharge leads to RechargeActivity. */
class GiftTest : VideoTest() {

    @Test
    fun sendAGiftThenRecharge() {
        val page = row(feed(), 0)
        assertEquals("5", page.text(R.id.tv_present))
        page.tap(R.id.ll_present)
        see("the gift panel shown") { shown() != null }
        val gifts = popup()
        see("the gift panel") { gifts.text(R.id.tv_coin) == "500" }
        pick(gifts, R.id.rb_hot, "鲜花")
        gifts.tap(R.id.tv_send)
        see("the gift sent") { page.text(R.id.tv_present) == "6" }
        assertEquals(499, me().jhCoin)
        assertEquals(6, ok<PageModel<VideoBean>> { videoRecommendList(1, it) }.records.first { it.id == 1 }.presentCount)

        // the castle costs 500 coins, one more than is left
        page.tap(R.id.ll_present)
        // After a send, a new panel is expected, so the wait requires a popup different from the
        // first.
        see("a new gift panel") { shown().let { it != null && it != gifts } }
        val again = popup()
        see("the panel with the new balance") { again.text(R.id.tv_coin) == "499" }
        pick(again, R.id.rb_rich, "城堡")
        again.tap(R.id.tv_send)
        see("the refusal") { toast() == "金币不足" }
        assertEquals(499, me().jhCoin)
        // The refused send changes neither the balance nor the count on the page.
        assertEquals("6", page.text(R.id.tv_present))

        page.tap(R.id.ll_present)
        // With no send since the last panel opened, tapping again shows that same panel.
        assertEquals(again, popup())
        again.tap(R.id.tv_recharge)
        val wallet = next()
        assertTrue(wallet is WalletActivity)
        // The tap is repeated inside the wait, because the recharge row starts an activity only
        // once the wallet has loaded.
        see("the wallet loaded") { wallet.tap(R.id.ll_recharge); shadowOf(app).peekNextStartedActivity() != null }
        assertTrue(next() is RechargeActivity)
    }

    /** Taps the panel's [tab] and the gift named [name] on it. */
    private fun pick(panel: View, tab: Int, name: String) {
        panel.tap(tab)
        val vp = panel.findViewById<ViewPager>(R.id.vp)
        // The ViewPager can hold several grids; the one listing [name] is the one tapped.
        see("the gift $name") { (0 until vp.childCount).any { textsIn(vp.getChildAt(it)).contains(name) } }
        val grid = (0 until vp.childCount).map { vp.getChildAt(it) }.first { it is GridView && textsIn(it).contains(name) }
        tapIn(grid, name)
    }
}
