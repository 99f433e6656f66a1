package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.network.apiService
import com.telnevik.xunta.network.util.ApiUtil

/**
 * 发送礼物信息
 */
suspend fun sendGiftMessage(params: Map<String, Any?>) =
    apiService.requireChatSendGift(ApiUtil.parseObjectToBody(params))
