/*
 * Forwards a caller-built parameter map to apiService.requireCheckUserBlack and returns the
 * wrapped CheckBlackResult without inspecting it.
 */
package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.model.member.CheckBlackResult
import com.telnevik.xunta.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun checkUserBlackRequest(params: MutableMap<String, Any>): BaseResponse<CheckBlackResult> {
    return apiService.requireCheckUserBlack(params)
}
