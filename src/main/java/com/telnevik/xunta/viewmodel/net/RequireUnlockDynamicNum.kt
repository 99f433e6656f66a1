/*
 * Takes no input and returns whatever apiService.requireUnlockDynamicNum yields, suspending the
 * caller meanwhile.
 */
package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.network.apiService

suspend fun requireUnlockDynamicNum() = apiService.requireUnlockDynamicNum()
