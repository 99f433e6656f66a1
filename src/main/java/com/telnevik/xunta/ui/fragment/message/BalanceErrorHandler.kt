/*
 * Ignores balance query failures; the callback body is empty, so nothing changes.
 */
package com.telnevik.xunta.ui.fragment.message

import me.hgj.jetpackmvvm.network.AppException

/*
 * @Title：BalanceErrorHandler
 * @Describe：账户余额查询失败回调
 */
internal object BalanceErrorHandler : (AppException) -> Unit {
    override fun invoke(it: AppException) {

    }
}
