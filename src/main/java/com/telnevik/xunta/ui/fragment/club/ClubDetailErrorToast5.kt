/*
 * Shows an AppException as a toast: its errorMsg goes through ErrorUtil with the current
 * language's error tips, which may be null.
 */
package com.telnevik.xunta.ui.fragment.club

import com.telnevik.basemodule.error.ErrorUtil
import com.telnevik.xunta.ext.toast
import me.hgj.jetpackmvvm.network.AppException

class ClubDetailErrorToast5(private val fragment: ClubDetailFragment):
    Function1<AppException, Unit> {
    override fun invoke(it: AppException) {
        ErrorUtil.getErrorTips(it.errorMsg, fragment.appViewModel.language.value?.errorTips).toast()

    }

}
