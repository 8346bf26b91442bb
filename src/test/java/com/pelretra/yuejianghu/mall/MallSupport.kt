package com.pelretra.yuejianghu.mall

import android.app.Activity
import android.os.Looper
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.pelretra.yuejianghu.AppTest
import com.pelretra.yuejianghu.BaseApplication
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.helper.JsonHelper
import com.pelretra.yuejianghu.module.MainActivity
import com.pelretra.yuejianghu.module.SystemParamBean
import com.pelretra.yuejianghu.module.buy.BuyTabFragment
import com.pelretra.yuejianghu.module.buy.OrderPayActivity
import com.pelretra.yuejianghu.module.buy.shop.GoodsDetailActivity
import com.pelretra.yuejianghu.module.buy.shop.GoodsListActivity
import com.pelretra.yuejianghu.module.buy.shop.order.ShopOrderAddActivity
import com.pelretra.yuejianghu.module.client.ClientTabFragment
import com.pelretra.yuejianghu.module.client.bean.UserBean
import com.pelretra.yuejianghu.module.client.login.LoginBean
import com.pelretra.yuejianghu.module.video.bean.StsBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.NetSubscriber
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Shared steps of the mall tests: log in as LoginRegisterActivity does, read the
 * stand-in's store back through the app's own NetSubscriber, and tap/read views the way a user
 * does (rows of a list, the open popup, a tab by its title).
 */
abstract class MallTest : AppTest() {

    /** Activities of earlier tests stay registered on the process-wide EventBus; drop them. */
    @After
    fun dropSubscribers() {
        val bus = EventBus.getDefault()
        // typesBySubscriber is a private EventBus map keyed by subscriber. Its keys are copied
        // with toList() before the loop, because unregister removes entries from this same map,
        // and removing while iterating it would throw ConcurrentModificationException.
        val field = EventBus::class.java.getDeclaredField("typesBySubscriber").apply { isAccessible = true }
        (field.get(bus) as Map<*, *>).keys.toList().forEach { bus.unregister(it) }
    }

    /** user/login, then the system parameters and the user, stored where LoginRegisterActivity stores them. */
    fun login(mobile: String = BUYER, password: String = "123456") {
        val login = fetch<LoginBean> { ns, cb -> ns.userLogin(mobile, password, cb) }
        BaseApplication.baseApplication.loginBean = login
        // The login is also kept as JSON under "login_info", so what reads it from SPUtils sees
        // the same login as the application field.
        SPUtils.getInstance().put("login_info", JsonHelper.toJson(login))
        BaseApplication.baseApplication.systemParamBean = fetch<SystemParamBean> { ns, cb -> ns.systemParamGet(cb) }
        BaseApplication.baseApplication.userBean = fetch<UserBean> { ns, cb -> ns.userInfoGet(cb) }
    }

    /** One NetSubscriber call against the stand-in; its answer, or the failure's message as an AssertionError. */
    fun <T> fetch(call: (NetSubscriber, NetStateCallback<T>) -> Unit): T {
        // Both stay null until a callback fires. A success whose value is null therefore looks
        // like no answer and ends in "no answer".
        var result: T? = null
        var error: Throwable? = null
        call(NetSubscriber(this), object : NetStateCallback<T> {
            override fun onSuccess(t: T) {
                result = t
            }

            override fun onFail(e: Throwable) {
                error = e
            }
        })
        // If neither callback fires before until gives up, this fails here rather than at result!!
        // below.
        assertTrue("no answer", until { result != null || error != null })
        // A failure is thrown before result is read, so its message is reported instead of a
        // NullPointerException.
        error?.let { throw AssertionError("request failed: ${it.message}", it) }
        return result!!
    }

    /** Lets the main looper run, time passing by frames, until [done] holds. */
    fun settle(timeoutMs: Long = 10000, done: () -> Boolean = { true }): Boolean = until(timeoutMs) {
        // Each poll advances the main looper's clock by one 16 ms frame and runs what falls due,
        // so delayed posts fire as time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        done()
    }

    fun tap(v: View) {
        assertTrue("not shown: ${name(v)}", v.isShown)
        // performClick is false when no listener is set. A view that is only clickable still
        // counts as tapped.
        assertTrue("not tappable: ${name(v)}", v.performClick() || v.isClickable)
        // Runs the work the click posted, such as a started activity or a shown popup, before the
        // next step reads the screen.
        settle(200)
    }

    /** Taps the text a user reads, which lands on its nearest clickable parent. */
    fun tapText(root: View, text: String) {
        // Only shown TextViews whose text equals the given text exactly match, and the first one
        // found depth-first wins.
        var v: View = find(root) { it is TextView && it.isShown && it.text.toString() == text }
            ?: throw AssertionError("no \"$text\" in ${textsIn(root)}")
        // Climbs to the first ancestor that is clickable or has a listener, so the text must sit
        // inside one.
        while (!v.isClickable && !v.hasOnClickListeners()) v = v.parent as View
        tap(v)
    }

    fun type(v: View, text: String) {
        (v as TextView).text = text
    }

    /** The row at [pos] of a list, once it is loaded and laid out. */
    fun row(rv: RecyclerView, pos: Int): View {
        // Waits for itemCount > pos. For example, pos 2 needs at least 3 items.
        assertTrue("list has no row $pos", settle { (rv.adapter?.itemCount ?: 0) > pos })
        // A row off screen has no view holder until it is scrolled to and bound.
        rv.scrollToPosition(pos)
        // The result is not checked here. The line below fails instead, giving the list's size so
        // a zero-sized list shows up.
        settle { rv.findViewHolderForAdapterPosition(pos) != null }
        return rv.findViewHolderForAdapterPosition(pos)?.itemView
            ?: throw AssertionError("row $pos of ${name(rv)} is not laid out (list ${rv.width}x${rv.height})")
    }

    /** Titles the list shows once its rows are laid out (its rows' texts). */
    fun rows(rv: RecyclerView): List<String> {
        // No rows within 3000 ms is not a failure: the texts shown so far, possibly none, are
        // returned.
        settle(3000) { rv.childCount > 0 }
        // Extra time for rows after the first to bind before their texts are read.
        settle(300)
        return textsIn(rv)
    }

    /** The content of the popup shown last. */
    fun popup(): View {
        // latestPopupWindow is the last popup shown even if it was dismissed, hence the isShowing
        // check.
        val window = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue("no popup shown", window != null && window.isShowing)
        return window!!.contentView
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** The view of the page a ViewPager shows. */
    fun page(vp: ViewPager): View {
        // Waits for the current page's fragment to have a view. The pager's adapter must be a
        // FragmentPagerAdapter.
        settle { (vp.adapter as FragmentPagerAdapter?)?.getItem(vp.currentItem)?.view != null }
        return (vp.adapter as FragmentPagerAdapter).getItem(vp.currentItem).view!!
    }

    /** The list of the page a tabbed screen shows. */
    fun pageList(activity: Activity): RecyclerView = page(activity.findViewById(R.id.vp)).findViewById(R.id.rv)

    /** What the app's start screen (StartActivity) fetches before it opens the main screen. */
    fun started() {
        BaseApplication.baseApplication.systemParamBean = fetch<SystemParamBean> { ns, cb -> ns.systemParamGet(cb) }
        BaseApplication.baseApplication.stsBean = fetch<StsBean> { ns, cb -> ns.stsInfoGet(cb) }
    }

    /** The mall tab of the app's main screen, its channel entrances loaded. */
    fun mallHome(): View {
        started()
        val main = open(MainActivity::class.java)
        // Lets MainActivity's own startup run, then forgets what it started, so follow() after the
        // tab tap returns only what the test starts.
        settle(500)
        forgetStarted()
        tap(main.findViewById(R.id.ll_buy))
        // first() throws NoSuchElementException if no BuyTabFragment was added by the tap.
        val buy = (main as FragmentActivity).supportFragmentManager.fragments.first { it is BuyTabFragment }.view!!
        assertTrue("no entrances", settle { (buy.findViewById<RecyclerView>(R.id.rv).adapter?.itemCount ?: 0) > 0 })
        return buy
    }

    /** The "me" tab of the app's main screen (after login). */
    fun meTab(): View {
        started()
        val main = open(MainActivity::class.java)
        settle(500)
        forgetStarted()
        tap(main.findViewById(R.id.ll_client))
        return (main as FragmentActivity).supportFragmentManager.fragments.first { it is ClientTabFragment }.view!!
    }

    /** A goods detail opened from the mall home's new-goods list, loaded. */
    fun goodsDetail(title: String): GoodsDetailActivity {
        tap(mallHome().findViewById(R.id.iv_new))
        val list = follow(GoodsListActivity::class.java).findViewById<RecyclerView>(R.id.rv)
        // Waits for the list to load, since titles() reads itemCount without waiting.
        row(list, 0)
        // A title not in the list gives index -1, which fails in row() as "row -1 … is not laid
        // out".
        tap(row(list, titles(list).indexOf(title)))
        val detail = follow(GoodsDetailActivity::class.java)
        assertTrue(settle { detail.findViewById<TextView>(R.id.tv_name).text.toString() == title })
        return detail
    }

    /** Goods names of a goods grid, in order. */
    fun titles(rv: RecyclerView): List<String> {
        settle(300)
        // Each row goes through row(), which scrolls it into view, so a grid longer than the
        // screen is read in full.
        return (0 until rv.adapter!!.itemCount).map { row(rv, it).findViewById<TextView>(R.id.tv_name).text.toString() }
    }

    /** Slides the app's goods "buy now" popup and submits it: the order form. */
    fun buyNow(detail: GoodsDetailActivity): ShopOrderAddActivity {
        tap(detail.findViewById(R.id.tv_buy))
        val sku = popup()
        // The popup's button must read "立即购买" before it is submitted.
        assertEquals("立即购买", sku.findViewById<TextView>(R.id.tv_btn).text.toString())
        tap(sku.findViewById(R.id.tv_btn))
        return follow(ShopOrderAddActivity::class.java)
    }

    /** Places an order for one [title] from its goods detail; the payment screen it ends on. */
    fun placeOrder(title: String): OrderPayActivity {
        val add = buyNow(goodsDetail(title))
        tap(add.findViewById(R.id.tv_next))
        return follow(OrderPayActivity::class.java)
    }

    /** Forgets activities started so far, so follow() takes the next one. */
    fun forgetStarted() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // nextStartedActivity takes one started activity per call and gives null once none is
        // left.
        while (app.nextStartedActivity != null) Unit
    }

    /** The next activity started, checked to be [cls]. */
    fun <T : Activity> follow(cls: Class<T>): T {
        val next = follow()
        // Exact class match, so a subclass of cls fails.
        assertEquals(cls, next.javaClass)
        settle(300)
        @Suppress("UNCHECKED_CAST")
        return next as T
    }

    fun textsIn(root: View): List<String> = mutableListOf<String>().also { collect(root, it) }

    private fun collect(v: View, out: MutableList<String>) {
        // A hidden view is skipped with its whole subtree.
        if (!v.isShown) return
        if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i), out)
    }

    private fun find(v: View, test: (View) -> Boolean): View? {
        if (test(v)) return v
        // Parents are tested before their children, and the first match found is returned.
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), test)?.let { return it }
        return null
    }

    private fun name(v: View) = try {
        // getResourceEntryName throws for a view without an id entry, which then falls back to
        // toString().
        v.resources.getResourceEntryName(v.id)
    } catch (e: Exception) {
        v.toString()
    }

    companion object {
        /** User 1 (江湖客): owns shop 1 and store 1, has orders, a cart line and addresses. */
        const val BUYER = "13800000000"

        /** User 2 (山水之间): owns shop 2, has no address. */
        const val OTHER = "13800000002"
    }
}
