/*
 * Forwards the caller's parameter map to apiService.requireGetCityByIp and hands back the wrapped
 * CityResult for IP-based location.
 */
package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.model.member.CityResult
import com.telnevik.xunta.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 获取ip定位数据
 */
suspend fun cityByIpRequest(params: MutableMap<String, Any>): BaseResponse<CityResult> {
    return apiService.requireGetCityByIp(params)
}
