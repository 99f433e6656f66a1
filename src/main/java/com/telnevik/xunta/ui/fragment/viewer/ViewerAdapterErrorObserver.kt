/*
 * Handles a failed request for the viewer fragment by hiding the loading indicator, then showing
 * the error message as a toast.
 */
package com.telnevik.xunta.ui.fragment.viewer

import me.hgj.jetpackmvvm.network.AppException

internal class ViewerAdapterErrorObserver(
    private val fragment: ViewerAdapterFragment
) : (AppException) -> Unit {
    override fun invoke(p1: AppException) {
        fragment.dismissLoading()
        fragment.errorMessageToast(p1.errorMsg)
    }
}
