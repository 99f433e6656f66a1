/*
 * A suspending wrapper that passes the caller's parameter map to apiService and returns the
 * personal label list BaseResponse unchanged.
 */
package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.model.label.PersonalLabelItem
import com.telnevik.xunta.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 请求个人标签列表
 */
suspend fun requirePersonalLabelList(params: MutableMap<String, Any>): BaseResponse<List<PersonalLabelItem>> {
    return apiService.requirePersonalLabelList(params)
}
