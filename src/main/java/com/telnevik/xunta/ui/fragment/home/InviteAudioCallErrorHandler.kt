/*
 * Turns a failed audio-call invitation into feedback chosen by the code carried in errorMsg. One
 * code shows a centered tip dialog with a confirm button. Another code shows a toast and then
 * opens the wallet screen. Every other code shows the localized error text as a centered toast.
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

internal class InviteAudioCallErrorHandler(private val fragment: UserDetailFragment) {

    operator fun invoke(it: AppException) {
        when {
            // The confirm click handler is empty, so the dialog only carries the localized tip for
            // this code.
            it.errorMsg == "110713" -> {
                fragment.context?.let { context ->
                    SimpleCenterTipsWindow(context)
                        .setTitle(
                            ErrorUtil.getErrorTips(
                                it.errorMsg,
                                fragment.appViewModel.language.value?.errorTips
                            )
                        )
                        .setConfirm(fragment.appViewModel.language.value?.universal?.queding)
                        .setConfirmClick {

                        }.showPopupWindow()
                }
            }

            it.errorMsg == "110710" -> {
                fragment.errorMessageToast(it.errorMsg)
                // The wallet screen receives wallet_type set to the string "3" as its navigation
                // argument.
                Bundle().apply {
                    putString("wallet_type", "3")
                }.also { bundle ->
                    fragment.nav()
                        .navigateAction(R.id.action_to_wallet_fragment, bundle)
                }
            }

            else -> ToastUtils.toastCenter(
                ErrorUtil.getErrorTips(
                    it.errorMsg,
                    fragment.appViewModel.language.value?.errorTips
                )
            )
        }
    }
}
