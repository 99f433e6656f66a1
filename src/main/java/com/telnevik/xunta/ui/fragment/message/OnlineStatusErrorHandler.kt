/*
 * Ignores failures of the online status query; the callback body is empty.
 */
package com.telnevik.xunta.ui.fragment.message

import me.hgj.jetpackmvvm.network.AppException

/*
 * @Title：OnlineStatusErrorHandler
 * @Describe：在线状态查询失败回调，不做处理
 */
internal object OnlineStatusErrorHandler : (AppException) -> Unit {
    override fun invoke(it: AppException) {

    }
}
