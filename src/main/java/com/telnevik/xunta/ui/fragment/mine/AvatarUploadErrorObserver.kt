/*
 * On a failed avatar upload, shows a centered toast with tips that ErrorUtil builds from the error
 * message and the current language's error-tip text, which may be null.
 */
package com.telnevik.xunta.ui.fragment.mine

import com.telnevik.basemodule.error.ErrorUtil
import com.zentevel.utillibrary.utils.toast.ToastUtils
import me.hgj.jetpackmvvm.network.AppException

/**
 * 头像上传失败的回调
 */
class AvatarUploadErrorObserver(private val fragment: MainMineFragment) : (AppException) -> Unit {
    override fun invoke(value: AppException) {
        ToastUtils.toastCenter(ErrorUtil.getErrorTips(value.errorMsg,
            fragment.appViewModel.language.value?.errorTips))
    }
}
