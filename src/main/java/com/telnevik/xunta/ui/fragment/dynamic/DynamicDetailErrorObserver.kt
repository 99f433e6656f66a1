/*
 * Handles a failed detail load by switching the page to the empty-state callback, then showing a
 * centered toast with the tip ErrorUtil builds from the error message and the current language's
 * error tips.
 */
package com.telnevik.xunta.ui.fragment.dynamic

import com.telnevik.basemodule.error.ErrorUtil
import com.telnevik.xunta.ui.third.load.LoadEmptyCallback
import com.zentevel.utillibrary.utils.toast.ToastUtils
import me.hgj.jetpackmvvm.network.AppException

class DynamicDetailErrorObserver(private val fragment: DynamicDetailFragment) : (AppException) -> Unit {

    override fun invoke(it: AppException) {
        fragment.loadService.showCallback(LoadEmptyCallback::class.java)
        val language = fragment.appViewModel.language.value
        ToastUtils.toastCenter(ErrorUtil.getErrorTips(it.errorMsg,language?.errorTips))
    }
}
