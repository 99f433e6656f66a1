/*
 * Shows a centered toast whose text ErrorUtil builds from the exception's errorMsg and the current
 * language's errorTips, which is null while no language is loaded.
 */
package com.telnevik.xunta.ui.activity

import com.telnevik.basemodule.error.ErrorUtil
import com.zentevel.utillibrary.utils.toast.ToastUtils
import me.hgj.jetpackmvvm.network.AppException

/**
 * function:提示邀请接听电话错误原因
 */
class InviteCallErrorToast(private val activity: MainActivity): (AppException) -> Unit {


    override fun invoke(exception: AppException) {
        ToastUtils.toastCenter(ErrorUtil.getErrorTips(exception.errorMsg, (activity.appViewModel.language.value)?.errorTips))
    }
}
