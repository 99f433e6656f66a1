/*
 * Success callback for a blacklist toggle: it closes the loading indicator, flips the fragment's
 * isBlack flag and toasts the localized text for the new state.
 */
package com.telnevik.xunta.ui.fragment.message

import com.telnevik.xunta.model.member.CollectOrBlackListResult
import com.zentevel.utillibrary.utils.toast.ToastUtils

/**
 * 黑名单结果处理
 */
class BlackListResultHandler(private val fragment: TimChatFragment):(CollectOrBlackListResult?) -> Unit{
    override fun invoke(it: CollectOrBlackListResult?) {
        fragment.apply {
            dismissLoading()
            // The result itself is ignored; the new state comes only from inverting the local
            // flag.
            isBlack = !isBlack
            if (isBlack) {
                ToastUtils.toastCenter(appViewModel.language.value?.universal?.addIntoBlock)
            } else {
                ToastUtils.toastCenter(appViewModel.language.value?.universal?.removeBlack)
            }
        }
    }
}
