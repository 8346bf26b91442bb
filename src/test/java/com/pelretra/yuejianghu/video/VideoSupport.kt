package com.pelretra.yuejianghu.video

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.pelretra.yuejianghu.BaseApplication
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.UiTest
import com.pelretra.yuejianghu.module.MainActivity
import com.pelretra.yuejianghu.module.video.MusicMainActivity
import com.pelretra.yuejianghu.module.video.VideoRecordActivity
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Shared steps of the short-video tests: the feed on the home tab, popups, list rows. */
abstract class VideoTest : UiTest() {
    /**
     * Set by feed(); reading it before then throws.
     */
    lateinit var main: MainActivity

    /** Logged in (unless [mobile] is null), StartActivity's STS fetched, the app's home tab: its video pager. */
    fun feed(mobile: String? = "13800000000"): RecyclerView {
        if (mobile != null) login(mobile)
        // StartActivity normally fetches these. MainActivity is opened directly, so they are set
        // before it starts.
        BaseApplication.baseApplication.systemParamBean = ok { systemParamGet(it) }
        BaseApplication.baseApplication.stsBean = ok { stsInfoGet(it) }
        main = screen(MainActivity::class.java)
        val rv = main.findViewById<RecyclerView>(R.id.rv_video)
        see("the feed's first video") { rv.findViewHolderForAdapterPosition(0) != null }
        return rv
    }

    /** Swipes the feed to [pos] and waits until the pager has settled on it. */
    /** The music picker, opened from the recorder's 音乐 as a logged-in user. */
    fun musicPicker(): MusicMainActivity {
        login()
        val record = screen(VideoRecordActivity::class.java, Intent(app, VideoRecordActivity::class.java).putExtra("from", 2))
        record.tapText("音乐")
        return next() as MusicMainActivity
    }

    fun swipeTo(rv: RecyclerView, pos: Int): View {
        rv.smoothScrollToPosition(pos)
        // A holder can exist mid-scroll. Only an idle pager with pos fully visible means the page
        // has settled.
        see("video $pos") {
            rv.scrollState == RecyclerView.SCROLL_STATE_IDLE &&
                (rv.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() == pos
        }
        // Lets what the pager does after settling run before the page is read.
        later(100)
        return rv.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    /** The page or row at [pos] of a list, once loaded and laid out. */
    fun row(rv: RecyclerView, pos: Int): View {
        // Scrolling is pointless before the adapter holds pos.
        see("row $pos") { (rv.adapter?.itemCount ?: 0) > pos }
        rv.scrollToPosition(pos)
        see("row $pos laid out") { rv.findViewHolderForAdapterPosition(pos) != null }
        return rv.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    /** The content of the popup shown last, if it is showing. */
    fun shown(): View? = shadowOf(app).latestPopupWindow?.takeIf { it.isShowing }?.contentView

    /** The content of the popup shown last. */
    fun popup(): View {
        val window = shadowOf(app).latestPopupWindow
        assertTrue("no popup shown", window != null && window.isShowing)
        return window!!.contentView
    }

    /**
     * Every tap is followed by later(), so callers need not call it.
     */
    fun View.tap(id: Int) {
        findViewById<View>(id).performClick()
        later()
    }

    fun View.text(id: Int): String = findViewById<android.widget.TextView>(id).text.toString()

    /** The text of the view [id] of [root] itself, not of a list row inside it that reuses the id. */
    fun own(root: View, id: Int): String {
        fun search(v: View): android.widget.TextView? {
            if (v.id == id) return v as android.widget.TextView
            // RecyclerViews are not entered, so a row's view with the same id is never returned.
            if (v is android.view.ViewGroup && v !is RecyclerView) for (i in 0 until v.childCount) search(v.getChildAt(i))?.let { return it }
            return null
        }
        // Throws if root has no such view.
        return search(root)!!.text.toString()
    }

    fun textsIn(v: View): List<String> = mutableListOf<String>().also { collect(v, it) }

    private fun collect(v: View, out: MutableList<String>) {
        // Skips views that are not VISIBLE, and everything under them.
        if (v.visibility != View.VISIBLE) return
        if (v is android.widget.TextView && v.text.isNotBlank()) out += v.text.toString()
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i), out)
    }

    /** Taps the shown [text] inside [root] (or the clickable row holding it). */
    fun tapIn(root: View, text: String) {
        var v: View? = find(root) { it is android.widget.TextView && it.visibility == View.VISIBLE && it.text.toString() == text }
            ?: throw AssertionError("no \"$text\" in ${textsIn(root)}")
        // Climbs to the nearest ancestor with a click listener. If there is none, v ends null and
        // the !! throws.
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
        later()
    }
}
