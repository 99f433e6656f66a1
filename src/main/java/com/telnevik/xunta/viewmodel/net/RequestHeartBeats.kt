/*
 * Suspends on apiService.heartBeat(), which takes no parameters, and returns the BaseResponse it
 * gets.
 */
package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun RequestMemberInfoViewModel.requestHeartBeats(): BaseResponse<Any> {
    return apiService.heartBeat()
}
