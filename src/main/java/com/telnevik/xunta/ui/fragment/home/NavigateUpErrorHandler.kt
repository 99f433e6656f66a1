/*
 * Handles a failed user detail request. It always shows the localized error toast, and only for
 * code 110009 does it also navigate up to leave the detail screen.
 */
package com.telnevik.xunta.ui.fragment.home

import com.telnevik.basemodule.error.ErrorUtil
import com.zentevel.utillibrary.utils.toast.ToastUtils

import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.network.AppException

/**
 * 用户详情请求失败处理逻辑
 */
internal class NavigateUpErrorHandler(
    private val detailFragment: UserDetailFragment
) : (AppException) -> Unit {

    override fun invoke(it: AppException) {
        ToastUtils.toastCenter(ErrorUtil.getErrorTips(it.errorMsg, detailFragment.appViewModel.language.value?.errorTips))
        if (it.errorMsg == "110009") {
            detailFragment.nav().navigateUp()
        }
    }
}
