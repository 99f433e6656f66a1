package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.model.member.BeansAmount
import com.telnevik.xunta.network.getApiService
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * Unlike its sibling calls, this one allows null values and passes the map without body
 * conversion.
 */
suspend fun RequestMemberInfoViewModel.requireBeansAmount(params: MutableMap<String, Any?>): BaseResponse<BeansAmount> {
    return getApiService().requireBeansAmount(params)
}
