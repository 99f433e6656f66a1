/*
 * Builds an error callback that passes false and the exception's errorMsg to the listener; with a
 * null listener it does nothing.
 */
package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.listener.CompleteInfoListener
import me.hgj.jetpackmvvm.network.AppException

fun completeInfoFailureHandler(completeInfoListener: CompleteInfoListener?): (it: AppException) -> Unit = {
    completeInfoListener?.onCompleteInfoListener(false, it.errorMsg)
}
