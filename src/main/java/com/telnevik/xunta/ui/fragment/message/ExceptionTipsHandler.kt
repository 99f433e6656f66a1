/*
 * Picks one of three responses to a request failure by its error string: 110713 opens a centered
 * tips window with one confirm button, 110710 shows a toast and then navigates to the wallet, and
 * every other code becomes a centered toast of the localized tip from ErrorUtil.
 */
package com.telnevik.xunta.ui.fragment.message

import com.telnevik.basemodule.error.ErrorUtil
import com.telnevik.xunta.R
import com.garrerex.window.center.SimpleCenterTipsWindow
import com.zentevel.utillibrary.utils.toast.ToastUtils
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.network.AppException

/**
 * 请求异常提示：110713弹窗提示，110710跳转钱包页面，其余居中提示
 */
class ExceptionTipsHandler(private val fragment: TimChatFragment) : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        if (it.errorMsg == "110713") {
            fragment.apply {
                // If the fragment has no context, no window is shown, so the 110713 case then ends
                // without any feedback.
                context?.let { context ->
                    SimpleCenterTipsWindow(context)
                        .setTitle(ErrorUtil.getErrorTips(it.errorMsg, appViewModel.language.value?.errorTips))
                        .setConfirm(appViewModel.language.value?.universal?.queding)
                        .setConfirmClick { view -> ConfirmClickNoOp(view) }
                        .showPopupWindow()
                }
            }
        } else if (it.errorMsg == "110710") {
            fragment.apply { errorMessageToast(it.errorMsg) }
            fragment.nav().navigateAction(R.id.action_to_wallet_fragment)
        } else {
            ToastUtils.toastCenter(ErrorUtil.getErrorTips(it.errorMsg, fragment.appViewModel.language.value?.errorTips))
        }
    }


}
