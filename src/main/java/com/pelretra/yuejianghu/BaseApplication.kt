/*
 * Sets up the app process: it stores itself in a companion singleton, starts the video, download,
 * logging and toast libraries, and initializes third-party SDKs. It also configures the HTTP
 * client and restores the saved login. It holds session state (login, user, system params, chat
 * id, STS credentials) that other code reads through the singleton. A request hook reads loginBean
 * on every request to add a token, device type, version, timestamp and nonce. STS credentials are
 * built lazily from stsBean and rebuilt after stsBean is reassigned, and reading them near expiry
 * posts an event.
 */
package com.pelretra.yuejianghu

import android.app.Application
import android.content.Context
import android.graphics.Color
import android.support.multidex.MultiDex
import com.alibaba.baichuan.android.trade.AlibcTradeSDK
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback
import com.aliyun.player.source.StsInfo
import com.aliyun.sys.AlivcSdkCore
import com.aliyun.vod.common.httpfinal.QupaiHttpFinal
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.kepler.jd.Listener.AsyncInitListener
import com.kepler.jd.login.KeplerApiManager
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.pelretra.yuejianghu.helper.BangsHelper
import com.pelretra.yuejianghu.helper.EventEntity
import com.pelretra.yuejianghu.helper.EventType
import com.pelretra.yuejianghu.helper.JsonHelper
import com.pelretra.yuejianghu.module.SystemParamBean
import com.pelretra.yuejianghu.module.client.bean.UserBean
import com.pelretra.yuejianghu.module.client.login.LoginBean
import com.pelretra.yuejianghu.module.video.bean.StsBean
import com.jalnevo.ali.file.downloader.DownloaderManager
import com.jalnevo.ali.player.MediaSystem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.greenrobot.eventbus.EventBus
import rxhttp.wrapper.callback.Function
import rxhttp.wrapper.param.Param
import rxhttp.wrapper.param.RxHttp

class BaseApplication : Application() {

    companion object {
        /**
         * Assigned at the start of onCreate; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var baseApplication: BaseApplication
    }
    /**
     * Restored from the "login_info" preference at startup; while non-null, its token is added to
     * every request.
     */
    var loginBean :LoginBean?=null
    var systemParamBean :SystemParamBean?=null
    var userBean :UserBean?=null
    var chatId :String?=null
    var stsBean: StsBean? = null
        set(value) {
            // Dropping the cached credentials makes the next stsInfo read rebuild them from the
            // new bean.
            stsInfo = null
            field = value
        }
    /**
     * Reading this requires stsBean to be set, because both the build and the expiry check
     * dereference it.
     */
    var stsInfo:StsInfo?=null
    get() {
        if(field==null){
            field= StsInfo().also {
                it.accessKeyId=stsBean!!.accessKeyId
                it.accessKeySecret=stsBean!!.accessKeySecret
                it.setSecurityToken(stsBean!!.securityToken)
            }
        }
        // The expiration and the current time are both parsed with this UTC format, so their
        // millisecond values can be compared.
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
        format.timeZone = TimeZone.getTimeZone("UTC")
        // Less than five minutes left before the STS credentials expire
        if (TimeUtils.string2Millis(stsBean!!.expiration, format) -
            TimeUtils.string2Millis(format.format(Date()), format) < 300000
        ) {
            // The cached credentials are still returned. For example, an expiration of 12:04:00Z
            // read at 12:00:00Z leaves 240000 ms, which is under 300000, so the event is posted.
            EventBus.getDefault().post(EventEntity(EventType.STS_OVERTIME))
        }
        return field
    }
    override fun onCreate() {
        super.onCreate()
        // Set first so that code run by the later setup steps can reach the singleton.
        baseApplication = this
        QupaiHttpFinal.getInstance().initOkHttpFinal()
        DownloaderManager.getInstance().init(this)
        AlivcSdkCore.register(this)
        AlivcSdkCore.setLogLevel(AlivcSdkCore.AlivcLogLevel.AlivcLogInfo)
        initNetwork()
        // The request hook reads loginBean when each request is built, so requests sent after this
        // line carry the restored token.
        readLoginInfo()
        Utils.init(this)
        LogUtils.getConfig().isLogSwitch = LOG_SWITCH
        ToastUtils.setBgColor(0x90000000.toInt())
        ToastUtils.setMsgColor(Color.WHITE)
        BangsHelper.init(this)
        // Stored as false on every process start.
        SPUtils.getInstance().put("chat_init",false)
        MediaSystem.onRefreshListener = object : MediaSystem.OnStsRefreshListener {
            // The player gets credentials through the stsInfo getter, so its rebuild and expiry
            // checks apply here too.
            override fun onRefresh(): StsInfo = stsInfo!!
        }
        UMConfigure.init(this,"YOUR_UMENG_APP_KEY","YueJiangHu",UMConfigure.DEVICE_TYPE_PHONE,"")
        UMConfigure.setLogEnabled(true)

        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setWeixin(WEIXIN_APPID, "YOUR_WEIXIN_APP_SECRET");

        // Both commerce SDK inits are asynchronous; onCreate does not wait for them, and their
        // results are only logged.
        AlibcTradeSDK.asyncInit(this, object : AlibcTradeInitCallback {
            override fun onSuccess() {
                LogUtils.e("ali init success")
            }

            override fun onFailure(code: Int, msg: String?) {
                LogUtils.e("ali init fail--$code--$msg")
            }
        })

        KeplerApiManager.asyncInitSdk(this, "YOUR_KEPLER_APP_KEY", "YOUR_KEPLER_APP_SECRET", object :
            AsyncInitListener {
            override fun onSuccess() {
                LogUtils.e("jd init success")
            }

            override fun onFailure() {
                LogUtils.e("jd init fail")
            }
        })
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Runs before onCreate, so classes in secondary dex files can be loaded once onCreate
        // starts.
        MultiDex.install(this)
    }

    private fun initNetwork(){
        val builder = OkHttpClient.Builder()
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .connectTimeout(5, TimeUnit.SECONDS)
        RxHttp.init(builder.build(),true)
        RxHttp.setOnParamAssembly(object : Function<Param<*>, Param<*>> {
            override fun apply(p: Param<*>): Param<*> {
                // Without a saved login, requests go out with no token parameter.
                if(loginBean!=null)p.add("token",loginBean!!.token)
                p.add("deviceType","2")
                p.add("version",AppUtils.getAppVersionName())
                // The timestamp is 14 digits in the default time zone, and the nonce appends four
                // random digits to it, giving 18 characters.
                val millis = TimeUtils.getNowString( SimpleDateFormat("yyyyMMddHHmmss",Locale.getDefault()))
                p.add("timestamp",millis)
                return p.add("nonce",millis+generate4digitRandom())
            }
        })
    }
    private fun generate4digitRandom():String{
        val random = Random()
        val sb=StringBuilder()
        // Each of the four digits is drawn independently from 0 to 9 and leading zeros are kept,
        // so a result such as "0427" is possible.
        for (i in 0..3){
            sb.append(random.nextInt(10))
        }
        return sb.toString()
    }

    private fun readLoginInfo(){
        val string = SPUtils.getInstance().getString("login_info")
        // A missing or blank value means logged out and leaves loginBean null.
        loginBean =if(string==null||string.isBlank()){
            null
        }else{
            JsonHelper.fromJson(string,LoginBean::class.java)
        }
    }
}
