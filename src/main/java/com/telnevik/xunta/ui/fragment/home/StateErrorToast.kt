/*
 * Shows the errorMsg of a user-state AppException through the fragment's errorMessageToast.
 */
package com.telnevik.xunta.ui.fragment.home

import me.hgj.jetpackmvvm.network.AppException

/**
 * DESC：监听用户状态发生异常的类
 */
class StateErrorToast(private val fragment: UserDetailFragment) : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        fragment.errorMessageToast(it.errorMsg)
    }
}
