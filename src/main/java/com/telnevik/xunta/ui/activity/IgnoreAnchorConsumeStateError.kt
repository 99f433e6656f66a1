/*
 * Accepts an AppException and discards it, with no toast, log or state change.
 */
package com.telnevik.xunta.ui.activity

import me.hgj.jetpackmvvm.network.AppException

/**
 * function:忽略错误
 */
object IgnoreAnchorConsumeStateError : (AppException) -> Unit {


    override fun invoke(it: AppException) {
        //没有处理
    }
}
