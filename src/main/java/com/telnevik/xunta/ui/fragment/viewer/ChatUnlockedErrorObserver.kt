/*
 * Handles a failed chat-account unlock for MediaViewerFragment. When errorMsg is exactly the
 * string 120103 it opens the wallet screen with wallet_type 3. Every error, matched or not, is
 * then shown as a toast.
 */
package com.telnevik.xunta.ui.fragment.viewer

import android.os.Bundle
import com.telnevik.xunta.R
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.network.AppException

/**
 * 聊天账户解锁 失败
 */
internal class ChatUnlockedErrorObserver(private val fragment: MediaViewerFragment) :
    (AppException) -> Unit {
    override fun invoke(p1: AppException) {
        if (p1.errorMsg == "120103") {
            fragment.nav().navigateAction(
                R.id.action_to_wallet_fragment,
                Bundle().also { it.putString("wallet_type", "3") })
        }
        fragment.errorMessageToast(p1.errorMsg)
    }
}
