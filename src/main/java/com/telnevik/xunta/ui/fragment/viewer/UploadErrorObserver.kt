/*
 * On a failed upload, shows the error message as a toast and stays on the current screen.
 */
package com.telnevik.xunta.ui.fragment.viewer

import me.hgj.jetpackmvvm.network.AppException

/**
 * 上传 失败
 */
internal class UploadErrorObserver(private val fragment: MediaViewerFragment) :
    (AppException) -> Unit {
    override fun invoke(p1: AppException) {
        fragment.errorMessageToast(p1.errorMsg)
    }
}
