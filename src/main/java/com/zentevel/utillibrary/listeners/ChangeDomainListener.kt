/*
 * Single-method callback interface that hands implementers an API domain string.
 */
package com.zentevel.utillibrary.listeners

interface ChangeDomainListener {
    fun onPingSuccess(apiDomain: String)
}
