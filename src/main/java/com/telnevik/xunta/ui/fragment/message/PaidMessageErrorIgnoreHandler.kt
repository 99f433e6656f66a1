/*
 * Failure callback that discards the error, so the user sees no message at all.
 */
package com.telnevik.xunta.ui.fragment.message

import me.hgj.jetpackmvvm.network.AppException

/**
 * 不处理错误结果
 */
object PaidMessageErrorIgnoreHandler : (AppException) -> Unit {
    override fun invoke(p1: AppException) {
    }
}
