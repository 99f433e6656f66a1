/*
 * Error callback for the video cost request that ignores the exception and does nothing.
 */
package com.telnevik.xunta.ui.fragment.home

import me.hgj.jetpackmvvm.network.AppException

/**
 * 请求视频失败后逻辑
 */
internal object VideoCallCostErrorHandler : (AppException) -> Unit {

    override fun invoke(it: AppException) {
    }

}
