/*
 * Fetches user detail by forwarding the parameter map to the API and returning its BaseResponse.
 */
package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.model.member.UserDetailResult
import com.telnevik.xunta.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * Nothing here catches failures; they reach the calling coroutine.
 */
suspend fun requestUserDetail(params: MutableMap<String, Any>): BaseResponse<UserDetailResult> {
    //处理网络请求
    return apiService.requireUserDetail(params)
}
