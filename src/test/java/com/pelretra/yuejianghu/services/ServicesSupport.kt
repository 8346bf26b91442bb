package com.pelretra.yuejianghu.services

import android.app.Activity
import android.content.Intent
import android.support.v4.app.FragmentActivity
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.google.zxing.client.android.Intents
import com.pelretra.yuejianghu.BaseApplication
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.UiTest
import com.pelretra.yuejianghu.module.MainActivity
import com.pelretra.yuejianghu.module.buy.BuyTabFragment
import com.pelretra.yuejianghu.module.buy.store.ItemDetailActivity
import com.pelretra.yuejianghu.module.buy.store.order.StoreOrderAddActivity
import com.pelretra.yuejianghu.module.client.ScanActivity
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Shadows.shadowOf

/** Shared steps of the services, affiliate and search tests. */
abstract class ServicesTest : UiTest() {

    /** A login an earlier test left in the preferences is gone on a fresh install. */
    @Before
    fun loggedOut() = SPUtils.getInstance().put("login_info", "")

    /** The app's main screen, opened with what StartActivity fetches first. */
    fun mainScreen(): Activity {
        BaseApplication.baseApplication.systemParamBean = ok { systemParamGet(it) }
        BaseApplication.baseApplication.stsBean = ok { stsInfoGet(it) }
        val main = screen(MainActivity::class.java)
        later(500)
        while (shadowOf(app).nextStartedActivity != null) continue
        return main
    }

    /** The mall tab of the app's main screen, its channel entrances loaded. */
    fun mallTab(): View {
        val main = mainScreen()
        main.tap(R.id.ll_buy)
        val buy = (main as FragmentActivity).supportFragmentManager.fragments.first { it is BuyTabFragment }.view!!
        see("the channel entrances") { (buy.findViewById<RecyclerView>(R.id.rv).adapter?.itemCount ?: 0) > 4 }
        return buy
    }

    /** The screen the mall tab's channel entrance [title] opens. */
    fun channel(title: String): Activity {
        val rv = mallTab().findViewById<RecyclerView>(R.id.rv)
        row(rv, 4)
        tap(rv, title)
        return next()
    }

    /** The recommended items of the services home, once its recommend tab is built. */
    fun recommended(home: Activity): RecyclerView {
        see("the recommend tab") { home.findViewById<View>(R.id.vp) != null }
        return page(home.findViewById(R.id.vp)).findViewById(R.id.rv)
    }

    /** The services home's recommended item [title], its detail loaded. */
    fun itemDetail(title: String): Activity {
        val recommend = recommended(channel("本地服务"))
        row(recommend, 1)
        tap(recommend, title)
        val detail = next()
        assertTrue(detail is ItemDetailActivity)
        see("the item") { detail.text(R.id.tv_name) == title }
        return detail
    }

    /** The order form for one [title], booked from its detail on the services home. */
    fun bookNow(title: String): Activity {
        val detail = itemDetail(title)
        detail.tap(R.id.tv_buy)
        popup().findViewById<View>(R.id.tv_btn).performClick()
        val add = next()
        assertTrue(add is StoreOrderAddActivity)
        return add
    }

    /** The row at [pos] of a list, once loaded and laid out. */
    fun row(rv: RecyclerView, pos: Int): View {
        see("row $pos") { (rv.adapter?.itemCount ?: 0) > pos }
        rv.scrollToPosition(pos)
        see("row $pos laid out") { rv.findViewHolderForAdapterPosition(pos) != null }
        return rv.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    /** Texts shown in [root]. */
    fun shown(root: View): List<String> = mutableListOf<String>().also { collect(root, it) }

    private fun collect(v: View, out: MutableList<String>) {
        if (!v.isShown) return
        if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i), out)
    }

    /** Waits for [text] in [root], then taps it (the view taking the tap). */
    fun tap(root: View, text: String) {
        see("\"$text\"") { shown(root).contains(text) }
        var v: View? = find(root) { it is TextView && it.isShown && it.text.toString() == text }
        while (v != null && !v.isClickable && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
        later()
    }

    /** The page a ViewPager of fragments shows. */
    fun page(vp: ViewPager): View {
        see("page ${vp.currentItem}") { (vp.adapter?.instantiateItem(vp, vp.currentItem) as? android.support.v4.app.Fragment)?.view != null }
        return (vp.adapter!!.instantiateItem(vp, vp.currentItem) as android.support.v4.app.Fragment).view!!
    }

    /** The content of the popup shown last. */
    fun popup(): View {
        val window = shadowOf(app).latestPopupWindow
        assertTrue("no popup shown", window != null && window.isShowing)
        return window!!.contentView
    }

    /** The embedded scanner's answer to the scan [activity] asked for: [content] read from a QR code. */
    fun scanned(activity: Activity, content: String?) {
        val request = generateSequence { shadowOf(activity).nextStartedActivityForResult }.toList()
            .last { it.intent.component?.className == ScanActivity::class.java.name }
        while (shadowOf(app).nextStartedActivity != null) continue
        val data = content?.let { Intent(Intents.Scan.ACTION).putExtra(Intents.Scan.RESULT, it).putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE") }
        shadowOf(activity).receiveResult(request.intent, if (content == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, data)
        later()
    }
}
