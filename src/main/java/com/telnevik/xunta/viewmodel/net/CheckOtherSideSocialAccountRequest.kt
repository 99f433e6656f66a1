/*
 * Asks apiService.requireFindOtherSideSocialAccount about one targetNo and returns the wrapped
 * SocialContactResult without inspecting it.
 */
package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.model.member.SocialContactResult
import com.telnevik.xunta.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun checkOtherSideSocialAccountRequest(
    targetNo: String
): BaseResponse<SocialContactResult> {
    return apiService.requireFindOtherSideSocialAccount(targetNo)
}
