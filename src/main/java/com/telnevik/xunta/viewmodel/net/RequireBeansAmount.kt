package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.model.member.BeansAmount
import com.telnevik.xunta.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * The map goes to the query as given, without body conversion; its values must not be null.
 */
suspend fun RequestMemberInfoViewModel.requireBeansAmount(params: MutableMap<String, Any>): BaseResponse<BeansAmount> {
    return apiService.requireBeansAmount(params)
}
