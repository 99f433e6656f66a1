/*
 * Turns the params map into a request body with ApiUtil.parseObjectToBody, then awaits
 * apiService.requireTaskSignIn with that body.
 */
package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.network.apiService
import com.telnevik.xunta.network.util.ApiUtil

suspend fun requireTaskSignIn(params: Map<String, Any>) =
    apiService.requireTaskSignIn(ApiUtil.parseObjectToBody(params))
