/*
 * Reports a failed avatar upload on CompleteInfoFragment by ending the loading indicator and
 * showing a centered toast.
 */
package com.telnevik.xunta.ui.fragment.complete

import com.telnevik.basemodule.error.ErrorUtil
import com.zentevel.utillibrary.utils.toast.ToastUtils
import me.hgj.jetpackmvvm.network.AppException

class AvatarUploadErrorObserver(private val fragment: CompleteInfoFragment):(AppException) -> Unit{

    override fun invoke(it: AppException) {
        fragment.dismissLoading()
        // ErrorUtil builds the message from the raw error text and the current language's error
        // tips, which are null when no language value is set.
        ToastUtils.toastCenter(
            ErrorUtil.getErrorTips(
                it.errorMsg,
                fragment.appViewModel.language.value?.errorTips
            )
        )
    }

}
