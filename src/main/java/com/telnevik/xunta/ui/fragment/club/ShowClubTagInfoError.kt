/*
 * Shows a failed tag-info request as a toast, with the tip text chosen by ErrorUtil for the
 * current language.
 */
package com.telnevik.xunta.ui.fragment.club

import com.telnevik.basemodule.error.ErrorUtil
import com.telnevik.xunta.ext.toast
import me.hgj.jetpackmvvm.network.AppException

internal class ShowClubTagInfoError(private val fragment: ClubDetailFragment) : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        toast(ErrorUtil.getErrorTips(it.errorMsg, fragment.appViewModel.language.value?.errorTips))
    }
}
