/*
 * Wraps a token in a V2TIMOfflinePushConfig and submits it to the IM SDK's offline push manager.
 * The call is asynchronous and its outcome is only logged.
 */
package com.telnevik.xunta.service.utils

import android.util.Log
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig

object FCMUtils {
    fun pushConfigToken(token: String) {
        // The first argument is a fixed numeric id passed as is, paired with the caller's token.
        val config =  V2TIMOfflinePushConfig(20913L,token);
        V2TIMManager.getOfflinePushManager()
            .setOfflinePushConfig(config,object : V2TIMCallback{
                override fun onError(code: Int, desc: String) {
                    Log.d("FCMPush", "setOfflinePushToken err code = $code")
                }
                override fun onSuccess() {
                    Log.d("FCMPush", "setOfflinePushToken success")
                }
            })
    }
}
