package com.telnevik.xunta.ui.fragment.message

import me.hgj.jetpackmvvm.network.AppException

class ErrorToastHandler(
    private val fragment: MainMessageFragment
) : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        fragment.errorMessageToast(it.errorMsg)
    }
}
