/*
 * Suspends while it sends the map, converted by ApiUtil.parseObjectToBody, to
 * apiService.deviceBindForPush, and returns that response unchanged.
 */
package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.network.apiService
import com.telnevik.xunta.network.util.ApiUtil
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun RequestMemberInfoViewModel.deviceBindForPush(params: MutableMap<String, Any>): BaseResponse<Any> {
    return apiService.deviceBindForPush(ApiUtil.parseObjectToBody(params))
}
