/*
 * Wraps params into a body with ApiUtil.parseObjectToBody and sends it through
 * apiService.requireUpdateMemberSetting, the same call the video variant uses.
 */
package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.network.apiService
import com.telnevik.xunta.network.util.ApiUtil

suspend fun requireUpdateMemberAudioCallString(params: Map<String, Any>) =
    apiService.requireUpdateMemberSetting(ApiUtil.parseObjectToBody(params))
