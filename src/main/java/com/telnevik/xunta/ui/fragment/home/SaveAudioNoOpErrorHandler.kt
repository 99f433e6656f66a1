/*
 * Error callback that does nothing with the AppException it receives.
 */
package com.telnevik.xunta.ui.fragment.home

import me.hgj.jetpackmvvm.network.AppException

object SaveAudioNoOpErrorHandler: (AppException) -> Unit {

    override fun invoke(it: AppException) {

    }

}
