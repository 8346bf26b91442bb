package com.pelretra.yuejianghu.me

import android.app.Activity
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelretra.yuejianghu.BaseApplication
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.UiTest
import com.pelretra.yuejianghu.module.MainActivity
import com.pelretra.yuejianghu.module.client.ClientTabFragment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Steps shared by the "me" tab's tests: the tab, its entries, lists, dialogs and popups. */
abstract class MeTest : UiTest() {

    /** The "me" tab of the main screen, logged in as [mobile] (user 1 owns shop 1 and store 1). */
    fun meTab(mobile: String = "13800000000"): View {
        login(mobile)
        BaseApplication.baseApplication.stsBean = ok { stsInfoGet(it) } // as StartActivity does before MainActivity
        val main = screen(MainActivity::class.java)
        // Wait, then drain every activity started so far, so next() returns only what the tab's
        // entries open.
        later(500)
        while (shadowOf(app).nextStartedActivity != null) continue
        main.tap(R.id.ll_client)
        // The !! fails if the fragment has no view yet.
        return (main as FragmentActivity).supportFragmentManager.fragments.first { it is ClientTabFragment }.view!!
    }

    /** The screen the "me" tab's entry [id] opens. */
    fun fromMe(id: Int, mobile: String = "13800000000"): Activity {
        meTab(mobile).findViewById<View>(id).performClick()
        later()
        return next()
    }

    /**
     * Visible, non-blank texts in depth-first layout order.
     */
    fun textsIn(v: View): List<String> = mutableListOf<String>().also { collect(v, it) }

    private fun collect(v: View, out: MutableList<String>) {
        // A hidden group is skipped with its whole subtree.
        if (!v.isShown) return
        if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i), out)
    }

    /** The texts of [rv]'s rows once it holds [n] rows, laid out. */
    fun rows(rv: RecyclerView, n: Int = 1): List<String> {
        // Waits both for the adapter count and for at least one laid-out child. Only laid-out rows
        // are read, so the list may hold fewer than itemCount rows.
        see("$n rows") { (rv.adapter?.itemCount ?: 0) >= n && rv.childCount > 0 }
        return textsIn(rv)
    }

    fun row(rv: RecyclerView, pos: Int): View {
        // findViewHolderForAdapterPosition stays null until that row is laid out.
        see("row $pos") { (rv.adapter?.itemCount ?: 0) > pos && rv.findViewHolderForAdapterPosition(pos) != null }
        return rv.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    /** The page a ViewPager of [activity] shows. */
    fun page(activity: Activity): View {
        val vp = activity.findViewById<ViewPager>(R.id.vp)
        see("page shown") { (vp.adapter as FragmentPagerAdapter).getItem(vp.currentItem).view != null }
        return (vp.adapter as FragmentPagerAdapter).getItem(vp.currentItem).view!!
    }

    fun pageList(activity: Activity): RecyclerView = page(activity).findViewById(R.id.rv)

    /** The dialog shown last. */
    fun dialog(): View = ShadowDialog.getLatestDialog().window!!.decorView

    /** The popup shown last, once it shows. */
    fun popup(): View {
        // The latest popup may be null or already dismissed until this one shows.
        see("a popup") { shadowOf(app).latestPopupWindow?.isShowing == true }
        return shadowOf(app).latestPopupWindow.contentView
    }

    fun View.tap(id: Int) {
        findViewById<View>(id).performClick()
        // Lets the work posted by the click run before the next step.
        later()
    }
}
