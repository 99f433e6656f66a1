/*
 * Callback for phone-number authorization that reports either an auth token or an error token.
 */
package com.telnevik.xunta.ui.third.auth

interface PhoneNumberAuthListener {
    /**
     * 授权成功（返回authToken）
     */
    fun onAuthSuccess(authToken: String)
    
    /**
     * 授权失败（返回errorToken）
     */
    fun onAuthFailure(errorToken: String)
}
