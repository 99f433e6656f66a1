/*
 * Failure callback that, for code 120103, navigates to the wallet first and then toasts the error;
 * every other code only gets the toast.
 */
package com.telnevik.xunta.ui.fragment.message

import com.telnevik.xunta.R
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.network.AppException

/**
 * 请求失败提示，错误码120103时跳转钱包页面
 */
class SocialAccountErrorHandler(private val fragment: TimChatFragment):(AppException) -> Unit{
    override fun invoke(p1: AppException) {
        fragment.apply {
            if (p1.errorMsg == "120103"){
               nav().navigateAction(R.id.action_to_wallet_fragment)
            }

            errorMessageToast(p1.errorMsg)
        }
    }
}
