/*
 * Builds a request body from the string-only params via ApiUtil.parseObjectToBody and passes it to
 * apiService.updateAvatarBase64.
 */
package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.network.apiService
import com.telnevik.xunta.network.util.ApiUtil

suspend fun requireUpdateAvatarBase64(params: Map<String, String>) =
    apiService.updateAvatarBase64(ApiUtil.parseObjectToBody(params))
