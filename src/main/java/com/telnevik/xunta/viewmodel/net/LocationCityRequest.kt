/*
 * Fetches city location data by passing the caller's headerMap to apiService.requireLocationCity
 * and returning the wrapped LocationCityEntity.
 */
package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.model.home.LocationCityEntity
import com.telnevik.xunta.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 获取城市定位
 */
suspend fun locationCityRequest(headerMap: MutableMap<String, Any>): BaseResponse<LocationCityEntity> {
    return apiService.requireLocationCity(headerMap)
}
