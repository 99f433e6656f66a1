/*
 * Ignores failures of the voice call cost query; the callback body is empty.
 */
package com.telnevik.xunta.ui.fragment.message

import me.hgj.jetpackmvvm.network.AppException

/*
 * @Title：VoiceCallCostErrorHandler
 * @Describe：语音通话费用查询失败回调，不做处理
 */
internal object VoiceCallCostErrorHandler : (AppException) -> Unit {
    override fun invoke(it: AppException) {

    }
}
