/*
 * Handles a failed status unlock or paid unlock. It hides the loading indicator that
 * MediaPaidAction showed. For error 120103 or 110801 it also opens the wallet screen with
 * wallet_type 3, and every error is toasted.
 */
package com.telnevik.xunta.ui.fragment.viewer

import android.os.Bundle
import com.telnevik.xunta.R
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.network.AppException

/**
 * 图片状态解锁或支付解锁 失败
 */
internal class UnlockedErrorObserver(private val fragment: MediaViewerFragment) :
    (AppException) -> Unit {
    override fun invoke(p1: AppException) {
        // The indicator is dismissed first, so it is already gone when navigation follows.
        fragment.dismissLoading()
        if (p1.errorMsg == "120103" || p1.errorMsg == "110801") {
            fragment.nav().navigateAction(
                R.id.action_to_wallet_fragment,
                Bundle().also { it.putString("wallet_type", "3") })
        }
        fragment.errorMessageToast(p1.errorMsg)
    }
}
