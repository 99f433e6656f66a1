/*
 * When liking a dynamic fails, shows a centered toast with tips that ErrorUtil builds from the
 * error message and the active language's error-tip text.
 */
package com.telnevik.xunta.ui.fragment.mine

import com.telnevik.basemodule.error.ErrorUtil
import com.zentevel.utillibrary.utils.toast.ToastUtils
import me.hgj.jetpackmvvm.network.AppException

/**
 * 动态点赞时如果有问题的回调
 */
class DynamicLikeErrorObserver(private val fragment: MainMineFragment) : (AppException) -> Unit {
    override fun invoke(value: AppException) {
        ToastUtils.toastCenter(ErrorUtil.getErrorTips(value.errorMsg,
            fragment.appViewModel.language.value?.errorTips))
    }
}
