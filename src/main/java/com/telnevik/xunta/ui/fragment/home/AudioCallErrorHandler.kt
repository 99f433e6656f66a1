/*
 * Handles a failed audio call request. It resets the shared per-minute rate in AudioCallCheck to 0
 * and shows the error message through the fragment.
 */
package com.telnevik.xunta.ui.fragment.home

import com.telnevik.xunta.ui.window.audio.AudioCallCheck

import me.hgj.jetpackmvvm.network.AppException

internal class AudioCallErrorHandler(
    private val detailFragment: UserDetailFragment
) : (AppException) -> Unit {

    override fun invoke(it: AppException) {
        AudioCallCheck.ladyAmountPerMinute = 0
        detailFragment.errorMessageToast(it.errorMsg)
    }
}
