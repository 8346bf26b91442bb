/*
 * Shows a fading splash image, then picks the next screen after two network loads run in a chain.
 * First the system parameters load, then the STS info. Each result is stored on BaseApplication
 * before the next step runs. Only after both succeed does jump2next compare the saved
 * "lastVersion" with the current version name. That decides between GuideActivity and
 * MainActivity, each opened after a one-second delay.
 */
package com.pelretra.yuejianghu.module.client.login

import android.os.Build
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.pelretra.yuejianghu.BaseApplication
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivityStartBinding
import com.pelretra.yuejianghu.helper.BangsHelper
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.MainActivity
import com.pelretra.yuejianghu.module.SystemParamBean
import com.pelretra.yuejianghu.module.video.bean.StsBean
import com.pelretra.yuejianghu.network.NetStateCallback

/**
 * 启动页
 */
class StartActivity : BaseActivity() {
    private lateinit var mViewBinding: ActivityStartBinding
    override fun beforeCreate() {
        // When the activity is not the root of its task, it finishes at once, so no second splash
        // runs while the app's task already exists.
        if (!isTaskRoot) {
            finish()
            return
        }
        // On a device BangsHelper reports as having a cutout, running API 28 or later, short-edges
        // mode lets the splash window draw into the cutout area.
        if (BangsHelper.isBangs && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val window = this.window
            val lp = window.attributes
            lp.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = lp
        }
    }

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityStartBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun afterCreate() {
        Glide.with(this).load(R.drawable.start_bg).into(mViewBinding.ivStart)
        val animation = AlphaAnimation(0f, 1f)
        animation.duration = 1000L
        animation.interpolator = AccelerateInterpolator()
        mViewBinding.ivStart.startAnimation(animation)
        // Navigation starts only from the success of this chained call. It does not depend on when
        // the one-second fade ends.
        getSystemParamTask()
    }

    private fun jump2next() {
        // For example, stored "1.2" with current "1.2" and introductionShowed true goes to
        // MainActivity. Stored "1.1" with current "1.2" saves "1.2", clears introductionShowed and
        // opens the guide. An empty value is treated as a first launch.
        val lastVersion = SPUtils.getInstance().getString("lastVersion")
        val appVersionName = AppUtils.getAppVersionName()

        if (lastVersion.isNullOrBlank()) {
            /* 如果没有lastVersion字段，说明是第一次打开，跳转GuideActivity */
            SPUtils.getInstance().put("lastVersion", appVersionName)
            jump2guide()
        } else if (lastVersion == appVersionName) {
            /* 如果lastVersion字段与当前versionName相同，且引导页已展示过，直接跳转MainActivity */
            if (SPUtils.getInstance().getBoolean("introductionShowed")) {
                mViewBinding.ivStart.postDelayed({
                    ActivityUtils.startActivity(MainActivity::class.java)
                    finish()
                }, 1000L)
            } else {
                jump2guide()
            }
        } else {
            /* 如果lastVersion字段与当前versionName不同，说明为更新状态 */
            SPUtils.getInstance().put("lastVersion", appVersionName)
            // Clearing this flag makes the guide show again after an update, even if it was
            // already seen.
            SPUtils.getInstance().put("introductionShowed", false)
            jump2guide()
        }
    }

    private fun jump2guide() {
        mViewBinding.ivStart.postDelayed({
            ActivityUtils.startActivity(GuideActivity::class.java)
            finish()
        }, 1000L)
    }

    private fun getSystemParamTask() {
        netSubscriber?.systemParamGet(object : NetStateCallback<SystemParamBean> {
            override fun onSuccess(t: SystemParamBean) {
                // The STS request starts only after the system parameters have been stored.
                BaseApplication.baseApplication.systemParamBean = t
                getStsInfoTask()
            }
        })
    }

    private fun getStsInfoTask() {
        netSubscriber?.stsInfoGet(object : NetStateCallback<StsBean> {
            override fun onSuccess(t: StsBean) {
                BaseApplication.baseApplication.stsBean = t
                jump2next()
            }
        })
    }
}
