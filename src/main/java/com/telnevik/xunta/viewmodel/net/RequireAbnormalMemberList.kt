/*
 * Sends a string list to apiService.requireErrorMemberFromList and returns the wrapped
 * MemberStateBean response.
 */
package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.model.member.MemberStateBean
import com.telnevik.xunta.network.apiService
import com.telnevik.xunta.network.util.ApiUtil
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * The list goes through ApiUtil.parseObjectToBody before the call.
 */
suspend fun requireAbnormalMemberList(lists: List<String>): BaseResponse<MemberStateBean> =
    apiService.requireErrorMemberFromList(ApiUtil.parseObjectToBody(lists))
