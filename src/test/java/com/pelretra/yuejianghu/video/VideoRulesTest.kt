/*
 * Checks the guards around the video features against the stub server. It covers actions that need
 * a login, the input the gift, comment and publish screens require, the music picker's types and
 * paging, the missing follow button on one's own video, and the one-time watch reward and private
 * videos checked through direct API calls. The UI tests drive screens and then confirm through the
 * API that nothing changed on the server. musicListPagesPastAFullFirstPage restarts the stub
 * server on a modified copy of its data.
 */
package com.pelretra.yuejianghu.video

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import com.google.gson.JsonParser
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.bean.CommentBean
import com.pelretra.yuejianghu.module.SystemParamBean
import com.pelretra.yuejianghu.module.client.login.LoginRegisterActivity
import com.pelretra.yuejianghu.module.video.VideoPublishActivity
import com.pelretra.yuejianghu.module.video.bean.VideoBean
import com.pelretra.yuejianghu.network.PageModel
import com.pelretra.yuejianghu.network.SimpleResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.io.File
import java.nio.file.Files

/** The rules the video jobs rest on: login first, required input, own videos. */
class VideoRulesTest : VideoTest() {

    @Test
    fun loggedOutUserIsSentToLogin() {
        // The feed is opened with null, the logged-out case this test covers.
        val page = row(feed(null), 0)
        // next is read after each tap, so each of the four actions is shown to open the login
        // screen on its own.
        for (id in listOf(R.id.ll_like, R.id.iv_focus, R.id.ll_present, R.id.ll_share)) {
            page.tap(id)
            assertTrue(next() is LoginRegisterActivity)
        }
        page.tap(R.id.ll_comment)
        see("the comments") { shown() != null }
        popup().tap(R.id.tv_input)
        assertTrue(next() is LoginRegisterActivity)
        // Video 1's love count is still 5, so no like reached the server.
        assertEquals(5, ok<PageModel<VideoBean>> { videoRecommendList(1, it) }.records.first { it.id == 1 }.loveCount)
    }

    @Test
    fun giftAndCommentNeedInput() {
        val page = row(feed(), 0)
        page.tap(R.id.ll_present)
        see("the gift panel") { shown() != null }
        popup().tap(R.id.tv_send)
        assertEquals("请选择礼物", toast())
        // With no gift chosen, the panel stays open.
        assertTrue(shown() != null)

        // The panel's blank area is tapped to leave the gift panel before the comment popup is
        // opened.
        popup().tap(R.id.v_blank)
        page.tap(R.id.ll_comment)
        val comments = popup()
        comments.tap(R.id.tv_input)
        val add = popup()
        // A comment made only of spaces is refused: the input popup stays shown and the server
        // still has 2 comments.
        add.findViewById<EditText>(R.id.et).setText("   ")
        add.tap(R.id.tv_add)
        later(500)
        assertTrue(shown() == add)
        assertEquals(2, ok<PageModel<CommentBean>> { videoCommentList(1, 1, it) }.total)
    }

    @Test
    fun publishNeedsTextAndChannel() {
        login()
        val publish = screen(VideoPublishActivity::class.java, Intent(app, VideoPublishActivity::class.java).putExtra("from", 2))
        see("the channels") { texts(publish).contains("美食") }
        publish.tapText("发布")
        // Text is checked before the channel, so the two toasts come in this order.
        assertEquals("输入内容", toast())
        publish.type(R.id.et, "湖边散步")
        publish.tapText("发布")
        assertEquals("选择频道", toast())
        // Neither refusal starts an activity.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    /** The music picker starts on the hot list; a tap on a type lists that type's music. */
    @Test
    fun musicTypeListsItsMusic() {
        val picker = musicPicker()
        see("the hot music") { texts(picker).containsAll(listOf("轻音乐", "江南")) }
        picker.tapText("轻音乐")
        see("the light music") { texts(picker).contains("夜曲") && !texts(picker).contains("江南") }
    }

    /** 21 hot tracks: the first page shows 20 (under the types header), scrolling to the end loads the 21st. */
    @Test
    fun musicListPagesPastAFullFirstPage() {
        val dir = Files.createTempDirectory("stub")
        val data = JsonParser.parseString(File("stubs/server/data.json").readText()).asJsonObject
        val music = data.getAsJsonObject("store").getAsJsonArray("music")
        val hot = music.map { it.asJsonObject }.filter { it["isHot"].asInt == 1 }
        // Pads the hot list to 21 tracks by copying the first hot track with id 100+i and name 曲i.
        // For example, with 3 hot tracks, ids 103 to 120 are added.
        for (i in hot.size until 21) music.add(hot[0].deepCopy().apply { addProperty("id", 100 + i); addProperty("name", "曲$i") })
        File(dir.toFile(), "data.json").writeText(data.toString())
        // The files folder is linked, not copied, so file URLs serve the same media.
        Files.createSymbolicLink(dir.resolve("files"), File("stubs/server/files").absoluteFile.toPath())
        server.stop()
        server = StubServer(dir)
        // The app reads the new base URL for the rest of this test.
        System.setProperty("yuejianghu.base_url", server.start())

        val rv = musicPicker().findViewById<RecyclerView>(R.id.rv)
        // 21 items on the first load means the types header plus 20 tracks; the 21st track arrives
        // only after scrolling, making 22.
        see("the first page") { rv.adapter?.itemCount == 21 }
        rv.smoothScrollToPosition(20)
        see("the 21st track") { rv.adapter!!.itemCount == 22 }
    }

    @Test
    fun ownVideoHasNoFollowButton() {
        val rv = feed()
        // Row 1 is another maker's video and shows the follow button; row 2 is the logged-in
        // user's own video.
        assertEquals(View.VISIBLE, swipeTo(rv, 1).findViewById<View>(R.id.iv_focus).visibility)
        val own = swipeTo(rv, 2)
        assertEquals("我的第一个视频", own.text(R.id.tv_content))
        assertEquals(View.GONE, own.findViewById<View>(R.id.iv_focus).visibility)
    }

    /**
     * The watch reward is paid once: playCoin to the viewer, parentPlayCoin to the viewer's inviter.
     * A video published as private holds what was sent (and its music) and stays out of the public lists.
     */
    @Test
    fun watchRewardOnceAndPrivateVideos() {
        login("13800000002")
        // User 2's first finishPlay leaves 200 coins and sets isFinishPlay; a second call fails
        // with the already-claimed message.
        ok<SimpleResponse> { finishPlay(it) }
        assertEquals(200, me().jhCoin)
        assertEquals(1, ok<SystemParamBean> { systemParamGet(it) }.isFinishPlay)
        assertEquals("已经领取过观看奖励", failure<SimpleResponse> { finishPlay(it) })
        ok<SimpleResponse> { videoAdd("video.mp4", "杭州市", "c.png", "9", "只给自己看", "30.2", "120.1", "浙江省", "3", "3", null, null, null, "3", it) }
        val mine = ok<PageModel<VideoBean>> { myVideoList(1, it) }.records.first()
        // The private video read back through the API keeps the text, the music name and the
        // maker's nickname.
        assertEquals(listOf("只给自己看", "夜曲", "山水之间"), listOf(mine.introduction, mine.musicName, mine.nickname))
        // The private video is absent from both the list queried with "3" and the recommend list.
        assertTrue(ok<PageModel<VideoBean>> { videoList(null, null, null, "3", 1, it) }.records.none { it.id == mine.id })
        assertTrue(ok<PageModel<VideoBean>> { videoRecommendList(1, it) }.records.none { it.id == mine.id })
        // The default login's balance is expected at 600 after user 2's reward, which is the
        // inviter's parentPlayCoin share.
        assertEquals(600, login().jhCoin)
    }
}
