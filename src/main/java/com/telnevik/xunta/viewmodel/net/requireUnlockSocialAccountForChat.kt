package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.network.apiService
import com.telnevik.xunta.network.util.ApiUtil

/**
 * 聊天中解锁社交账号
 */
suspend fun requireUnlockSocialAccountForChat(params: Map<String, Any?>) =
    apiService.requireUnlockSocialAccountForChat(ApiUtil.parseObjectToBody(params))
