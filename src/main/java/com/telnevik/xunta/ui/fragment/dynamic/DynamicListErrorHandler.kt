/*
 * Handles a failed feed page load by ending the refresh and load-more state, showing the empty
 * page when the first page failed, and toasting the localized error.
 */
package com.telnevik.xunta.ui.fragment.dynamic

import com.telnevik.basemodule.error.ErrorUtil
import com.telnevik.xunta.ui.third.load.LoadEmptyCallback
import com.zentevel.utillibrary.utils.toast.ToastUtils

import me.hgj.jetpackmvvm.network.AppException

class DynamicListErrorHandler(private val fragment: MainDynamicFragment) :
    (AppException) -> Unit {
    override fun invoke(it: AppException) {
        /*  分页和刷新收尾操作  */
        fragment.setRefreshFinish()
        // showSuccess runs first so that, on page 1, the empty callback set just below replaces
        // it.
        fragment.loadService.showSuccess()
        /*  首页加载失败时显示空页面  */if (fragment.pageIndex == 1) {
            fragment.loadService.showCallback(LoadEmptyCallback::class.java)
        }
        /*  加载失败  */fragment.dynamicItemAdapter.loadMoreModule.loadMoreFail()
        ToastUtils.toastCenter(ErrorUtil.getErrorTips(it.errorMsg, fragment.appViewModel.language.value?.errorTips))
    }
}
