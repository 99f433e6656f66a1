/*
 * Entry point for third-party push. Initialization delegates to the FCM token fetch and upload,
 * and the private pause routine deletes the FCM token.
 */
package com.telnevik.xunta.ui.third.push

import android.content.Context

/**
 * Describe 第三方推送 目前集成FCM推送
 */
object PushHelper {
    
    const val FCM_KEY = "YOUR_FCM_SERVER_KEY"
    const val FCM_APP_ID = "YOUR_FCM_SENDER_ID"
    
    //初始化第三方推送
    fun initThirdPush(context: Context) {
        //获取并上传FCM token
        FCMPushUtil.checkToken(context)
    }
    
    /**
     * 注销第三方推送
     */
    private fun pauseAllPush(context: Context) {
        //注销FCM推送
        FCMPushUtil.deleteFCMPush()
    }
}
