/*
 * Sends a video chat message, converting params into a request body and choosing the
 * customer-service endpoint when isService is true, else the ordinary chat endpoint.
 */
package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.network.apiService
import com.telnevik.xunta.network.util.ApiUtil
import me.hgj.jetpackmvvm.network.BaseResponse

internal suspend fun sendVideoMessage(isService: Boolean, params: Map<String, Any>): BaseResponse<Any> =
    if (isService) apiService.requireChatCustomerSendVideo(ApiUtil.parseObjectToBody(params))
    else apiService.requireChatSendVideo(ApiUtil.parseObjectToBody(params))
