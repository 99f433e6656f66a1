/*
 * Queries all make-friends options from the server and takes no parameters.
 */
package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.model.setting.WayOfMakeFriends
import com.telnevik.xunta.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 功能：查询交友方式全部内容接口
 */
suspend fun requestWayOfMakeFriends(): BaseResponse<WayOfMakeFriends> {
    // Callers must check the BaseResponse themselves, since nothing is validated here.
    return apiService.requireWayOfMakeFriend()
}
