/*
 * Converts the parameter map, which may hold null values, into a request body with ApiUtil and
 * submits it via apiService.requireCompleteInfo.
 */
package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.model.member.MemberInfo
import com.telnevik.xunta.network.apiService
import com.telnevik.xunta.network.util.ApiUtil
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun completeInfoRequest(params: Map<String, Any?>): BaseResponse<MemberInfo> {
    val body = ApiUtil.parseObjectToBody(params)
    return apiService.requireCompleteInfo(body)
}
