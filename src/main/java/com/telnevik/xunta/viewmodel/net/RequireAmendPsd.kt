/*
 * Suspends while it sends the map, converted by ApiUtil.parseObjectToBody, to
 * apiService.requireAmendPsd, and returns the BaseResponse that carries an AmendPsdResult.
 */
package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.model.setting.AmendPsdResult
import com.telnevik.xunta.network.apiService
import com.telnevik.xunta.network.util.ApiUtil
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun RequestMemberInfoViewModel.requireAmendPsd(params: MutableMap<String, Any>): BaseResponse<AmendPsdResult> {
    return apiService.requireAmendPsd(ApiUtil.parseObjectToBody(params))
}
