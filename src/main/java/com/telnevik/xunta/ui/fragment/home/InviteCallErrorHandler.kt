/*
 * Decides how to react when a call invite fails, branching on the error code in errorMsg. One code
 * shows a centered tips window with a single confirm button. Another toasts the error and opens
 * the wallet screen. Every other code shows a localized toast.
 */
package com.telnevik.xunta.ui.fragment.home

import android.os.Bundle

import com.telnevik.basemodule.error.ErrorUtil
import com.telnevik.xunta.R
import com.garrerex.window.center.SimpleCenterTipsWindow
import com.zentevel.utillibrary.utils.toast.ToastUtils

import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.network.AppException

/**
 * 邀请  通话  失败处理逻辑
 */
internal class InviteCallErrorHandler(
    private val detailFragment: UserDetailFragment
) : (AppException) -> Unit {

    override fun invoke(it: AppException) {
        // errorMsg holds a code string, and each branch compares it by exact match.
        if (it.errorMsg == "110713") {
            // The window needs a context, so nothing is shown if the fragment has no context, for
            // example when it is detached.
            detailFragment.context?.let { cont ->
                SimpleCenterTipsWindow(cont)
                    .setTitle(
                        ErrorUtil.getErrorTips(
                            it.errorMsg,
                            detailFragment.appViewModel.language.value?.errorTips
                        )
                    )
                    .setConfirm(detailFragment.appViewModel.language.value?.universal?.queding)
                    .setConfirmClick { view -> VideoNoOpViewClickHandler(view) }
                    .showPopupWindow()
            }
        } else if (it.errorMsg == "110710") {
            //打开钱包页面
            detailFragment.errorMessageToast(it.errorMsg)
            // Navigation runs after the toast, and the bundle carries wallet_type "3" for the
            // wallet fragment to read.
            detailFragment.nav().navigateAction(R.id.action_to_wallet_fragment, Bundle().apply {
                putString("wallet_type", "3")
            })
        } else {
            // ErrorUtil turns the code into a message using the current language's errorTips,
            // which is passed even when it is null.
            ToastUtils.toastCenter(
                ErrorUtil.getErrorTips(
                    it.errorMsg,
                    detailFragment.appViewModel.language.value?.errorTips
                )
            )
        }
    }
}
