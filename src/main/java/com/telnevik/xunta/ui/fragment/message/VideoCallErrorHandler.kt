/*
 * Handles a failed video call request: resets VideoCallCheck's shared per-minute amount to 0, then
 * shows the error message through the fragment.
 */
package com.telnevik.xunta.ui.fragment.message

import com.telnevik.xunta.ui.window.video.VideoCallCheck
import me.hgj.jetpackmvvm.network.AppException

/*
 * @Title：VideoCallErrorHandler
 * @Describe：视频通话请求失败回调
 */
internal class VideoCallErrorHandler(private val fragment: TimChatFragment) : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        VideoCallCheck.ladyAmountPerMinute = 0
        fragment.errorMessageToast(it.errorMsg)
    }
}
