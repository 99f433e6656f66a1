/*
 * Fetches chat invite info through the shared apiService and returns its wrapped response
 * unchanged.
 */
package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.model.member.ChatInviteInfo
import com.telnevik.xunta.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 查询聊天邀请信息
 */
suspend fun chatInviteRequest(): BaseResponse<ChatInviteInfo> {
    return apiService.getChatInvite()
}
