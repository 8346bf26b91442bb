/*
 * Covers the video-making path on a test device given a fake gallery: a real clip copied onto
 * external storage, and a content provider registered under the media store authority that returns
 * that clip as its only row. Each test drives the screens in order: recorder, gallery picker,
 * editor, music picker, then the publish screen with its cover, place and privacy pickers. It then
 * checks the result through intent extras, files on disk and the stub server's API. The setup runs
 * before each test, so the clip, the provider's path and the permissions are in place before any
 * screen opens.
 */
package com.pelretra.yuejianghu.video

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.support.v7.widget.RecyclerView
import android.widget.EditText
import android.widget.GridView
import com.aliyun.common.utils.StorageUtils
import com.jalnevo.ali.media.MediaInfo
import com.pelretra.yuejianghu.MUSIC_PATH
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.module.client.LocationPickActivity
import com.pelretra.yuejianghu.module.video.MediaActivity
import com.pelretra.yuejianghu.module.video.MusicMainActivity
import com.pelretra.yuejianghu.module.video.VideoCoverActivity
import com.pelretra.yuejianghu.module.video.VideoEditActivity
import com.pelretra.yuejianghu.module.video.VideoPublishActivity
import com.pelretra.yuejianghu.module.video.VideoRecordActivity
import com.pelretra.yuejianghu.module.video.bean.MusicBean
import com.pelretra.yuejianghu.module.video.bean.VideoBean
import com.pelretra.yuejianghu.network.PageModel
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.File
import java.net.URL

/** Record (or import from the gallery), choose music, edit and compose, publish. */
class CreateTest : VideoTest() {
    /** A clip in the device's gallery. */
    private val clip = File(Environment.getExternalStorageDirectory(), "DCIM/clip.mp4")

    /** The media store's answer: the one clip, a video of 6 s. */
    class Gallery : ContentProvider() {
        // Returning true reports the provider as loaded.
        override fun onCreate() = true
        // Every query gets the same single row, whatever its uri, selection or sort. MatrixCursor
        // fills columns in the projection's order and needs exactly as many values as columns, so
        // the caller's projection must list four columns: path, mime type, duration in ms, then a
        // long.
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply { addRow(arrayOf(path, "video/mp4", 6000, 1L)) }
        override fun getType(uri: Uri): String? = null
        // Writes are not supported: inserts return no uri, and deletes and updates report zero
        // rows.
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

        companion object {
            /**
             * Set by the setup before the provider is registered; it lives in the companion
             * object, so every instance reads the clip path of the current test.
             */
            var path = ""
        }
    }

    @Before
    fun device() {
        clip.parentFile!!.mkdirs()
        // The relative path resolves against the directory the tests run in; overwrite is true, so
        // a clip left by an earlier test is replaced.
        File("stubs/server/files/video.mp4").copyTo(clip, true)
        Gallery.path = clip.absolutePath
        // Registering under MediaStore.AUTHORITY routes the app's media queries to Gallery.
        Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        grantCameraAndStorage()
        // Recording also needs the microphone, on top of the camera and storage granted just
        // above.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
    }

    /** "+" opens the recorder; under 5 s finishing is refused, past 5 s the editor opens on the recorded clip. */
    @Test
    fun recordAClip() {
        feed()
        main.tap(R.id.iv_publish)
        popup().tap(R.id.tv_video)
        val record = next() as VideoRecordActivity
        record.tapText("录制")
        // 3.5 s of recording makes the timer show 00:03, short of the 5 s needed, so finishing is
        // refused.
        later(3500)
        assertTrue(texts(record).contains("00:03"))
        record.tapText("停止")
        record.tapText("完成")
        assertEquals("录制时间不足5秒", toast())
        record.tapText("录制")
        // Recording resumes on the same clip: 3500 + 3000 ms gives about 6.5 s, which is why the
        // duration is expected within 6500..6600 ms.
        later(3000)
        record.tapText("完成")

        val edit = next() as VideoEditActivity
        val recorded = edit.intent.getParcelableArrayListExtra<MediaInfo>("mediaInfos")!!.single()
        assertTrue(recorded.duration in 6500..6600)
        assertTrue(File(recorded.filePath!!).length() > 0)
        // from 2 marks the recorder path; editComposePublish starts the recorder with the same
        // value.
        assertEquals(2, edit.intent.getIntExtra("from", 0))
    }

    /** The picker lists types and hot music; like one, then choose another, downloaded and sent as MUSIC_SELECTED. */
    @Test
    fun chooseMusic() {
        val picker = musicPicker()
        val rv = picker.findViewById<RecyclerView>(R.id.rv)
        see("the types and the hot music") { texts(picker).containsAll(listOf("热门", "轻音乐", "江南", "山水")) }
        // 夜曲 is not hot music, so it is absent until its type is picked.
        assertFalse(texts(picker).contains("夜曲"))

        // Row 0 is the types header, so row 1 is the first track, 江南.
        row(rv, 1).tap(R.id.iv_love)
        see("江南 liked") { ok<PageModel<MusicBean>> { musicCollectList(1, it) }.records.any { it.name == "江南" } }

        row(rv, 2).performClick()
        later()
        row(rv, 2).tap(R.id.tv_use)
        see("the picker closed on the choice") { picker.isFinishing }
        // The chosen track is saved in MUSIC_PATH under the name 2.mp3.
        assertTrue(File(MUSIC_PATH, "2.mp3").length() > 0)
    }

    /**
     * The gallery clip opens in the editor, which takes music; composing opens the publish screen on
     * its output; published with a channel, text, cover, place and privacy, it lands in my works.
     */
    @Test
    fun editComposePublish() {
        login()
        // Starting the recorder directly with from 2 skips the feed and the publish popup.
        val record = screen(VideoRecordActivity::class.java, Intent(app, VideoRecordActivity::class.java).putExtra("from", 2))
        val edit = importClip(record)
        // The editor shows 无法预览视频 when it cannot preview, so the absence of that text means the
        // imported clip loaded.
        assertFalse(texts(edit).contains("无法预览视频"))
        edit.tapText("音乐")
        val picker = next() as MusicMainActivity
        val rv = picker.findViewById<RecyclerView>(R.id.rv)
        // Row 1 is the first track under the header; it reaches the publish intent as 1.mp3.
        row(rv, 1).performClick()
        later()
        row(rv, 1).tap(R.id.tv_use)
        see("the music chosen") { picker.isFinishing }

        edit.tapText("下一步")
        val publish = next() as VideoPublishActivity
        val output = publish.intent.getStringExtra("output")!!
        assertArrayEquals(clip.readBytes(), File(output).readBytes())
        // The output is compared byte for byte with the gallery clip. The duration extra is
        // 6000000, which is the gallery's 6000 ms given in microseconds.
        assertEquals(6000000L, publish.intent.getLongExtra("duration", 0))
        assertEquals(2, publish.intent.getIntExtra("from", 0))
        assertEquals("1.mp3", File(publish.intent.getStringExtra("music")!!).name)
        see("the channels") { texts(publish).containsAll(listOf("推荐", "美食", "旅行")) }
        publish.tapText("美食")
        publish.type(R.id.et, "湖边散步")

        // the cover: the video's first frame
        ShadowMediaMetadataRetriever.addMetadata(output, MediaMetadataRetriever.METADATA_KEY_DURATION, "6000")
        ShadowMediaMetadataRetriever.addFrame(output, 0,
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) })
        publish.tap(R.id.iv_cover)
        val cover = next() as VideoCoverActivity
        later(100)
        cover.tapText("完成")
        result(publish, cover)

        publish.tap(R.id.fl_place)
        val place = next() as LocationPickActivity
        see("the places") { texts(place).contains("西湖") }
        place.tapText("西湖")
        assertEquals("西湖", publish.text(R.id.tv_place))
        publish.tap(R.id.fl_secret)
        // The privacy choice is made in a popup and read back from tv_secret on the publish
        // screen.
        tapIn(popup(), "好友可见")
        assertEquals("好友可见", publish.text(R.id.tv_secret))

        publish.tapText("发布")
        see("the video published") { toast() == "上传成功" }
        val mine = ok<PageModel<VideoBean>> { myVideoList(1, it) }.records.first { it.introduction == "湖边散步" }
        assertEquals(1, mine.musicId)
        // The new video must also be in the public list queried with "2".
        assertTrue(ok<PageModel<VideoBean>> { videoList(null, null, null, "2", 1, it) }.records.any { it.id == mine.id })
        // The uploaded file is fetched back from the stub server's files path under aliVideoId and
        // must match the clip.
        assertArrayEquals(clip.readBytes(), URL(System.getProperty("yuejianghu.base_url") + "files/" + mine.aliVideoId).readBytes())
        assertTrue(URL(mine.cover).readBytes().isNotEmpty())
        later(1000)
        // One second later both the publish screen and the editor are finishing, so publishing
        // closes the whole editing path.
        assertTrue(publish.isFinishing && edit.isFinishing)
    }

    /** The recorder's "本地上传": the gallery lists the clip, it is picked, and "下一步" opens the editor on it. */
    private fun importClip(record: VideoRecordActivity): VideoEditActivity {
        record.tapText("本地上传")
        val media = next() as MediaActivity
        // The grid is located by its type under the window's root view.
        val grid = find(media.window.decorView) { it is GridView } as GridView
        // One child matches the single row that Gallery returns.
        see("the gallery's clip") { grid.childCount == 1 }
        grid.performItemClick(grid.getChildAt(0), 0, 0)
        media.tapText("下一步")
        return next() as VideoEditActivity
    }
}
