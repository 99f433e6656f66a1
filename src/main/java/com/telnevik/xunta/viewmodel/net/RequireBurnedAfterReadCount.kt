/*
 * Suspends on apiService.countBurnedAfterRead(), which takes no arguments, and returns its
 * BaseResponse of Count.
 */
package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.model.member.Count
import com.telnevik.xunta.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun RequestMemberInfoViewModel.requireBurnedAfterReadCount(): BaseResponse<Count> {
    return apiService.countBurnedAfterRead()
}
