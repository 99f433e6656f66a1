/*
 * Handles a failed request for TimChatFragment: every error message is shown as a toast, and the
 * exact string 110801 also opens the wallet screen.
 */
package com.telnevik.xunta.ui.fragment.message

import com.telnevik.xunta.R
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.network.AppException

/**
 * 请求异常提示，错误码110801时跳转钱包页面
 */
class BeansErrorHandler(private val fragment: TimChatFragment):(AppException) -> Unit{
    override fun invoke(it: AppException) {
        fragment.errorMessageToast(it.errorMsg)

        if (it.errorMsg == "110801"){
            fragment.nav().navigateAction(R.id.action_to_wallet_fragment)
        }
    }
}
