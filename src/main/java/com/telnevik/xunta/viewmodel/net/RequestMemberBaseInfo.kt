package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.model.member.UpdateMemberBaseInfo
import com.telnevik.xunta.network.apiService
import com.telnevik.xunta.network.util.ApiUtil
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 修改自己的基本信息
 */
internal suspend fun requireMemberBaseInfo(updateMemberBaseInfo: UpdateMemberBaseInfo): BaseResponse<Any> =
    apiService.requireMemberBaseInfo(ApiUtil.parseObjectToBody(updateMemberBaseInfo))
