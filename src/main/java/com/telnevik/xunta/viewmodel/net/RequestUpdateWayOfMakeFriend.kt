/*
 * Suspending wrapper that passes the caller's map to the make-friends update call.
 */
package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 功能：修改交友方式接口
 */
suspend fun requestUpdateWayOfMakeFriend(params: MutableMap<String, Any>): BaseResponse<Any> {
    // Unlike the video upload, the map is sent unconverted.
    return apiService.requireUpdateWayOfMakeFriends(params)
}
