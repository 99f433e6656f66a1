/*
 * Failure callback for requests that showed a loading indicator: it dismisses the indicator first,
 * then toasts the error message.
 */
package com.telnevik.xunta.ui.fragment.message

import me.hgj.jetpackmvvm.network.AppException

/**
 * 加载中请求异常处理
 */
class LoadingErrorHandler(private val fragment: TimChatFragment):(AppException) -> Unit{
    override fun invoke(it: AppException) {
        fragment.apply {
            dismissLoading()
            errorMessageToast(it.errorMsg)
        }
    }
}
