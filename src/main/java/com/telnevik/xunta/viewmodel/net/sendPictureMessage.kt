/*
 * Converts the params map into a request body with ApiUtil.parseObjectToBody, then hands it to one
 * of two picture-sending API calls.
 */
package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.network.apiService
import com.telnevik.xunta.network.util.ApiUtil

/**
 * 发送图片信息（isService 为 true 时走客服接口）
 */
suspend fun sendPictureMessage(isService: Boolean, params: Map<String, Any?>) = if (isService) {
    apiService.requireChatCustomerSendPicture(ApiUtil.parseObjectToBody(params))
} else {
    // Taken whenever isService is false.
    apiService.requireChatSendPicture(ApiUtil.parseObjectToBody(params))
}
