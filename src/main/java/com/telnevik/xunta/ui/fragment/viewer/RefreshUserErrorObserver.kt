/*
 * On a failed request, the only action is a toast of the error message; there is no navigation and
 * no state change.
 */
package com.telnevik.xunta.ui.fragment.viewer

import me.hgj.jetpackmvvm.network.AppException

/**
 * 请求失败：提示错误信息
 */
internal class RefreshUserErrorObserver(private val fragment: MediaViewerFragment) :
    (AppException) -> Unit {
    override fun invoke(p1: AppException) {
        fragment.errorMessageToast(p1.errorMsg)
    }
}
