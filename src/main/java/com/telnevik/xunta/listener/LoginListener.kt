package com.telnevik.xunta.listener

/**
 * @描述 登录回调
 */
interface LoginListener {
    /**
     * errorCode is non-null, so a value must be passed even when success is true.
     */
    fun onLogin(success: Boolean,errorCode: String)
}
