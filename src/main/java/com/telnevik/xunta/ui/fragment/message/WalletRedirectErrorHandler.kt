package com.telnevik.xunta.ui.fragment.message

import com.telnevik.xunta.R
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.network.AppException

class WalletRedirectErrorHandler(
    private val fragment: MainMessageFragment
) : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        fragment.errorMessageToast(it.errorMsg)
        if (it.errorMsg == "110801") {
            fragment.nav().navigateAction(R.id.action_to_wallet_fragment)
        }
    }
}
