/*
 * Failure callback that always toasts the error message first and, for the exact code 120103 only,
 * then navigates to the wallet screen.
 */
package com.telnevik.xunta.ui.fragment.message

import com.telnevik.xunta.R
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.network.AppException

/**
 * 请求失败提示，错误码120103时跳转钱包页面
 */
class RechargeErrorHandler(private val fragment: TimChatFragment):(AppException) -> Unit{
    override fun invoke(p1: AppException) {
        fragment.apply {
            errorMessageToast(p1.errorMsg)

            if (p1.errorMsg == "120103"){
               nav().navigateAction(R.id.action_to_wallet_fragment)
            }
        }
    }
}
