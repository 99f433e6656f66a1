package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.network.apiService
import com.telnevik.xunta.network.util.ApiUtil
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 修改自己的默认社交账号
 */
internal suspend fun requireModifyMyselfDefaultSocialAccount(params: Map<String, Any>): BaseResponse<Any> =
    apiService.requireModifyDefaultSocialAccount(ApiUtil.parseObjectToBody(params))
