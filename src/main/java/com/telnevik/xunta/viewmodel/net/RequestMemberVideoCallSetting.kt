package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.model.setting.MemberSettingsResult
import com.telnevik.xunta.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 获取用户的视频通话设置信息
 */
internal suspend fun requireMemberVideoCallSetting(params: MutableMap<String, Any>): BaseResponse<MemberSettingsResult> =
    apiService.requireMemberSetting(params)
