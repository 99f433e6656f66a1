/*
 * Forwards the audio-save parameter map, whose values may be null, to apiService and returns its
 * BaseResponse.
 */
package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 请求保存录音
 */
suspend fun requireSaveAudio(params: MutableMap<String, Any?>): BaseResponse<Any> {
    return apiService.requireSaveAudio(params)
}
