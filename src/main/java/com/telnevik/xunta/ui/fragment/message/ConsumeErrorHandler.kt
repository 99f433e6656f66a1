package com.telnevik.xunta.ui.fragment.message

import me.hgj.jetpackmvvm.network.AppException

class ConsumeErrorHandler(
    private val fragment: MainMessageFragment
) : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        fragment.dismissLoading()
        fragment.errorMessageToast(it.errorMsg)
    }
}
