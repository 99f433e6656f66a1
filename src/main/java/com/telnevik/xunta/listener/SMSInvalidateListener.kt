package com.telnevik.xunta.listener

/**
 * @描述 短信验证结果回调监听:true -- > 验证通过，false->验证失败
 */
interface SMSInvalidateListener {
    fun onInvalidate(success: Boolean)
}
