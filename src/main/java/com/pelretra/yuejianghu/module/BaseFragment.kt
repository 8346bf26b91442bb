/*
 * Base for the app's fragments, following BaseActivity's pattern. onCreateView takes its view from
 * getLayoutRoot. onViewCreated then adds status bar margin, creates netSubscriber and the progress
 * HUD, and calls afterCreate. Requests tagged with the fragment are cancelled in onDestroyView.
 */
package com.pelretra.yuejianghu.module

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.BarUtils
import com.kaopiz.kprogresshud.KProgressHUD
import com.pelretra.yuejianghu.BaseApplication
import com.pelretra.yuejianghu.module.client.bean.UserBean
import com.pelretra.yuejianghu.network.NetSubscriber
import rxhttp.RxHttpPlugins

abstract class BaseFragment : Fragment() {

    var netSubscriber: NetSubscriber? = null

    var progressBar: KProgressHUD? = null

    abstract fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View

    abstract fun afterCreate()

    protected open fun getViews2addMargin(): List<View> = emptyList()

    protected open fun setProgressBar() {
        // Built on the fragment's context, which is available because this runs from
        // onViewCreated.
        progressBar = KProgressHUD.create(context).apply {
            setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            setCancellable(false)
            setAnimationSpeed(2)
            setAnimationSpeed(2)
            setDimAmount(0.5f)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return getLayoutRoot(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each listed view must have MarginLayoutParams or the cast throws. The height is added to
        // the view's current top margin each time the view is created.
        getViews2addMargin().forEach {
            ((it.layoutParams as ViewGroup.MarginLayoutParams)).topMargin += BarUtils.getStatusBarHeight()
        }
        netSubscriber = NetSubscriber(this)
        setProgressBar()
        afterCreate()
    }

    override fun onDestroyView() {
        // Tied to the view rather than the fragment, so requests end with the view even if the
        // fragment instance is kept.
        RxHttpPlugins.cancelAll(this)
        progressBar?.run { if (isShowing) dismiss() }
        super.onDestroyView()
    }

    fun noLogin(): Boolean = BaseApplication.baseApplication.loginBean == null

    fun getUser(): UserBean? = BaseApplication.baseApplication.userBean
}
