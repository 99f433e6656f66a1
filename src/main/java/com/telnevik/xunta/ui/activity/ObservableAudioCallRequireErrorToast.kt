/*
 * Shows a centered toast built by ErrorUtil from the exception's message and the current
 * language's error tips, which are null when the language value is not a Language.
 */
package com.telnevik.xunta.ui.activity

import com.telnevik.basemodule.error.ErrorUtil
import com.telnevik.language.languageModel.Language
import com.zentevel.utillibrary.utils.toast.ToastUtils
import me.hgj.jetpackmvvm.network.AppException

class ObservableAudioCallRequireErrorToast(private val activity: MainActivity) :
    (AppException) -> Unit {
    override operator fun invoke(it: AppException) {
        ToastUtils.toastCenter(
            ErrorUtil.getErrorTips(
                it.errorMsg,
                (activity.appViewModel.language.value as? Language)?.errorTips
            )
        )
    }
}
