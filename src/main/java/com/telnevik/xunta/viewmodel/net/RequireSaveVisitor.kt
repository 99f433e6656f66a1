/*
 * Passes the visitor record parameter map to apiService and returns the untyped BaseResponse
 * without unwrapping it.
 */
package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 请求保存访客记录
 */
suspend fun requireSaveVisitor(params: MutableMap<String, Any>): BaseResponse<Any> {
    return apiService.requireSaveVisitor(params)
}
