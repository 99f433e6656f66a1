/*
 * Handles a failed request. When errorMsg is exactly 110801 it opens the wallet screen with
 * wallet_type 5. Any other error navigates back instead, and in both cases the error message is
 * then toasted.
 */
package com.telnevik.xunta.ui.fragment.viewer

import android.os.Bundle
import com.telnevik.xunta.R
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.network.AppException

/**
 * 请求失败：错误码 110801 时跳转钱包，否则返回上一页
 */
internal class NavigateUpErrorObserver(private val fragment: MediaViewerFragment) :
    (AppException) -> Unit {
    override fun invoke(p1: AppException) {
        if (p1.errorMsg == "110801") {
            fragment.nav().navigateAction(
                R.id.action_to_wallet_fragment,
                Bundle().also { it.putString("wallet_type", "5") })
        } else {
            fragment.nav().navigateUp()
        }
        fragment.errorMessageToast(p1.errorMsg)
    }
}
