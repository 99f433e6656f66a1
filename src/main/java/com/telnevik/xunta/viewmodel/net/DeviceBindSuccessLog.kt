/*
 * Success callback that ignores its argument and logs the captured registrationId at error level.
 */
package com.telnevik.xunta.viewmodel.net

import android.util.Log

fun RequestMemberInfoViewModel.deviceBindSuccessLog(registrationId: String): (Any?) -> Unit {
    return { Log.e("Header-Device-Bind", "deviceBindForPush: FCM推送绑定成功  RegisterId: $registrationId") }
}
