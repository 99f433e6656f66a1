/*
 * Fetches the pop-up window list from apiService with no parameters; the BaseResponse holds a list
 * and is passed through unchanged.
 */
package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.model.home.pushpopwindow.PushPopWindowResult
import com.telnevik.xunta.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 请求弹窗列表
 */
suspend fun requirePushPopWindow(): BaseResponse<List<PushPopWindowResult>> {
    return apiService.requirePushPopWindow()
}
