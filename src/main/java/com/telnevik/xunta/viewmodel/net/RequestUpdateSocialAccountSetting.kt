/*
 * Suspends while sending a social account settings change to the server and returns the raw
 * BaseResponse.
 */
package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.network.apiService
import com.telnevik.xunta.network.util.ApiUtil
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun requestUpdateSocialAccountSetting(params: MutableMap<String, Any>): BaseResponse<Any> {
    // The map goes through ApiUtil.parseObjectToBody before the call.
    return apiService.requireUpdateSocialAccountSetting(ApiUtil.parseObjectToBody(params))
}
