/*
 * Converts params into a request body with ApiUtil.parseObjectToBody and awaits
 * apiService.requireUpdatePrivacySetting, returning its result unchanged.
 */
package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.network.apiService
import com.telnevik.xunta.network.util.ApiUtil

suspend fun requireUpdatePrivacySetting(params: Map<String, Any>) =
    apiService.requireUpdatePrivacySetting(ApiUtil.parseObjectToBody(params))
