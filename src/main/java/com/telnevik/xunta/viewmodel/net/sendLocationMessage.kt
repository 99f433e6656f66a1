package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.network.apiService
import com.telnevik.xunta.network.util.ApiUtil

/**
 * 发送位置信息
 */
suspend fun sendLocationMessage(params: Map<String, Any?>) =
    apiService.requireChatSendLocation(ApiUtil.parseObjectToBody(params))
