/*
 * Sends a text chat message, posting the params as a request body to the customer-service endpoint
 * when isService is true and to the ordinary chat endpoint otherwise.
 */
package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.network.apiService
import com.telnevik.xunta.network.util.ApiUtil
import me.hgj.jetpackmvvm.network.BaseResponse

internal suspend fun sendTextMessage(isService: Boolean, params: Map<String, Any>): BaseResponse<Any> =
    if (isService) apiService.requireChatCustomerSendText(ApiUtil.parseObjectToBody(params))
    else apiService.requireChatSendText(ApiUtil.parseObjectToBody(params))
