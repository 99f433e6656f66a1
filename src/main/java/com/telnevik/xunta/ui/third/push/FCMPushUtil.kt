/*
 * Fetches the Firebase Cloud Messaging registration token asynchronously and passes it to local
 * storage, the push-config upload and Adjust. It can also delete the token. checkToken returns
 * before the fetch finishes, so callers get no result, and a failed fetch is only logged.
 */
package com.telnevik.xunta.ui.third.push

import android.content.Context
import android.util.Log
import com.adjust.sdk.Adjust
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.telnevik.xunta.service.utils.FCMUtils
import com.zentevel.utillibrary.utils.save.BaseDataSaveUtil

/**
 * Describe FCM推送
 */
object FCMPushUtil {
    const val TAG = "Header-FCM-PUSH"
    
    /**
     * 上传FCM PUSH TOKEN
     */
    fun checkToken(context: Context) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.e(TAG, "Fetching FCM registration token failed", task.exception)
                // A failed fetch stops here and leaves the stored token, the upload and Adjust
                // untouched.
                return@OnCompleteListener
            }
            // Get new FCM registration token
            val token = task.result
            BaseDataSaveUtil.pushToken = token
            // The same token is saved, uploaded and given to Adjust, in that order.
            FCMUtils.pushConfigToken(token)
            //记录token Adjust使用
            Adjust.setPushToken(token, context)
            Log.e(TAG, "Token is : received")
        })
    }
	
	/**
	 * 删除FCM PUSH TOKEN
	 */
	fun deleteFCMPush() {
		// The returned task is not observed, so the outcome of the deletion is not reported.
		FirebaseMessaging.getInstance().deleteToken()
	}
}
