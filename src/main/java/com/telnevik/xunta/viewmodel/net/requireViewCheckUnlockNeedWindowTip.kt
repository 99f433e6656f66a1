package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.network.apiService

/**
 * 检查查看解锁是否需要弹窗提示
 */
suspend fun requireViewCheckUnlockNeedWindowTip() =
    apiService.requireViewCheckUnlockNeedWindowTip()
