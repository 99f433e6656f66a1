/*
 * Receives Firebase Cloud Messaging callbacks. A new registration token is cached and passed to
 * the third-party push token manager and, through FCMUtils, to the IM SDK. Every incoming message
 * is posted on EventBus. When a message carries a notification part, it is also shown as a system
 * notification that opens SplashActivity with the message data as extras. notificationManager is
 * assigned in onCreate, which the framework runs before any message callback.
 */
package com.telnevik.xunta.service

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.telnevik.xunta.R
import com.telnevik.xunta.model.event.Event
import com.telnevik.xunta.service.utils.FCMUtils
import com.telnevik.xunta.ui.activity.SplashActivity
import com.zentevel.utillibrary.utils.save.BaseDataSaveUtil
import com.tencent.qcloud.tim.demo.push.ThirdPushTokenMgr
import org.greenrobot.eventbus.EventBus

class XunTaFirebaseMessagingService : FirebaseMessagingService() {

    //变量
    var notificationManager: NotificationManager? = null;

    //生命周期
    override fun onCreate() {
        super.onCreate()

        //创建信息通知管理器
        notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager;
    }

    /**
     * FCM calls this when it issues or rotates the token, so each call overwrites the earlier
     * token in all three stores.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)

        Log.e("Header-FCM-PUSH", "onNewToken: " + token)

        // 把token缓存起来
        BaseDataSaveUtil.pushToken = token
        //传递给第三方推送缓存
        ThirdPushTokenMgr.getInstance().setThirdPushToken(token)
        //注册到imsdk中
        FCMUtils.pushConfigToken(token)
    }

    /**
     * The EventBus post happens for data-only messages too; only those whose notification is
     * non-null reach the notify call below.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        //接收推送的信息
        Log.e("Header-FCM-PUSH", "onMessageReceived: 收到推送" + message.notification?.title)
        //发送事件到应用上进行处理
        EventBus.getDefault().post(Event("TAG_FCM_PUSH_RECEIVED", message))
        //当收到信息时创建通知栏弹窗
        message.notification?.let {
            Log.e("Header-FCM-PUSH", "onMessageReceived: 创建通知弹窗" + message.notification?.body)
            //创建信息通知
            notificationManager?.notify(1, createNotification(it, message.data));
        }
    }

    override fun onMessageSent(message: String) {
        super.onMessageSent(message)

    }


    //方法
    //用于创建通知弹窗
    fun createNotification(messageNotification: RemoteMessage.Notification, data: Map<String, String> = emptyMap()): Notification {
        //点击单击的跳转界面
        val intent = Intent(this, SplashActivity::class.java)
        // The payload (router "android", "settingId") goes along, as SplashActivity reads it.
        data.forEach { (key, value) -> intent.putExtra(key, value) }
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12+. Channel "1" is created
        // when the app starts (XunTaApplication).
        val pendingIntent = PendingIntent.getActivity(
            this, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        //创建信息的通知弹窗,建造者模式
        var notification = NotificationCompat.Builder(this.applicationContext, "1")
            .setContentTitle(messageNotification.title)//标题
            .setContentText(messageNotification.body)//信息内容详情
            .setWhen(System.currentTimeMillis())//通知创建时间
            .setSmallIcon(R.mipmap.icon_logo)//通知图标
            .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.icon_logo))//大图标
            .setContentIntent(pendingIntent)//跳转的Intent
            .setAutoCancel(true)//点击后自动取消
            .build()
        return notification
    }


}
