/*
 * Error callback for the call list that ignores every AppException.
 */
package com.telnevik.xunta.ui.activity

import me.hgj.jetpackmvvm.network.AppException

object CallListErrorObserver : (AppException) -> Unit {
    override fun invoke(it: AppException) {
    }
}
