/*
 * Loads a user profile through getMyProfile, passing the map through unchanged.
 */
package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.model.member.UserProfile
import com.telnevik.xunta.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * The response is returned without checking its status.
 */
suspend fun requestUserProfile(params: MutableMap<String, Any>): BaseResponse<UserProfile> {
    //处理网络请求
    return apiService.getMyProfile(params)
}
