/*
 * Hosts the app's main screen: a bottom bar switches among video, buy and client fragments in one
 * container, and a publish button opens a popup for recording video or writing a blog. afterCreate
 * wires the clicks, shows the home tab, asks for location, creates a shared player for MediaSystem
 * and registers with EventBus. If the user is logged in it also fetches user info and starts push,
 * and it always starts a background copy task. Later steps are driven by EventBus events:
 * PUSH_INIT sets up chat login and saves the device id, and LOGOUT switches to the buy tab and
 * tears down chat and push. onDestroy releases everything afterCreate and those events set up.
 */
package com.pelretra.yuejianghu.module

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.support.v4.content.ContextCompat
import android.view.View
import com.alibaba.baichuan.android.trade.AlibcTradeSDK
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.EaseUI
import com.hyphenate.easeui.model.EaseNotifier
import com.igexin.sdk.PushManager
import com.umeng.socialize.UMShareAPI
import com.pelretra.yuejianghu.BaseApplication
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivityMainBinding
import com.pelretra.yuejianghu.getui.IntentServiceImpl
import com.pelretra.yuejianghu.getui.PushServiceImpl
import com.pelretra.yuejianghu.helper.EventEntity
import com.pelretra.yuejianghu.helper.EventType
import com.pelretra.yuejianghu.module.buy.BuyTabFragment
import com.pelretra.yuejianghu.module.circle.ChatActivity
import com.pelretra.yuejianghu.module.circle.CircleMainActivity
import com.pelretra.yuejianghu.module.circle.blog.BlogAddActivity
import com.pelretra.yuejianghu.module.client.ClientTabFragment
import com.pelretra.yuejianghu.module.client.bean.UserBean
import com.pelretra.yuejianghu.module.client.login.LoginRegisterActivity
import com.pelretra.yuejianghu.module.video.VideoRecordActivity
import com.pelretra.yuejianghu.module.video.VideoTabFragment
import com.pelretra.yuejianghu.module.video.bean.StsBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.SimpleResponse
import com.jalnevo.ali.player.MediaSystem
import com.jalnevo.ali.recorder.util.RecordCommon
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Each tab fragment is created on first use and then kept, so switching tabs only shows or hides
 * fragments and never recreates them.
 */
class MainActivity : BaseActivity() {

    /**
     * Every click and tab method reads this binding, so getLayoutRoot must have inflated it before
     * afterCreate runs.
     */
    private lateinit var mViewBinding: ActivityMainBinding

    /**
     * Null means the tab has not been opened yet; the clickHome, clickBuy and clickClient methods
     * fill these fields once and reuse them.
     */
    private var mVideoFragment: VideoTabFragment? = null
    private var mBuyFragment: BuyTabFragment? = null
    private var mClientFragment: ClientTabFragment? = null
    /**
     * Time of the last back press that showed the exit toast; 0 means no such press yet.
     */
    private var mExitTimeInterval = 0L
    /**
     * Built on the first publish click and reused for later clicks.
     */
    private var mAddPopup: MainAddPopup? = null

    /**
     * Created in afterCreate and released in onDestroy; MediaSystem shares the same instance.
     */
    private var mCommonPlayer: AliPlayer? = null

    /**
     * Kept only so onDestroy can cancel the task.
     */
    private var mCopyRaceTask: AsyncTask<Void, Void, Int>? = null

    /**
     * Stays null unless location permission was granted, which is why onDestroy reaches it through
     * a safe call.
     */
    private var mLocationClient: AMapLocationClient? = null
    private var mLocationOption: AMapLocationClientOption? = null
    override fun getLayoutRoot(): View {
        mViewBinding = ActivityMainBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    /**
     * Order matters: clicks are wired before clickHome, so the first visible tab is home and its
     * bar colours are set.
     */
    override fun afterCreate() {

        initClick()
        clickHome()
        handleLocate()
        // The player is assigned to MediaSystem.mediaPlayer right away, so code going through
        // MediaSystem uses this activity's player.
        mCommonPlayer = AliPlayerFactory.createAliPlayer(this, "common")
        MediaSystem.mediaPlayer = mCommonPlayer
        EventBus.getDefault().register(this)
        // Only a logged-in user gets the user-info request and push; a later LOGIN event starts
        // push for users who log in afterwards.
        if (!noLogin()) {
            getUserInfoTask()
            startPush()
        }

        // The thread-pool executor runs the copy alongside other AsyncTasks instead of queuing it
        // on the default serial executor.
        mCopyRaceTask = CopyRaceTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    override fun onDestroy() {
        // cancel(true) may interrupt the running copy. The field is then cleared, so no handle to
        // the finished activity remains.
        mCopyRaceTask?.cancel(true)
        mCopyRaceTask = null
        mLocationClient?.let {
            it.onDestroy()
            mLocationOption = null
            mLocationClient = null
        }
        // Unregistering here stops events posted after destruction from reaching this activity's
        // tab and chat methods.
        EventBus.getDefault().unregister(this)
        mCommonPlayer?.release()
        ToastUtils.cancel()
        stopPush()
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
        UMShareAPI.get(this).release()
        AlibcTradeSDK.destory()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // A first press, or one after a long pause, only shows the toast and records the time. For
        // example, a press at 10,000 ms followed by one at 11,500 ms gives a gap of 1,500, which
        // is under 2,000, so the app exits. A second press at 12,500 ms gives 2,500, so the toast
        // shows again and the timer resets.
        if (TimeUtils.getNowMills() - mExitTimeInterval < 2000) {
            super.onBackPressed()
        } else {
            ToastUtils.showShort("再按一次退出")
            mExitTimeInterval = TimeUtils.getNowMills()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are passed to UMShareAPI so that share and third-party login flows started from
        // this screen receive their results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * MAIN thread mode means each handler, including the tab switches, runs on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(entity: EventEntity) {
        when (entity.type) {
            EventType.LOGIN -> {
                startPush()
            }
            // Showing the buy tab first makes sure the client tab, which needs a login, is not the
            // one left visible.
            EventType.LOGOUT -> {
                clickBuy()
                chatLogout()
                stopPush()
            }
            EventType.STS_OVERTIME -> {
                getStsInfoTask()
            }
            EventType.TO_MINE -> {
                clickClient()
            }
            // obj must be a String push client id, or the cast throws. Chat is set up even when
            // obj is null, but then no device save is sent.
            EventType.PUSH_INIT -> {
                initChat()
                entity.obj?.let {
                    val id = it as String
                    deviceSaveTask(id)
                }
            }
            else -> {}
        }
    }

    private fun initClick() {
        mViewBinding.llHome.setOnClickListener {
            clickHome()
        }
        mViewBinding.llBuy.setOnClickListener {
            clickBuy()
        }
        // Publishing needs a login; without one the user is sent to LoginRegisterActivity.
        mViewBinding.ivPublish.setOnClickListener {
            if (noLogin())
                ActivityUtils.startActivity(LoginRegisterActivity::class.java)
            else
                showAddPop()
        }
        // The message entry opens its own activity instead of a fragment, so the tab highlight
        // stays as it was.
        mViewBinding.llMessage.setOnClickListener {
            ActivityUtils.startActivity(CircleMainActivity::class.java)
        }
        mViewBinding.llClient.setOnClickListener {
            clickClient()
        }
    }

    /**
     * showHide shows the target fragment and hides every other fragment in the manager. The home
     * tab makes the bar transparent and hides the mask, while the other tabs use a white bar and a
     * visible mask.
     */
    private fun clickHome() {
        if (mVideoFragment == null) {
            mVideoFragment = VideoTabFragment.newInstance()
            FragmentUtils.add(supportFragmentManager, mVideoFragment!!, R.id.fl_fragment)
        }
        FragmentUtils.showHide(mVideoFragment!!, FragmentUtils.getFragments(supportFragmentManager))

        mViewBinding.llTab.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
        mViewBinding.vMask.visibility = View.GONE
        mViewBinding.tvHome.setTextColor(ContextCompat.getColor(this, R.color.white))
        mViewBinding.ivHome.setImageResource(R.drawable.main_homepage_y)
        mViewBinding.tvBuy.setTextColor(ContextCompat.getColor(this, R.color.txt_hint))
        mViewBinding.ivBuy.setImageResource(R.drawable.main_buy_gray)
        mViewBinding.tvMessage.setTextColor(ContextCompat.getColor(this, R.color.txt_hint))
        mViewBinding.ivMessage.setImageResource(R.drawable.main_message_gray)
        mViewBinding.tvClient.setTextColor(ContextCompat.getColor(this, R.color.txt_hint))
        mViewBinding.ivClient.setImageResource(R.drawable.main_person_gray)
    }

    /**
     * Same steps as clickHome, but with a white bar, a visible mask and the buy item drawn in red.
     */
    private fun clickBuy() {
        if (mBuyFragment == null) {
            mBuyFragment = BuyTabFragment.newInstance()
            FragmentUtils.add(supportFragmentManager, mBuyFragment!!, R.id.fl_fragment)
        }
        FragmentUtils.showHide(mBuyFragment!!, FragmentUtils.getFragments(supportFragmentManager))

        mViewBinding.llTab.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        mViewBinding.vMask.visibility = View.VISIBLE
        mViewBinding.tvHome.setTextColor(ContextCompat.getColor(this, R.color.txt_black))
        mViewBinding.ivHome.setImageResource(R.drawable.main_homepage_n)
        mViewBinding.tvBuy.setTextColor(ContextCompat.getColor(this, R.color.txt_red))
        mViewBinding.ivBuy.setImageResource(R.drawable.main_buy_y)
        mViewBinding.tvMessage.setTextColor(ContextCompat.getColor(this, R.color.txt_black))
        mViewBinding.ivMessage.setImageResource(R.drawable.main_message_black)
        mViewBinding.tvClient.setTextColor(ContextCompat.getColor(this, R.color.txt_black))
        mViewBinding.ivClient.setImageResource(R.drawable.main_person_black)
    }

    /**
     * The login check returns before any fragment is created, so the client fragment exists only
     * for a logged-in user.
     */
    private fun clickClient() {
        if (noLogin()) {
            ActivityUtils.startActivity(LoginRegisterActivity::class.java)
            return
        }
        if (mClientFragment == null) {
            mClientFragment = ClientTabFragment.newInstance()
            FragmentUtils.add(supportFragmentManager, mClientFragment!!, R.id.fl_fragment)
        }
        FragmentUtils.showHide(mClientFragment!!, FragmentUtils.getFragments(supportFragmentManager))

        mViewBinding.llTab.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        mViewBinding.vMask.visibility = View.VISIBLE
        mViewBinding.tvHome.setTextColor(ContextCompat.getColor(this, R.color.txt_black))
        mViewBinding.ivHome.setImageResource(R.drawable.main_homepage_n)
        mViewBinding.tvBuy.setTextColor(ContextCompat.getColor(this, R.color.txt_black))
        mViewBinding.ivBuy.setImageResource(R.drawable.main_buy_black)
        mViewBinding.tvMessage.setTextColor(ContextCompat.getColor(this, R.color.txt_black))
        mViewBinding.ivMessage.setImageResource(R.drawable.main_message_black)
        mViewBinding.tvClient.setTextColor(ContextCompat.getColor(this, R.color.txt_red))
        mViewBinding.ivClient.setImageResource(R.drawable.main_person_y)
    }

    /**
     * If permission is denied nothing happens and no location client is created, so the city keys
     * in SPUtils keep their earlier values.
     */
    private fun handleLocate() {
        PermissionUtils.permission("LOCATION")
                .callback(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        mLocationOption = AMapLocationClientOption()
                        mLocationClient = AMapLocationClient(this@MainActivity).apply {
                            setLocationOption(mLocationOption)
                            // A null result or a non-zero error code only shows a toast.
                            // stopLocation is called only on success, so location keeps running
                            // after a failure.
                            setLocationListener {
                                if (it == null) {
                                    ToastUtils.showShort("定位失败")
                                } else {
                                    if (it.errorCode == 0) {
                                        stopLocation()
                                        // The city is saved under both "city" and "loc_city", and
                                        // longitude and latitude are saved as strings.
                                        SPUtils.getInstance().put("city", it.city)
                                        SPUtils.getInstance().put("lng", it.longitude.toString())
                                        SPUtils.getInstance().put("lat", it.latitude.toString())
                                        SPUtils.getInstance().put("loc_province", it.province)
                                        SPUtils.getInstance().put("loc_city", it.city)
                                        // CITY_LOC is posted only after all five values are
                                        // stored, so listeners can read them from SPUtils at once.
                                        EventBus.getDefault().post(EventEntity(EventType.CITY_LOC))
                                    } else {
                                        ToastUtils.showShort("定位失败")
                                    }
                                }
                            }
                            startLocation()
                        }
                    }

                    override fun onDenied() {}

                })
                .request()
    }

    private fun showAddPop() {
        if (mAddPopup == null) {
            // The popup's callback gets the chosen item. A value of 2 opens BlogAddActivity, and
            // any other value opens VideoRecordActivity with from=2. Camera, microphone and
            // storage permissions are requested on each choice.
            mAddPopup = MainAddPopup(this) {
                PermissionUtils.permission(
                        "CAMERA",
                        "MICROPHONE",
                        "STORAGE")
                        .callback(object : PermissionUtils.SimpleCallback {
                            override fun onGranted() {
                                // The popup is dismissed only when permission is granted; after a
                                // denial it stays open.
                                mAddPopup!!.dismiss()
                                if (it == 2) ActivityUtils.startActivity(BlogAddActivity::class.java)
                                else {
                                    val i = Intent()
                                    i.setClass(this@MainActivity, VideoRecordActivity::class.java)
                                    i.putExtra("from", 2)
                                    startActivity(i)
                                }
                            }

                            override fun onDenied() {}
                        }).request()

            }
        }

        mAddPopup!!.showPopup()
    }


    /**
     * 开启个推
     **/
    private fun startPush() {
        PushManager.getInstance().initialize(this, PushServiceImpl::class.java)
        PushManager.getInstance().registerPushIntentService(this, IntentServiceImpl::class.java)
    }

    /**
     * 关闭个推
     **/
    private fun stopPush() {
        PushManager.getInstance().stopService(this)
    }


    /**
     * 初始化聊天
     */
    private fun initChat() {
        // This runs on each PUSH_INIT event and ends with chatLogin, so chat login is tied to push
        // having started.
        EaseUI.getInstance().init(applicationContext, null)
        EMClient.getInstance().setDebugMode(false)
        // Notifications get a fixed title and empty text. Tapping one opens ChatActivity with the
        // sender's id and the nickname and avatar attributes it carried, or "" if those are
        // missing.
        EaseUI.getInstance().notifier.setNotificationInfoProvider(object : EaseNotifier.EaseNotificationInfoProvider {
            override fun getDisplayedText(message: EMMessage?): String {
                return ""
            }

            override fun getTitle(message: EMMessage?): String {
                return "聊天消息"
            }

            override fun getSmallIcon(message: EMMessage?): Int {
                return 0
            }

            override fun getLaunchIntent(message: EMMessage?): Intent {
                val intent = Intent()
                intent.setClass(this@MainActivity, ChatActivity::class.java)
                intent.putExtra("userId", message?.from)
                intent.putExtra("nickname", message?.getStringAttribute("self_nickname", ""))
                intent.putExtra("avatar", message?.getStringAttribute("self_avatar", ""))
                return intent
            }

            override fun getLatestText(message: EMMessage?, fromUsersNum: Int, messageNum: Int): String {
                return ""
            }

        })
        chatLogin()
    }

    private fun chatLogin() {
        // This needs a non-null loginBean on the application and throws if there is none.
        val loginBean = BaseApplication.baseApplication.loginBean!!

        val hxUsername: String? = loginBean.hxUsername
        // If either chat credential is null or empty, the method returns quietly without trying to
        // log in.
        if (hxUsername.isNullOrEmpty()) return
        val hxPassword: String? = loginBean.hxPassword
        if (hxPassword.isNullOrEmpty()) return
        EMClient.getInstance().login(loginBean.hxUsername, loginBean.hxPassword, object : EMCallBack {
            override fun onSuccess() {
                // On success, conversations are loaded, CHAT_INIT is posted and chat_init is saved
                // as true; chatLogout sets it back to false.
                EMClient.getInstance().chatManager().loadAllConversations()
                EventBus.getDefault().post(EventEntity(EventType.CHAT_INIT))
                SPUtils.getInstance().put("chat_init", true)
            }

            override fun onProgress(p0: Int, p1: String?) {
            }

            override fun onError(p0: Int, p1: String?) {
                // The SDK's error message is shown directly as a toast.
                ToastUtils.showShort(p1)
            }
        })
    }

    private fun chatLogout() {
        // On success chat_init is set to false, so chat is treated as not set up until the next
        // chatLogin succeeds.
        EMClient.getInstance().logout(true, object : EMCallBack {
            override fun onSuccess() {
                SPUtils.getInstance().put("chat_init", false)
            }

            override fun onProgress(p0: Int, p1: String?) {
            }

            override fun onError(p0: Int, p1: String?) {
                ToastUtils.showShort(p1)
            }
        })
    }

    /**
     * Only onSuccess is handled here; it stores the user on the application object.
     */
    private fun getUserInfoTask() {
        netSubscriber?.userInfoGet(object : NetStateCallback<UserBean> {
            override fun onSuccess(data: UserBean) {
                BaseApplication.baseApplication.userBean = data
            }
        })

    }

    /**
     * Called on STS_OVERTIME to replace the stored StsBean on the application with a fresh one.
     */
    private fun getStsInfoTask() {
        netSubscriber?.stsInfoGet(object : NetStateCallback<StsBean> {
            override fun onSuccess(data: StsBean) {
                BaseApplication.baseApplication.stsBean = data
            }
        })
    }

    /**
     * Sends the push client id from PUSH_INIT to the server; the reply is not used.
     */
    private fun deviceSaveTask(id: String) {
        netSubscriber?.geTuiSave(id, object : NetStateCallback<SimpleResponse> {
            override fun onSuccess(data: SimpleResponse) {

            }
        })
    }

    /**
     * A nested class without inner holds no hidden link to the activity. Its only reference is
     * weak, so a running task does not keep a closed activity in memory.
     */
    class CopyRaceTask(activity: MainActivity) : AsyncTask<Void, Void, Int>() {
        private val reference:WeakReference<MainActivity> = WeakReference(activity)
        override fun doInBackground(vararg p0: Void?): Int {
            // If the activity has already been collected, the copy is skipped, and the task still
            // returns 1.
            val activity = reference.get()
            if (activity != null) {
                RecordCommon.copyRace(activity)
            }
           return 1
        }

    }

}
