/*
 * Loads system helper messages through requireSystemMessageHelper, passing the parameters as a
 * fresh mutable copy of the map.
 */
package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.model.message.SystemMessageItemListResult
import com.telnevik.xunta.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun requireSystemHelper(params: Map<String, Any?>): BaseResponse<SystemMessageItemListResult> =
    apiService.requireSystemMessageHelper(params.toMutableMap())
