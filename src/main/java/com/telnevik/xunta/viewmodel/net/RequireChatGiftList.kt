/*
 * Fetches the chat virtual-gift list with no parameters and returns the service response
 * unchanged.
 */
package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.model.conversation.ConversationVirtualGiftListResult
import com.telnevik.xunta.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * It suspends, so call it from a coroutine.
 */
suspend fun requireChatGiftList(): BaseResponse<ConversationVirtualGiftListResult> =
    apiService.requireChatGiftList()
