/*
 * Failure callback that writes one fixed error line and discards the details of the AppException
 * it receives.
 */
package com.telnevik.xunta.viewmodel.net

import android.util.Log
import me.hgj.jetpackmvvm.network.AppException

fun RequestMemberInfoViewModel.deviceBindFailureLog(): (AppException) -> Unit {
    return { Log.e("Header-Device-Bind", "deviceBindForPush: FCM推送绑定失败") }
}
