/*
 * Takes no input and returns apiService's privilege list BaseResponse directly, leaving any
 * success check to the caller.
 */
package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.model.setting.PrivilegeResult
import com.telnevik.xunta.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 请求权益列表
 */
suspend fun requirePrivilegeList(): BaseResponse<PrivilegeResult> {
    return apiService.requirePrivilegeList()
}
