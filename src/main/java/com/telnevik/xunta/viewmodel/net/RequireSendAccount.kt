/*
 * Forwards the caller's header map as-is to apiService.requireSendAccount and returns its result.
 */
package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.network.apiService

suspend fun requireSendAccount(headerMap: MutableMap<String, Any>) =
    apiService.requireSendAccount(headerMap)
