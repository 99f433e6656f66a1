/*
 * Receives an AppException and ignores it, with nothing shown and nothing stored.
 */
package com.telnevik.xunta.ui.activity

import me.hgj.jetpackmvvm.network.AppException

/**
 * function:忽略错误
 */
object IgnoreVideoConsumeStateError : (AppException) -> Unit {


    override fun invoke(it: AppException) {
        //没有处理
    }
}
