/*
 * Error callback for chat requests that branches on the exception's errorMsg code. Two codes open
 * the wallet screen, and one shows a not-enough-gift-amount toast and stops. Every other path
 * marks the pending message as failed and shows an error toast.
 */
package com.telnevik.xunta.ui.fragment.message

import android.os.Bundle
import com.telnevik.xunta.R
import com.telnevik.xunta.app.util.CustomViewUtil
import com.zentevel.utillibrary.utils.toast.ToastUtils
import com.tencent.imsdk.v2.V2TIMMessage
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.network.AppException

class ObserverErrorHandler(private val fragment: TimChatFragment) :
    (AppException) -> Unit {
    override fun invoke(appException: AppException) {
        val errorMsg: String = appException.errorMsg.toString()
        // This branch does not return, so after navigating, the message is still marked failed
        // below.
        if (errorMsg == "120103") {
            fragment.nav().navigateAction(R.id.action_to_wallet_fragment)
        }
        if (appException.errorMsg == "120204") {
            ToastUtils.toastCenter(fragment.appViewModel.language.value?.universal?.giftAmountNotEnough)
            return
        }
        if (errorMsg == "110801") {
            CustomViewUtil.hideSoftKeyboard(fragment.activity)
            // Hides the soft keyboard first, then opens the wallet screen with wallet_type "5".
            fragment.nav().navigateAction(R.id.action_to_wallet_fragment, Bundle().apply { putString("wallet_type", "5") })
        }
        fragment.messageInfo?.apply {
            status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL
            fragment.chatFragment?.updateMessage(fragment.messageInfo)
        }
        fragment.errorMessageToast(appException.errorMsg)
    }

}
