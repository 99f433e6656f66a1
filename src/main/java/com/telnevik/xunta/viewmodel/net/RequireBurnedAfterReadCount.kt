package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.model.member.Count
import com.telnevik.xunta.network.getApiService
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * Takes no arguments; the server count comes back wrapped in Count.
 */
suspend fun RequestMemberInfoViewModel.requireBurnedAfterReadCount(): BaseResponse<Count> {
    return getApiService().countBurnedAfterRead()
}
