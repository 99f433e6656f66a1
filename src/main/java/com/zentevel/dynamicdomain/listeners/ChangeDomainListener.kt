package com.zentevel.dynamicdomain.listeners

/**
 * @Name : ChangeDomainListener
 * @Description : 切换域名监听
 */
interface ChangeDomainListener {
    /**
     * Receives the API domain once a ping succeeds; the value is nullable.
     */
    fun onPingSuccess(apiDomain: String?)
}
