/*
 * Handles callbacks from the push SDK's intent service. A pass-through payload is decoded as UTF-8
 * JSON into a PushBean. If its type is non-empty, the service shows a system notification and
 * posts a PUSH_MSG event on the default EventBus. A client-id callback posts PUSH_INIT carrying
 * the id, so subscribers can use it. The notification's tap target depends on whether the app
 * process is running and whether any activity is alive. The other callbacks are left empty.
 */
package com.pelretra.yuejianghu.getui

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.igexin.sdk.GTIntentService
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.helper.EventEntity
import com.pelretra.yuejianghu.helper.EventType
import com.pelretra.yuejianghu.helper.JsonHelper
import com.pelretra.yuejianghu.module.MainActivity

import org.greenrobot.eventbus.EventBus

class IntentServiceImpl : GTIntentService() {
    override fun onReceiveCommandResult(context: Context?, cmdMessage: GTCmdMessage?) {
    }

    /**
     * Kotlin's String(ByteArray) decodes as UTF-8. The raw text is logged at error level before
     * parsing.
     */
    override fun onReceiveMessageData(context: Context?, message: GTTransmitMessage?) {
        message?.payload?.let {
            val s = String(it)
            LogUtils.e(s)
            val bean = JsonHelper.fromJson(s, PushBean::class.java)
            // A bean with an empty type produces neither a notification nor an event; the payload
            // is only logged.
            if (bean.type.isNotEmpty()) {
                showNotification(bean)
                EventBus.getDefault().post(EventEntity(EventType.PUSH_MSG))
            }
        }
    }

    /**
     * The tap target is chosen in three cases. If the process is running but no activity is alive,
     * the package launch intent is used, which starts the app from its entry screen. If some
     * activity exists, MainActivity is opened directly. If the process is not running, the launch
     * intent is used again.
     */
    private fun showNotification(bean: PushBean) {
        val notificationmanager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val intent: Intent?
        if (isAppRunning()) {
            intent = if (ActivityUtils.getActivityList().isEmpty()) {
                packageManager.getLaunchIntentForPackage(packageName)
            } else {
                Intent(this, MainActivity::class.java)
            }
        } else {
            intent = packageManager.getLaunchIntentForPackage(packageName)
        }
        // Assigning flags replaces any flags the launch intent already had. FLAG_ACTIVITY_NEW_TASK
        // is needed because a service context has no task to start the activity in.
        intent!!.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so each new push
        // overwrites the intent of the previous one.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        val notification: Notification.Builder
        // From API 26 a notification must name an existing channel. Creating a channel that
        // already exists with the same ID does not duplicate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0通知适配
            val channel = NotificationChannel(ID, NAME, NotificationManager.IMPORTANCE_HIGH)
            notificationmanager.createNotificationChannel(channel)
            notification = Notification.Builder(this, ID)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(bean.title)
                    .setContentText(bean.content)
                    .setTicker("一条消息")
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
        } else {
            notification = Notification.Builder(this)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(bean.title)
                    .setContentText(bean.content)
                    .setTicker("一条消息")
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
        }
        val notify = notification.build()
        // DEFAULT_ALL asks for default sound, vibration and lights. On API 26 and later the
        // channel's settings govern these instead.
        notify.defaults = Notification.DEFAULT_ALL
        // The fixed id 11 means a new push replaces the notification already shown instead of
        // stacking beside it.
        notificationmanager.notify(11, notify)
    }

    /**
     * Scans running processes for one named exactly like the package. A null list counts as not
     * running.
     */
    private fun isAppRunning(): Boolean {
        val activityManager = this.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val appProcessList = activityManager.runningAppProcesses
        appProcessList?.forEach {
            if (it.processName == packageName)
                return true
        }

        return false
    }

    override fun onReceiveOnlineState(context: Context?, online: Boolean) {
    }

    override fun onReceiveClientId(context: Context?, clientId: String?) {
        // The client id is forwarded as received, so subscribers may get null.
        EventBus.getDefault().post(EventEntity(EventType.PUSH_INIT, clientId))
    }

    override fun onNotificationMessageClicked(context: Context?, message: GTNotificationMessage?) {
    }

    override fun onNotificationMessageArrived(context: Context?, message: GTNotificationMessage?) {
    }

    override fun onReceiveServicePid(context: Context?, pid: Int) {
    }

    /**
     * The channel ID and name are used only on API 26 and above.
     */
    companion object {
        private const val ID: String = "yjh_id"
        private const val NAME: String = "yjh_name"
    }
}
