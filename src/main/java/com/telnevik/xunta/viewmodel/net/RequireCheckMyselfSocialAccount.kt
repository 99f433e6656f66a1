/*
 * Forwards targetNo unchanged to apiService.requireFindMyselfSocialAccount and returns its
 * BaseResponse of SocialContactResult, with no local checks on it.
 */
package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.model.member.SocialContactResult
import com.telnevik.xunta.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun RequestMemberInfoViewModel.requireCheckMyselfSocialAccount(targetNo: String): BaseResponse<SocialContactResult> {
    return apiService.requireFindMyselfSocialAccount(targetNo)
}
