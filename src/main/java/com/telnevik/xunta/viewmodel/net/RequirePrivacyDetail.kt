/*
 * Takes no input and returns apiService's privacy detail BaseResponse as is, leaving the success
 * check to the caller.
 */
package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.model.setting.UserPrivacyDetailResult
import com.telnevik.xunta.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 请求隐私相关
 */
suspend fun requirePrivacyDetail(): BaseResponse<UserPrivacyDetailResult> {
    return apiService.requirePrivacyDetail()
}
