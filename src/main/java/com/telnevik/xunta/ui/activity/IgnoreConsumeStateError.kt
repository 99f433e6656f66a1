/*
 * Takes any AppException and drops it, so the failure has no visible effect.
 */
package com.telnevik.xunta.ui.activity

import me.hgj.jetpackmvvm.network.AppException

/**
 * function:忽略错误
 */
object IgnoreConsumeStateError : (AppException) -> Unit {


    override fun invoke(it: AppException) {
        //没有处理
    }
}
