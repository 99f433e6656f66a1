package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.network.apiService
import com.telnevik.xunta.network.util.ApiUtil

/**
 * 更新免费礼物信息
 */
suspend fun requireUpdateFreeGiftInfo(params: Map<String, Any?>) =
    apiService.requireUpdateFreeGiftInfo(ApiUtil.parseObjectToBody(params))
