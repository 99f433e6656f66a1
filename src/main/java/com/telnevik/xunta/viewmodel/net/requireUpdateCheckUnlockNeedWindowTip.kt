package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.network.apiService

/**
 * 更新查看弹窗状态
 */
suspend fun requireUpdateCheckUnlockNeedWindowTip(params: Map<String, Any>) =
    apiService.requireUpdateCheckUnlockNeedWindowTip(params.toMutableMap())
