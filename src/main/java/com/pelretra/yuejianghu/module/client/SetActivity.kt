/*
 * Builds the settings screen, where each row opens another screen, fetches a page to show, clears
 * the image cache or ends the session. The about, contact and agreement requests share one
 * callback that opens WebActivity with the returned page. The logout and account-deletion dialogs
 * both confirm into destroyUser, which clears stored login state, broadcasts LOGOUT and closes the
 * screen. The cache label reads Glide's disk cache folder and is refreshed when the background
 * clear finishes. getLayoutRoot must run before any other override, because every one of them
 * reads the lateinit binding it creates.
 */
package com.pelretra.yuejianghu.module.client

import android.content.Intent
import android.os.AsyncTask
import android.view.View
import com.alibaba.baichuan.trade.biz.login.AlibcLogin
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.pelretra.yuejianghu.BaseApplication
import com.pelretra.yuejianghu.bean.WebBean
import com.pelretra.yuejianghu.databinding.ActivitySetBinding
import com.pelretra.yuejianghu.helper.EventEntity
import com.pelretra.yuejianghu.helper.EventType
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.view.SharePopup
import com.pelretra.yuejianghu.view.SimpleDialog
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference

class SetActivity: BaseActivity() {

    private lateinit var mViewBinding: ActivitySetBinding
    private var mLogoutDialog: SimpleDialog? = null
    private var mRuinDialog: SimpleDialog? = null
    private var mSharePop: SharePopup? = null

    /**
     * Each successful response starts WebActivity, passing the bean's title as the "title" extra
     * and its link as the "url" extra; no failure handling is overridden here.
     */
    private val mCallback = object : NetStateCallback<WebBean> {
        override fun onSuccess(t: WebBean) {
            val intent = Intent()
            intent.setClass(this@SetActivity, WebActivity::class.java)
            intent.putExtra("title", t.title)
            intent.putExtra("url", t.link)
            startActivity(intent)
        }
    }

    /**
     * Assigns the lateinit binding; calling getViews2addMargin or afterCreate before this would
     * throw.
     */
    override fun getLayoutRoot(): View {
        mViewBinding = ActivitySetBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.barTitle.flTitle)
    }

    override fun afterCreate() {
        val bar = mViewBinding.barTitle

        bar.ivBack.setOnClickListener {
            finish()
        }

        bar.tvTitle.text = "设置"

        // Read once at creation; afterwards only ClearDiskCache's completion updates it.
        mViewBinding.tvCache.text = getCache()

        mViewBinding.tvPwd.setOnClickListener {
            ActivityUtils.startActivity(LoginPwdChangeActivity::class.java)
        }

        mViewBinding.tvInfo.setOnClickListener {
            ActivityUtils.startActivity(SelfInfoActivity::class.java)
        }

        mViewBinding.tvShare.setOnClickListener {
            showShare()
        }

        mViewBinding.llClear.setOnClickListener {
            // Glide requires clearMemory on the main thread and clearDiskCache off it, so the disk
            // step goes to a background task.
            Glide.get(this@SetActivity).clearMemory()
            ClearDiskCache(this@SetActivity).execute()
        }

        mViewBinding.tvAbout.setOnClickListener {
            aboutUsTask()
        }

        mViewBinding.tvAdvice.setOnClickListener {
            ActivityUtils.startActivity(AdviceActivity::class.java)
        }

        mViewBinding.tvCall.setOnClickListener {
            contactUsTask()
        }

        mViewBinding.tvLogout.setOnClickListener {
            logout()
        }

        mViewBinding.tvAgreement.setOnClickListener {
            agreementGetTask()
        }

        mViewBinding.tvRuin.setOnClickListener {
            ruin()
        }

        mViewBinding.flPay.setOnClickListener {
            // Assumes a user is loaded here; getUser_2() returning null would throw.
            if (getUser_2()!!.isPayPassword == 1) {
                ActivityUtils.startActivity(PayPwdCodeActivity::class.java)
            } else {
                ActivityUtils.startActivity(PayPwdSet0Activity::class.java)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Recomputed on every resume, so the label reflects a pay password set or changed on
        // another screen after returning.
        mViewBinding.tvPay.text = if (getUser_2()!!.isPayPassword == 1) {
            "修改支付密码"
        } else {
            "未设置支付密码"
        }
    }

    override fun onDestroy() {
        // Releases the share SDK's hold on this activity before the base teardown runs.
        UMShareAPI.get(this).release()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forward the result to the share SDK
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    private fun getCache() : String {
        // Sizes the folder Glide uses by default for its internal disk cache under the app's
        // cacheDir, giving a human-readable size string.
        return FileUtils.getSize(cacheDir.absolutePath + "/image_manager_disk_cache")
    }

    private fun logout() {
        // Built once on first tap and reused on later taps.
        if (mLogoutDialog == null) {
            mLogoutDialog = SimpleDialog(this) {
                destroyUser()
            }
            mLogoutDialog!!.setContent("确定退出登录吗")
        }
        mLogoutDialog!!.show()
    }

    private fun ruin() {
        // Confirms into the same destroyUser as logout, so the only difference from logging out is
        // the dialog text.
        if (mRuinDialog == null) {
            mRuinDialog = SimpleDialog(this) {
                destroyUser()
            }
            mRuinDialog!!.setContent("确定注销账号吗")
        }
        mRuinDialog!!.show()
    }

    private fun destroyUser() {
        val loginService = AlibcLogin.getInstance()
        // The Alibaba logout is asynchronous and its result is only logged; the local clearing
        // below does not wait for it.
        if (loginService.isLogin) {
            loginService.logout(object : AlibcLoginCallback {
                override fun onSuccess(p0: Int, p1: String?, p2: String?) {
                    LogUtils.e("logout code : $p0")
                }

                override fun onFailure(p0: Int, p1: String?) {
                    LogUtils.e("code : $p0 ; msg : $p1")
                }
            })
        }
        BaseApplication.baseApplication.userBean = null
        BaseApplication.baseApplication.loginBean = null
        // The saved login info is overwritten with an empty string rather than removed.
        SPUtils.getInstance().put("login_info", "")
        // Subscribers elsewhere react to LOGOUT; this screen then closes itself.
        EventBus.getDefault().post(EventEntity(EventType.LOGOUT))
        finish()
    }

    /**
     * Holds the activity weakly so a pending clear does not keep a finished screen alive; if it
     * has been collected, both steps do nothing.
     */
    class ClearDiskCache(activity: SetActivity) : AsyncTask<Void, Void, Int>() {

        private val reference: WeakReference<SetActivity> = WeakReference(activity)

        override fun doInBackground(vararg p0: Void?): Int? {
            val activity: SetActivity? = reference.get()
            activity?.let {
                Glide.get(activity).clearDiskCache()
            }
            // The returned value is fixed at 1 and onPostExecute does not read it.
            return 1
        }

        /**
         * Runs on the main thread after the disk clear, so it can recompute the size and set the
         * label directly.
         */
        override fun onPostExecute(result: Int?) {
            super.onPostExecute(result)
            val activity: SetActivity? = reference.get()
            activity?.let {
                activity.mViewBinding.tvCache.text = activity.getCache()
            }
        }
    }

    private fun aboutUsTask() {
        // With a null netSubscriber no request is made and tapping the row has no effect.
        netSubscriber?.aboutUs(mCallback)
    }

    private fun contactUsTask() {
        netSubscriber?.contactUs(mCallback)
    }

    private fun agreementGetTask() {
        netSubscriber?.registerAgreement(mCallback)
    }

    private fun showShare() {

    }

    private fun toShare(platform: SHARE_MEDIA) {

    }
}
