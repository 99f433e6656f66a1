/*
 * Fetches the system message list with no parameters and returns the wrapped
 * SystemMessageListResult unchanged.
 */
package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.model.message.SystemMessageListResult
import com.telnevik.xunta.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun requireSystemMessage(): BaseResponse<SystemMessageListResult> =
    apiService.requireSystemMessageList()
