/*
 * Fetches the rendering gift list, passing the parameters as a map instead of a parsed body.
 */
package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.model.conversation.VirtualGift
import com.telnevik.xunta.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * toMutableMap hands the service a fresh mutable copy, not the caller's map.
 */
suspend fun requireRenderingGiftList(params: Map<String, Any?>): BaseResponse<List<VirtualGift>> =
    apiService.requireRenderingGiftList(params.toMutableMap())
