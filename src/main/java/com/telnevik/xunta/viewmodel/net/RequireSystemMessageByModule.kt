/*
 * Calls requireSystemMessageByModule with a mutable copy of the parameters; the result type
 * matches requireSystemHelper's.
 */
package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.model.message.SystemMessageItemListResult
import com.telnevik.xunta.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun requireSystemMessageByModule(params: Map<String, Any?>): BaseResponse<SystemMessageItemListResult> =
    apiService.requireSystemMessageByModule(params.toMutableMap())
