/*
 * Shows the error message of a failed comment request as a toast through the fragment.
 */
package com.telnevik.xunta.ui.fragment.dynamic

import me.hgj.jetpackmvvm.network.AppException

class DynamicDetailCommentErrorObserver(private val fragment: DynamicDetailFragment) : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        fragment.errorMessageToast(it.errorMsg)
    }
}
