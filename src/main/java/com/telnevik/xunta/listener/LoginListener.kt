package com.telnevik.xunta.listener

/**
 * @描述 登录回调
 */
interface LoginListener {
    /**
     * errorCode may be null, e.g. when success is true.
     */
    fun onLogin(success: Boolean,errorCode: String?)
}
