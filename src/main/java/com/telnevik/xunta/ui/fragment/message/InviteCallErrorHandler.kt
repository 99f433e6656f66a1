/*
 * Routes a failed call invite by its error message code. One code opens a centered tips window
 * with a localized title and a confirm button whose click does nothing. Another code toasts the
 * message and navigates to the wallet screen. Every other code shows ErrorUtil's localized tip as
 * a centered toast.
 */
package com.telnevik.xunta.ui.fragment.message

import com.telnevik.basemodule.error.ErrorUtil
import com.telnevik.xunta.R
import com.garrerex.window.center.SimpleCenterTipsWindow
import com.zentevel.utillibrary.utils.toast.ToastUtils
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.network.AppException

/*
 * @Title：InviteCallErrorHandler
 * @Describe：通话邀请失败回调
 */
internal class InviteCallErrorHandler(private val fragment: TimChatFragment) : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        if (it.errorMsg == "110713") {
            // The window needs a context, so nothing is shown when the fragment is detached.
            fragment.context?.let { context ->
                SimpleCenterTipsWindow(context)
                    .setTitle(ErrorUtil.getErrorTips(it.errorMsg ,fragment.appViewModel.language.value?.errorTips))
                    .setConfirm(fragment.appViewModel.language.value?.universal?.queding)
                    .setConfirmClick { view -> CenterTipsConfirmHandler(view) }
                    .showPopupWindow()
            }
        } else {
            if (it.errorMsg == "110710") {
                fragment.errorMessageToast(it.errorMsg)
                fragment.nav().navigateAction(R.id.action_to_wallet_fragment)
            } else {
                ToastUtils.toastCenter(ErrorUtil.getErrorTips(it.errorMsg, fragment.appViewModel.language.value?.errorTips))
            }
        }
    }
}
