/*
 * Takes no input and returns whatever apiService.requireTaskWindow yields, suspending the caller
 * until then.
 */
package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.network.apiService

suspend fun requireTaskWindow() = apiService.requireTaskWindow()
