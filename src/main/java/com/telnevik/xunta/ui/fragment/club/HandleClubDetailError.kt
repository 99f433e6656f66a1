/*
 * Handles a failed club detail request with two paths. For one exact error code it shows that code
 * as a toast and opens the wallet screen. Any other code gets a toast whose tip ErrorUtil picks
 * from the current language.
 */
package com.telnevik.xunta.ui.fragment.club

import com.telnevik.basemodule.error.ErrorUtil
import com.telnevik.xunta.R
import com.telnevik.xunta.ext.toast
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.network.AppException

internal class HandleClubDetailError(private val fragment: ClubDetailFragment) : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        if (it.errorMsg == "110801") {
            fragment.errorMessageToast(it.errorMsg)
            fragment.nav().navigateAction(R.id.action_to_wallet_fragment)
        } else {
            toast(ErrorUtil.getErrorTips(it.errorMsg, fragment.appViewModel.language.value?.errorTips))
        }
    }
}
