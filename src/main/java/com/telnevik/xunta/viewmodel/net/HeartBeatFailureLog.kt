/*
 * Failure callback that passes the AppException's toString() to LogUtils.warnInfo, so its details
 * are kept.
 */
package com.telnevik.xunta.viewmodel.net

import me.hgj.jetpackmvvm.network.AppException
import me.hgj.jetpackmvvm.util.LogUtils

fun RequestMemberInfoViewModel.heartBeatFailureLog(): (AppException) -> Unit {
    return { LogUtils.warnInfo(it.toString()) }
}
