/*
 * Shows a centered toast when a like request fails, turning the error message into text from the
 * current language's error tips.
 */
package com.telnevik.xunta.ui.fragment.dynamic

import com.telnevik.basemodule.error.ErrorUtil
import com.zentevel.utillibrary.utils.toast.ToastUtils

import me.hgj.jetpackmvvm.network.AppException

class DynamicLikeErrorHandler(private val fragment: MainDynamicFragment) :
    (AppException) -> Unit {
    override fun invoke(it: AppException) {
        ToastUtils.toastCenter(ErrorUtil.getErrorTips(it.errorMsg, fragment.appViewModel.language.value?.errorTips))
    }
}
