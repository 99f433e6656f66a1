/*
 * Error callback for the voice cost request that ignores the exception and does nothing.
 */
package com.telnevik.xunta.ui.fragment.home

import me.hgj.jetpackmvvm.network.AppException

/**
 * 请求语音失败处理逻辑
 */
internal object VoiceCallCostErrorHandler : (AppException) -> Unit {

    override fun invoke(it: AppException) {
    }

}
