/*
 * Converts the map with ApiUtil.parseObjectToBody and sends it to apiService.requireUploadAudio, a
 * call whose name differs from this function's.
 */
package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.network.apiService
import com.telnevik.xunta.network.util.ApiUtil
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun RequestMemberInfoViewModel.requireAudioForWayOfMakeFriend(params: MutableMap<String, Any>): BaseResponse<Any> {
    return apiService.requireUploadAudio(ApiUtil.parseObjectToBody(params))
}
