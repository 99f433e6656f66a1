/*
 * Saves pop-up window data by first turning the parameter map into a request body, then calling
 * apiService.
 */
package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.network.apiService
import com.telnevik.xunta.network.util.ApiUtil
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 请求保存弹窗
 */
suspend fun requireSavePushPopWindow(params: Map<String, Any>): BaseResponse<Any> {
    // Unlike the other calls here, the map goes through ApiUtil as a body, not as raw parameters.
    val body = ApiUtil.parseObjectToBody(params)
    return apiService.requireSavePushPopWindow(body)
}
