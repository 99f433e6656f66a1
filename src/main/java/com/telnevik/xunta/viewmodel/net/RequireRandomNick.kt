/*
 * Passes the gender value straight to apiService to get a random nickname; the value is not
 * checked here.
 */
package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.model.login.RandomNick
import com.telnevik.xunta.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 请求随机昵称
 */
suspend fun requireRandomNick(gender: Int): BaseResponse<RandomNick> {
    return apiService.requireRandomNick(gender)
}
