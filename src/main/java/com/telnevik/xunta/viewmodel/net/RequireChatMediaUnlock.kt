/*
 * Forwards chat media unlock parameters through ApiUtil.parseObjectToBody; the response payload is
 * typed only as Any.
 */
package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.network.apiService
import com.telnevik.xunta.network.util.ApiUtil
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun requireChatMediaUnlock(params: Map<String, Any?>): BaseResponse<Any> =
    apiService.requireChatMediaUnlock(ApiUtil.parseObjectToBody(params))
