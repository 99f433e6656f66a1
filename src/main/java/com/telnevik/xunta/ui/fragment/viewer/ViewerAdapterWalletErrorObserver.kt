/*
 * Handles a failed request on the viewer fragment. It hides loading, opens the wallet page with
 * wallet type "3" when the error message equals one specific code, and then toasts the error.
 */
package com.telnevik.xunta.ui.fragment.viewer

import android.os.Bundle
import com.telnevik.xunta.R
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.network.AppException

internal class ViewerAdapterWalletErrorObserver(
    private val fragment: ViewerAdapterFragment
) : (AppException) -> Unit {
    override fun invoke(p1: AppException) {
        fragment.dismissLoading()

        // This error code opens the wallet page
        if (p1.errorMsg == "120103") {
            fragment.nav().navigateAction(
                R.id.action_to_wallet_fragment,
                Bundle().apply { putString("wallet_type", "3") }
            )
        }
        // The toast runs whether or not navigation happened, so the code text is shown as well.
        fragment.errorMessageToast(p1.errorMsg)
    }
}
