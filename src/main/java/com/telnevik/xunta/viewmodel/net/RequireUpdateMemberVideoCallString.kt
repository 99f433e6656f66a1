/*
 * Same path as the audio variant: params become a body via ApiUtil.parseObjectToBody and go to
 * apiService.requireUpdateMemberSetting.
 */
package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.network.apiService
import com.telnevik.xunta.network.util.ApiUtil

suspend fun requireUpdateMemberVideoCallString(params: Map<String, Any>) =
    apiService.requireUpdateMemberSetting(ApiUtil.parseObjectToBody(params))
