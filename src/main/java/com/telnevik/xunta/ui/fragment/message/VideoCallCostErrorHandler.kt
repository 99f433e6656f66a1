/*
 * Ignores failures of the video call cost query; the callback body is empty.
 */
package com.telnevik.xunta.ui.fragment.message

import me.hgj.jetpackmvvm.network.AppException

/*
 * @Title：VideoCallCostErrorHandler
 * @Describe：视频通话费用查询失败回调，不做处理
 */
internal object VideoCallCostErrorHandler : (AppException) -> Unit {
    override fun invoke(it: AppException) {

    }
}
