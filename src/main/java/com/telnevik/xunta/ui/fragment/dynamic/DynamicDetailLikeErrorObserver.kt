/*
 * Reports a failed like request with a centered localized error tip; unlike the detail error path,
 * the page's load state is left unchanged.
 */
package com.telnevik.xunta.ui.fragment.dynamic

import com.telnevik.basemodule.error.ErrorUtil
import com.zentevel.utillibrary.utils.toast.ToastUtils
import me.hgj.jetpackmvvm.network.AppException

class DynamicDetailLikeErrorObserver(val fragment: DynamicDetailFragment) : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        val language = fragment.appViewModel.language.value
        ToastUtils.toastCenter(ErrorUtil.getErrorTips(it.errorMsg,language?.errorTips))
    }
}
