/*
 * These tests browse videos by channel and by followed users, and list videos that use the same
 * music. Each starts from the video feed and opens the next screen with next(). It then compares a
 * list's titles, taken in adapter order, with what the server data should give. Tapping a listed
 * video must open the player on that same video at the matching position. The sameMusicVideos test
 * also checks that the music is downloaded and passed to the recorder. Finishing a recording must
 * hand the clip to the editor with music replacement allowed.
 */
package com.pelretra.yuejianghu.video

import android.support.v7.widget.RecyclerView
import android.view.View
import com.pelretra.yuejianghu.MUSIC_PATH
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.module.video.SameMusicActivity
import com.pelretra.yuejianghu.module.video.VideoEditActivity
import com.pelretra.yuejianghu.module.video.VideoFocusActivity
import com.pelretra.yuejianghu.module.video.VideoListFragment
import com.pelretra.yuejianghu.module.video.VideoMainActivity
import com.pelretra.yuejianghu.module.video.VideoPlayActivity
import com.pelretra.yuejianghu.module.video.VideoRecordActivity
import com.pelretra.yuejianghu.module.video.VideoTabFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

/** Videos by channel and by followed users, played as a list; videos that use the same music. */
class BrowseTest : VideoTest() {

    @Test
    fun browseByChannelAndFollowed() {
        feed()
        val tab = main.supportFragmentManager.fragments.first { it is VideoTabFragment }.view!!
        tab.tap(R.id.tv_city)
        val channels = next() as VideoMainActivity
        see("the channels") { texts(channels).containsAll(listOf("附近", "精选", "美食", "旅行")) }
        channels.tapText("精选")
        // Every one of the four videos carries the featured flag, so all four must appear.
        see("every video featured") { titles(shownList(channels)).size == 4 }
        channels.tapText("美食")
        val food = shownList(channels)
        // The comparison depends on order, so titles must return rows sorted by adapter position.
        see("the food channel") { titles(food) == listOf("西湖边的早餐", "我的第一个视频") }
        row(food, 1).performClick()
        val play = next() as VideoPlayActivity
        val pager = play.findViewById<RecyclerView>(R.id.rv_video)
        // The player opens on the tapped position, so a view holder at position 1 must exist
        // before its text is read.
        see("the chosen video playing") { pager.findViewHolderForAdapterPosition(1) != null }
        assertEquals("我的第一个视频", row(pager, 1).text(R.id.tv_content))

        tab.tap(R.id.tv_focus)
        val focus = next() as VideoFocusActivity
        val followed = focus.findViewById<RecyclerView>(R.id.rv)
        see("the followed users' videos") { titles(followed) == listOf("西湖边的早餐", "古镇夜色") }
        row(followed, 1).performClick()
        val play2 = next() as VideoPlayActivity
        assertEquals("古镇夜色", row(play2.findViewById(R.id.rv_video), 1).text(R.id.tv_content))
    }

    @Test
    fun sameMusicVideos() {
        val page = row(feed(), 0)
        page.tap(R.id.tv_shot)
        val same = next() as SameMusicActivity
        assertEquals("江南", same.text(R.id.tv_name))
        // own reads tv_count from the activity's whole view tree.
        assertEquals("5人使用", own(same.window.decorView, R.id.tv_count))
        val rv = same.findViewById<RecyclerView>(R.id.rv)
        see("the videos with this music") { rv.adapter!!.itemCount == 2 }
        row(rv, 1).performClick()
        val play = next() as VideoPlayActivity
        assertEquals("我的第一个视频", row(play.findViewById(R.id.rv_video), 1).text(R.id.tv_content))

        // use this music: it is downloaded and the recorder opens with it
        same.tap(R.id.iv_add)
        val record = next() as VideoRecordActivity
        val music = File(MUSIC_PATH, "1.mp3")
        // The recorder must get the downloaded file's full path in its "music" extra.
        assertEquals(music.absolutePath, record.intent.getStringExtra("music"))
        assertTrue(music.length() > 0)
        // a clip recorded to it goes to the editor as one whose music may be replaced
        record.tapText("录制")
        // Recording needs about six seconds of queued work before "完成" can finish it.
        later(6000)
        record.tapText("完成")
        assertTrue((next() as VideoEditActivity).intent.getBooleanExtra("canReplaceMusic", false))
    }

    private fun shownList(channels: VideoMainActivity): RecyclerView =
        channels.supportFragmentManager.fragments.filterIsInstance<VideoListFragment>().first { it.userVisibleHint }
            .view!!.findViewById(R.id.rv)

    private fun titles(rv: RecyclerView): List<String> =
        (0 until rv.childCount).map { rv.getChildAt(it) }.sortedBy { rv.getChildAdapterPosition(it) }
            .map { it.findViewById<android.widget.TextView>(R.id.tv_title).text.toString() }
}
