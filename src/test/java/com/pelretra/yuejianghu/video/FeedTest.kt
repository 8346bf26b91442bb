/*
 * Checks the home feed against the stub server's seeded videos, reading row views for their texts
 * and the API for the state the screen changed. watchTheFeed plays the first page, waits out the
 * 30 s countdown, checks the coin balance, then scrolls to the end. likeFollowShareDownload works
 * on the second row and confirms each action through the matching server list.
 */
package com.pelretra.yuejianghu.video

import android.view.View
import com.pelretra.yuejianghu.BaseApplication
import com.pelretra.yuejianghu.DOWNLOAD_PATH
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.module.client.bean.UserBean
import com.pelretra.yuejianghu.module.video.bean.VideoBean
import com.pelretra.yuejianghu.network.PageModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The recommended feed on the home tab, and like/follow/share/download a video. */
class FeedTest : VideoTest() {

    /** The first page shows and plays; 30 s of watching credit the reward once; a swipe to the end asks for page 2. */
    @Test
    fun watchTheFeed() {
        val rv = feed()
        val first = row(rv, 0)
        assertEquals("西湖边的早餐", first.text(R.id.tv_content))
        assertEquals("@山水之间", first.text(R.id.tv_nickname))
        assertEquals("江南", first.text(R.id.tv_music))
        val countdown = main.findViewById<View>(R.id.fl_countdown)
        see("the watch countdown") { countdown.isShown }
        later(30000)
        assertFalse(countdown.isShown)
        see("the reward credited") { BaseApplication.baseApplication.userBean!!.jhCoin == 600 }

        rv.smoothScrollToPosition(3)
        // Reaching index 3 asks for the next page, and the empty answer brings up the end-of-feed
        // toast.
        see("the last video and the end of the feed") { toast() == "没有更多了" }
        assertEquals("古镇夜色", row(rv, 3).text(R.id.tv_content))
        // Another 30 s on a different video must not pay again: the countdown stays hidden and the
        // balance stays at 600.
        later(30000)
        assertFalse(countdown.isShown)
        assertEquals(600, me().jhCoin)
    }

    /** On the second video, like and unlike it, follow its maker, share it (cancelled) and download it. */
    @Test
    fun likeFollowShareDownload() {
        val rv = feed()
        val page = swipeTo(rv, 1)
        assertEquals("8", page.text(R.id.tv_like))
        page.tap(R.id.ll_like)
        see("liked") { page.text(R.id.tv_like) == "9" }
        // Video 2 is in the server's collect list only while it is liked, matching the count going
        // 8 → 9 → 8.
        assertTrue(ok<PageModel<VideoBean>> { collectVideoList(1, it) }.records.any { it.id == 2 })
        page.tap(R.id.ll_like)
        see("unliked") { page.text(R.id.tv_like) == "8" }
        assertTrue(ok<PageModel<VideoBean>> { collectVideoList(1, it) }.records.none { it.id == 2 })

        page.tap(R.id.iv_focus)
        see("followed") { page.findViewById<View>(R.id.iv_focus).visibility == View.GONE }
        // The follow is checked on user 3's record and through the followed feed, which must now
        // hold video 2.
        assertEquals(1, ok<UserBean> { clientInfoGet(3, it) }.isFocus)
        assertTrue(ok<PageModel<VideoBean>> { videoFocusList(1, it) }.records.any { it.id == 2 })

        page.tap(R.id.ll_share)
        see("the share sheet") { shown() != null }
        popup().tap(R.id.tv_wx)
        // The WeChat target ends in the cancel toast here; the sheet is then opened again for the
        // download.
        see("the share cancelled") { toast() == "取消分享" }
        page.tap(R.id.ll_share)
        popup().tap(R.id.tv_download)
        see("the download saved") { toast() == "保存在/YueJiangHu/Download/目录下" }
        // The saved file's name starts with the video id and an underscore.
        assertTrue(java.io.File(DOWNLOAD_PATH).listFiles()!!.any { it.name.startsWith("2_") && it.length() > 0 })
    }
}
