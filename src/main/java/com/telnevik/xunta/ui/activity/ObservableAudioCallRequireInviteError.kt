/*
 * Invitation error handler that ignores every AppException it receives, doing nothing.
 */
package com.telnevik.xunta.ui.activity

import me.hgj.jetpackmvvm.network.AppException

object ObservableAudioCallRequireInviteError : (AppException) -> Unit {
    override operator fun invoke(it: AppException) = Unit
}
