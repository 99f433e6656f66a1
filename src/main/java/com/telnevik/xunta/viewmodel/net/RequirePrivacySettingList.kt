/*
 * Forwards the caller's parameter map to apiService for the privacy setting list and returns the
 * BaseResponse without checking or unwrapping it.
 */
package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.model.setting.PrivacySettingResult
import com.telnevik.xunta.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 请求隐私设置
 */
suspend fun requirePrivacySettingList(params: MutableMap<String, Any>): BaseResponse<PrivacySettingResult> {
    return apiService.requirePrivacySettingList(params)
}
