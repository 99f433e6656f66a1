/*
 * Error callback with an empty body, so gift request failures are dropped.
 */
package com.telnevik.xunta.ui.fragment.message

import me.hgj.jetpackmvvm.network.AppException

object GiftErrorIgnorer : (AppException) -> Unit {
    override fun invoke(appException: AppException) {
    }
}
