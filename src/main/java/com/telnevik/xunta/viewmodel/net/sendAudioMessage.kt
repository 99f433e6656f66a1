package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.network.apiService
import com.telnevik.xunta.network.util.ApiUtil

/**
 * 发送语音信息
 */
suspend fun sendAudioMessage(params: Map<String, Any?>) =
    apiService.requireChatSendAudio(ApiUtil.parseObjectToBody(params))
