/*
 * Queries the customer online status endpoint without parameters and returns its wrapped
 * CustomerOnlineStatus result unchanged.
 */
package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.model.conversation.CustomerOnlineStatus
import com.telnevik.xunta.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun requireCustomerOnlineStatus(): BaseResponse<CustomerOnlineStatus> =
    apiService.requireCustomerOnlineStatus()
