/*
 * Uploads the make-friends video parameters, converting the map to a request body first.
 */
package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.network.apiService
import com.telnevik.xunta.network.util.ApiUtil
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 功能：上传交友视频接口
 */
suspend fun requestVideoForWayOfMakeFriend(params: MutableMap<String, Any>): BaseResponse<Any> {
    // The map is converted first; the call then suspends until the server replies.
    return apiService.requireUploadVideoOfMakeFriend(ApiUtil.parseObjectToBody(params))
}
