/*
 * Callback reporting whether an SMS send succeeded, via sendSuccess.
 */
package com.telnevik.xunta.listener

/**
 * @描述 短信发送结果回调监听
 */
interface SMSSendListener {
    fun onSmsSend(sendSuccess: Boolean)
}
