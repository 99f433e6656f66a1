/*
 * Ignores errors from the guess item request, so no message is shown.
 */
package com.telnevik.xunta.ui.fragment.dynamic

import me.hgj.jetpackmvvm.network.AppException

object GuessItemErrorHandler : (AppException) -> Unit {
    override fun invoke(it: AppException) {
    }
}
