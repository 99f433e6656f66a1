/*
 * Ends the loading state and toasts the error's message when a consume-behavior request fails.
 */
package com.telnevik.xunta.ui.fragment.home

import me.hgj.jetpackmvvm.network.AppException

internal class ConsumeBehaviorErrorHandler(private val fragment: UserDetailFragment) {

    operator fun invoke(it: AppException) {
        fragment.dismissLoading()
        fragment.errorMessageToast(it.errorMsg)
    }
}
