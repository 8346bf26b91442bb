package com.pelretra.yuejianghu.circle

import android.app.Activity
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelretra.yuejianghu.BaseApplication
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.UiTest
import com.pelretra.yuejianghu.module.MainActivity
import com.pelretra.yuejianghu.module.circle.CircleMainActivity
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.robolectric.Shadows.shadowOf

/**
 * Shared steps of the circle tests: the circle screen as the main screen's 消息 tab
 * opens it, rows of its lists, and the texts a part of a screen shows.
 */
abstract class CircleTest : UiTest() {

    /** Fragments of earlier tests stay registered on the process-wide EventBus; drop them. */
    @After
    fun dropSubscribers() {
        // Robolectric keeps statics across tests in one JVM, so the default bus still holds
        // earlier tests' fragments.
        val bus = EventBus.getDefault()
        // The private map's keys are the subscribers; toList() copies them so unregister doesn't
        // change the map mid-loop.
        val field = EventBus::class.java.getDeclaredField("typesBySubscriber").apply { isAccessible = true }
        (field.get(bus) as Map<*, *>).keys.toList().forEach { bus.unregister(it) }
    }

    /**
     * Logged in and past the start screen (which fetches the video play token), the main screen's
     * 消息 tab opens the circle; [tab] (ll_message, ll_contacts, ll_blog) is tapped.
     */
    fun circle(tab: Int = R.id.ll_blog): CircleMainActivity {
        login()
        // The play token is stored before the main screen opens.
        BaseApplication.baseApplication.stsBean = ok { stsInfoGet(it) }
        val main = screen(MainActivity::class.java)
        later(300)
        // Drains the activities started so far (the start screen's), so next() returns the circle
        // screen.
        while (shadowOf(app).nextStartedActivity != null) continue
        main.tap(R.id.ll_message)
        val circle = next() as CircleMainActivity
        circle.tap(tab)
        return circle
    }

    /** The shown fragment of class [cls] among the screen's fragments and their children. */
    fun <T : Fragment> Activity.part(cls: Class<T>): T {
        var found: Fragment? = null
        see("${cls.simpleName} shown") {
            // Walks child fragments too, and takes only a visible one, since pagers keep hidden
            // fragments.
            found = all((this as FragmentActivity).supportFragmentManager.fragments).firstOrNull { cls.isInstance(it) && it.isVisible }
            found != null
        }
        // see() only returns once found is non-null.
        return cls.cast(found)
    }

    private fun all(list: List<Fragment>): List<Fragment> = list + list.flatMap { all(it.childFragmentManager.fragments) }

    /** The row at [pos] of a list, once it is loaded and laid out. */
    fun row(rv: RecyclerView, pos: Int): View {
        // Two waits: the adapter must have the row, then scrolling must bind a holder for it.
        see("row $pos of the list") { (rv.adapter?.itemCount ?: 0) > pos }
        rv.scrollToPosition(pos)
        see("row $pos laid out") { rv.findViewHolderForAdapterPosition(pos) != null }
        return rv.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    fun tap(v: View) {
        v.performClick()
        // Runs the work the click posted before the test goes on.
        later()
    }

    /** Taps the shown [text] inside [root] (the view that takes the tap: the text or a parent). */
    fun tapIn(root: View, text: String) {
        var v: View? = find(root) { it is TextView && it.isShown && it.text.toString() == text }
            ?: throw AssertionError("no \"$text\" in ${textsIn(root)}")
        // Climbs to the nearest ancestor with a click listener; if none exists, v!! fails.
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        tap(v!!)
    }

    fun textsIn(root: View): List<String> = mutableListOf<String>().also { collect(root, it) }

    private fun collect(v: View, out: MutableList<String>) {
        // A hidden view is skipped with all its children; blank texts are left out.
        if (!v.isShown) return
        if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i), out)
    }
}
