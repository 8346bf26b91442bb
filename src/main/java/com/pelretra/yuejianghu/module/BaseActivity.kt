/*
 * Base for the app's activities. onCreate runs a fixed sequence: beforeCreate, the layout from
 * getLayoutRoot, a transparent status bar with extra margin for chosen views, then netSubscriber
 * and the progress HUD, and finally afterCreate. Subclasses can therefore use netSubscriber and
 * progressBar from afterCreate on. On API 26, a translucent or floating window has its orientation
 * reset through reflection, and later orientation requests are dropped. Requests tied to the
 * activity are cancelled and the HUD is dismissed on destroy.
 */
package com.pelretra.yuejianghu.module

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import com.blankj.utilcode.util.BarUtils
import com.kaopiz.kprogresshud.KProgressHUD
import com.pelretra.yuejianghu.BaseApplication
import com.pelretra.yuejianghu.module.client.bean.UserBean
import com.pelretra.yuejianghu.network.NetSubscriber
import rxhttp.RxHttpPlugins

abstract class BaseActivity : AppCompatActivity() {

    /**
     * When true, onResume switches the status bar to light text, overriding the dark text that
     * onCreate sets.
     */
    open var statusBarTextWhite = false

    var netSubscriber: NetSubscriber? = null

    var progressBar: KProgressHUD? = null

    protected open fun beforeCreate() {}

    abstract fun getLayoutRoot(): View

    abstract fun afterCreate()

    protected open fun getViews2addMargin(): List<View> = emptyList()

    protected open fun setProgressBar() {
        progressBar = KProgressHUD.create(this).apply {
            setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            setCancellable(false)
            setAnimationSpeed(2)
            setAnimationSpeed(2)
            setDimAmount(0.5f)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        beforeCreate()
        // Must run before super.onCreate, because on Android 8.0 that call rejects a fixed
        // orientation for translucent or floating activities.
        if (Build.VERSION.SDK_INT == 26 && isTranslucentOrFloating()) fixOrientation()
        super.onCreate(savedInstanceState)
        setContentView(getLayoutRoot())
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this, true)
        // Pushes each returned view down by the status bar height so it clears the transparent
        // status bar.
        getViews2addMargin().forEach {
            BarUtils.addMarginTopEqualStatusBarHeight(it)
        }
        netSubscriber = NetSubscriber(this)
        setProgressBar()
        afterCreate()
    }

    override fun onResume() {
        if (statusBarTextWhite) BarUtils.setStatusBarLightMode(this, false)
        super.onResume()
    }

    override fun onDestroy() {
        // Cancels RxHttp requests tagged with this activity, so their callbacks do not reach a
        // destroyed screen.
        RxHttpPlugins.cancelAll(this)
        progressBar?.run { if (isShowing) dismiss() }
        super.onDestroy()
    }

    override fun finish() {
        // Dismisses the HUD as soon as finish is called, before onDestroy runs.
        progressBar?.run { if (isShowing) dismiss() }
        super.finish()
    }

    fun noLogin(): Boolean = BaseApplication.baseApplication.loginBean == null

    fun getUser_2(): UserBean? = BaseApplication.baseApplication.userBean

    /**
     * Reads the hidden Window styleable array and passes it to ActivityInfo's hidden
     * isTranslucentOrFloating. Any reflection failure is logged and counts as false.
     */
    private fun isTranslucentOrFloating(): Boolean {
        var isTranslucentOrFloating = false
        try {
            val stylableField = Class.forName("com.android.internal.R\$styleable")
                .getField("Window")
            val wOpts = obtainStyledAttributes(stylableField[null] as IntArray)
            val m = ActivityInfo::class.java.getMethod(
                "isTranslucentOrFloating", TypedArray::class.java
            )
            m.isAccessible = true
            isTranslucentOrFloating = (m.invoke(null, wOpts) as Boolean)
            m.isAccessible = false
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return isTranslucentOrFloating
    }

    /**
     * Sets the orientation in the activity's private ActivityInfo to unspecified, and returns
     * false if that field cannot be reached.
     */
    private fun fixOrientation(): Boolean {
        try {
            val field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            val o = field.get(this) as ActivityInfo
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            field.isAccessible = false
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    override fun setRequestedOrientation(requestedOrientation: Int) {
        // Silently ignores orientation requests in the same case that onCreate resets, for the
        // same Android 8.0 check.
        if (Build.VERSION.SDK_INT == 26 && isTranslucentOrFloating()) return
        super.setRequestedOrientation(requestedOrientation)
    }

}
