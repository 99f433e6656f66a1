/*
 * Suspends on apiService.requireTaskList and returns its result directly, taking no parameters.
 */
package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.network.apiService

suspend fun requireTaskList() = apiService.requireTaskList()
