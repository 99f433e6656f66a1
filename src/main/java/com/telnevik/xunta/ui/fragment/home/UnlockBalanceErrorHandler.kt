/*
 * Handles a failed request on the user detail screen. It uses the fragment's app view model for
 * the localized tip and the fragment's navigation controller for the wallet jump. The tip is the
 * first entry of balanceRecharge.
 */
package com.telnevik.xunta.ui.fragment.home

import android.os.Bundle

import com.telnevik.xunta.R
import com.zentevel.utillibrary.utils.toast.ToastUtils

import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.network.AppException

internal class UnlockBalanceErrorHandler(private val fragment: UserDetailFragment) {

    operator fun invoke(it: AppException) {
        // The balance tip shows for every error; only code 110801 also opens the wallet screen
        // with wallet_type "3".
        ToastUtils.toastCenter(fragment.appViewModel.language.value?.universal?.balanceRecharge?.get(0))
        // errorMsg is turned into text before the compare, so a null errorMsg becomes "null" and
        // only shows the tip.
        if (it.errorMsg.toString() == "110801") {
            Bundle().apply {
                putString("wallet_type", "3")
            }.also { bundle ->
                fragment.nav()
                    .navigateAction(R.id.action_to_wallet_fragment, bundle)
            }
        }
    }
}
