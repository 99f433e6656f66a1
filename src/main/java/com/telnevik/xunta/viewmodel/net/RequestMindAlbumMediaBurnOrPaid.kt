package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.network.apiService
import com.telnevik.xunta.network.util.ApiUtil
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 设置相册媒体的阅后即焚或付费
 */
internal suspend fun requireMindAlbumMediaBurnOrPaid(params: Map<String, Any?>): BaseResponse<Any> =
    apiService.requireMindVideoBurnOrPaidSet(ApiUtil.parseObjectToBody(params))
