package com.pelretra.yuejianghu

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.pelretra.yuejianghu.helper.JsonHelper
import com.pelretra.yuejianghu.module.client.bean.UserBean
import com.pelretra.yuejianghu.module.client.login.LoginBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.NetSubscriber
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * Steps a user takes on the app's screens (tap, type, pick a picture, wait while time passes) and
 * requests made the way the screens make them, for the screen tests.
 */
abstract class UiTest : AppTest() {
    val app: Application get() = RuntimeEnvironment.getApplication()

    /**
     * Every activity created in this test, including ones opened outside [screen], so untrack can
     * reach them all.
     */
    private val created = mutableListOf<Activity>()
    private val tracker = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(a: Activity, b: Bundle?) { created += a }
        override fun onActivityStarted(a: Activity) {}
        override fun onActivityResumed(a: Activity) {}
        override fun onActivityPaused(a: Activity) {}
        override fun onActivityStopped(a: Activity) {}
        override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {}
        override fun onActivityDestroyed(a: Activity) {}
    }
    /**
     * Only screens opened through [screen] or [next]. back() throws for any other, and later()
     * destroys only these.
     */
    private val controllers = mutableMapOf<Activity, ActivityController<out Activity>>()

    /** Glide's singleton built anew on this test's app (its caches in this app's folders). */
    @Before
    fun freshInstall() {
        // Drops the previous test's singleton, which would still hold that test's application.
        Glide.tearDown()
        // Registered on each test's new application, since the previous one is gone.
        app.registerActivityLifecycleCallbacks(tracker)
    }

    /** Screens Robolectric was not asked to destroy: drop their EventBus subscriptions here. */
    @After
    fun untrack() = created.forEach { if (EventBus.getDefault().isRegistered(it)) EventBus.getDefault().unregister(it) }

    /** Opens a screen as the system does; it is destroyed once it finishes (see [later]). */
    fun <T : Activity> screen(cls: Class<T>, intent: Intent = Intent(app, cls)): T =
        Robolectric.buildActivity(cls, intent).setup().also { controllers[it.get()] = it }.get()

    /** The next screen the app started (also a delayed start), opened as the system opens it. */
    fun next(): Activity {
        var intent: Intent? = null
        // Fails the test if nothing starts, so the intent is non-null below.
        see("a screen started") { shadowOf(app).nextStartedActivity.also { intent = it } != null }
        return screen(Class.forName(intent!!.component!!.className).asSubclass(Activity::class.java), intent!!)
    }

    /** The user comes back to [activity] from a screen it opened. */
    fun back(activity: Activity) {
        // Runs onPause and then onResume, so whatever the screen does on resume runs again.
        controllers.getValue(activity).pause().resume()
        later()
    }

    /**
     * Runs the main looper while [ms] of its clock pass (layout frames, "finish after the toast");
     * then destroys the finished screens, as the system does.
     */
    fun later(ms: Long = 16) {
        // Moves the looper's fake clock. The default of 16 ms is about one frame at 60 Hz.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        // The isDestroyed check keeps a screen that finished earlier from being destroyed a second
        // time.
        controllers.values.filter { it.get().isFinishing && !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
    }

    /** Asserts that [done] comes to hold while the main looper runs and its clock moves on. */
    fun see(what: String, timeoutMs: Long = 10000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        // done is checked before the looper runs, so a condition that already holds returns at
        // once. Unlike until, a timeout fails the test.
        while (!done()) {
            assertTrue("never saw: $what", System.currentTimeMillis() < end)
            later()
            Thread.sleep(10)
        }
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    fun Activity.tap(id: Int) {
        findViewById<View>(id).performClick()
        later()
    }

    fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

    /** Taps the shown [text] (the view that takes the tap: the text or the row holding it). */
    fun Activity.tapText(text: String) {
        // The first match in depth-first order. If nothing matches, it fails with the text named.
        var v: View? = find(window.decorView) { it is TextView && it.isShown && it.text.toString() == text }
            ?: throw AssertionError("no \"$text\" shown")
        // Climbs to the first ancestor with a click listener. If there is none, v ends null and
        // the `!!` throws.
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
        later()
    }

    fun find(v: View, match: (View) -> Boolean): View? {
        if (match(v)) return v
        // Parent before children, hidden views included, so [match] must check isShown itself.
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), match)?.let { return it }
        return null
    }

    /** Hands [child]'s result back to [parent], as the system does when the child finishes. */
    fun result(parent: Activity, child: Activity) {
        // Waits for the child to finish, then delivers its result code and intent to the parent.
        see("${child.javaClass.simpleName} finished") { child.isFinishing }
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        later()
    }

    /** The gallery's answer to [activity]'s picker: a freshly drawn PNG picture. */
    fun pick(activity: Activity, name: String) {
        val file = File(app.cacheDir, name)
        // An 8×8 red picture. The PNG written is larger than its 8-byte signature, which the
        // upload checks rely on.
        val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Drains every queued start-for-result and keeps the last picker request. `last` throws if
        // no chooser or GET_CONTENT was started.
        val request = generateSequence { shadowOf(activity).nextStartedActivityForResult }.toList()
            .last { it.intent.action == Intent.ACTION_CHOOSER || it.intent.action == Intent.ACTION_GET_CONTENT }
        // A started-for-result intent is also queued as a plain start. Draining that queue keeps
        // the next next() from returning the picker.
        while (shadowOf(app).nextStartedActivity != null) continue
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        later()
    }

    fun grantCameraAndStorage() = shadowOf(app).grantPermissions(
        Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /** Fills the real-name form on [identity] (name, ID number, both card photos) and submits it. */
    fun submitIdentity(identity: Activity, name: String, card: String) {
        identity.type(R.id.et_name, name)
        identity.type(R.id.et_card, card)
        // Granted before the photo taps that start the picker.
        grantCameraAndStorage()
        identity.tap(R.id.iv_card_front)
        pick(identity, "front.png")
        identity.tap(R.id.iv_card_back)
        pick(identity, "back.png")
        identity.tap(R.id.tv_btn)
    }

    /** One request through the app's NetSubscriber: its bean, or the Throwable its onFail got. */
    fun <T : Any> call(request: NetSubscriber.(NetStateCallback<T>) -> Unit): Any? {
        var result: Any? = null
        // done is set only in onFinish. result holds the bean from onSuccess or the Throwable from
        // onFail.
        var done = false
        NetSubscriber(this).request(object : NetStateCallback<T> {
            override fun onSuccess(t: T) { result = t }
            override fun onFail(e: Throwable) { result = e }
            override fun onFinish() { done = true }
        })
        // until runs the main looper, where the callbacks land. No answer within 10 s fails the
        // test.
        assertTrue("no answer", until { done })
        return result
    }

    /**
     * An unchecked cast, so a bean of another type fails at the caller as a ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> ok(request: NetSubscriber.(NetStateCallback<T>) -> Unit): T =
        call(request).also { if (it is Throwable) throw AssertionError("request failed: ${it.message}", it) } as T

    /** The message of the failure a request ends in. */
    fun <T : Any> failure(request: NetSubscriber.(NetStateCallback<T>) -> Unit): String? =
        (call(request) as? Throwable ?: throw AssertionError("request did not fail")).message

    fun me(): UserBean = ok { userInfoGet(it) }

    /** Logs in as LoginRegisterActivity does: the login, system params and user on the app, the login in SP. */
    fun login(mobile: String = "13800000000", password: String = "123456"): UserBean {
        // The login is stored on the app before the two requests that follow it.
        val login = ok<LoginBean> { userLogin(mobile, password, it) }
        BaseApplication.baseApplication.loginBean = login
        // The same key AccountTest expects to be emptied on logout.
        SPUtils.getInstance().put("login_info", JsonHelper.toJson(login))
        BaseApplication.baseApplication.systemParamBean = ok { systemParamGet(it) }
        return me().also { BaseApplication.baseApplication.userBean = it }
    }
}
