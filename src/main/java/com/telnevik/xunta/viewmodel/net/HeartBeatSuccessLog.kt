/*
 * Success callback that logs the response's toString() as a warning; a null response logs as
 * "null".
 */
package com.telnevik.xunta.viewmodel.net

import me.hgj.jetpackmvvm.util.LogUtils

fun RequestMemberInfoViewModel.heartBeatSuccessLog(): (Any?) -> Unit {
    return { LogUtils.warnInfo(it.toString()) }
}
