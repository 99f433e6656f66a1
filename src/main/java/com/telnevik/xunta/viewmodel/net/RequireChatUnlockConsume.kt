/*
 * Sends chat-unlock consumption parameters as a body built by ApiUtil.parseObjectToBody and
 * returns the typed ChatUnlockConsumeResult response.
 */
package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.model.conversation.ChatUnlockConsumeResult
import com.telnevik.xunta.network.apiService
import com.telnevik.xunta.network.util.ApiUtil
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun requireChatUnlockConsume(params: Map<String, Any?>): BaseResponse<ChatUnlockConsumeResult> =
    apiService.requireChatUnlockConsume(ApiUtil.parseObjectToBody(params))
