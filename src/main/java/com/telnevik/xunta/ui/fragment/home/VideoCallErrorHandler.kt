/*
 * Handles a failed call cost fetch. It resets VideoCallCheck's shared per-minute rate to 0 and
 * toasts the error message through the fragment.
 */
package com.telnevik.xunta.ui.fragment.home

import com.telnevik.xunta.ui.window.video.VideoCallCheck

import me.hgj.jetpackmvvm.network.AppException

/**
 * 获取通话费用失败
 */
internal class VideoCallErrorHandler(
    private val detailFragment: UserDetailFragment
) : (AppException) -> Unit {

    override fun invoke(it: AppException) {
        VideoCallCheck.ladyAmountPerMinute = 0
        detailFragment.errorMessageToast(it.errorMsg)
    }
}
