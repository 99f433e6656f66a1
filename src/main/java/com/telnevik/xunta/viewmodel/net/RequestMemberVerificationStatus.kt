package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.model.member.MemberVerificationStatus
import com.telnevik.xunta.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 获取用户的认证信息
 */
internal suspend fun requireMemberVerificationStatus(): BaseResponse<MemberVerificationStatus> =
    apiService.requireMemberVerificationStatus()
