/*
 * A stateless singleton that swallows wallet errors, so one instance can be shared everywhere.
 */
package com.telnevik.xunta.ui.fragment.mine

import me.hgj.jetpackmvvm.network.AppException

/**
 * 钱包的回调
 */
object WalletErrorIgnoreObserver : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        // 错误无需提示
    }
}
