/*
 * When a media delete fails, the item at the recorded position is restored, the tag loading
 * indicator is hidden and the error is toasted.
 */
package com.telnevik.xunta.ui.fragment.viewer

import me.hgj.jetpackmvvm.network.AppException

/**
 * 删除 失败
 */
internal class DeleteErrorObserver(private val fragment: MediaViewerFragment) :
    (AppException) -> Unit {
    override fun invoke(p1: AppException) {
        // MediaDeleteConfirmAction stores operatorPosition before sending the request, so it still
        // names the item the failed delete targeted.
        fragment.resetMediaData(fragment.mViewModel.operatorPosition)
        fragment.disMissTagLoading()
        fragment.errorMessageToast(p1.errorMsg)
    }
}
