/*
 * Passes the map straight to apiService.requireMemberIsError without body conversion and returns a
 * BaseResponse of UserState.
 */
package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.model.member.UserState
import com.telnevik.xunta.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun RequestMemberInfoViewModel.requireCheckMemberState(params: MutableMap<String, Any>): BaseResponse<UserState> {
    return apiService.requireMemberIsError(params)
}
