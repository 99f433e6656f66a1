/*
 * Shows the errorMsg of a failed unlock request's AppException through the fragment's
 * errorMessageToast.
 */
package com.telnevik.xunta.ui.fragment.home

import me.hgj.jetpackmvvm.network.AppException

/**
 * DESC：解锁社交账号请求失败时的错误提示
 */
class SocialErrorToast(private val fragment: UserDetailFragment) : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        fragment.errorMessageToast(it.errorMsg)
    }
}
