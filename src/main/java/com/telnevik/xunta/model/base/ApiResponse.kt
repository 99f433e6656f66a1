/*
 * Adapts the server's status and message envelope to the library's BaseResponse, treating only
 * status 200 as success.
 */
package com.telnevik.xunta.model.base

import me.hgj.jetpackmvvm.network.BaseResponse

data class ApiResponse<T>(
    var message: String = "",
    var data: T?,
    var status: Int = 0,
    var errorCode: String = ""
) : BaseResponse<T>() {
    override fun isSuccess() = status == 200

    override fun getResponseData(): T {
        return data as T
    }

    override fun getResponseCode(): Int {
        return status
    }

    override fun getResponseMsg(): String {
        // The message handed to the library is errorCode, not message.
        return errorCode
    }
}
