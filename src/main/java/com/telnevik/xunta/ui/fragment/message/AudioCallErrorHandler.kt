/*
 * Handles a failed audio call request: resets the shared per-minute amount in AudioCallCheck to 0,
 * then shows the error message through the fragment.
 */
package com.telnevik.xunta.ui.fragment.message

import com.telnevik.xunta.ui.window.audio.AudioCallCheck
import me.hgj.jetpackmvvm.network.AppException

/*
 * @Title：AudioCallErrorHandler
 * @Describe：音频通话请求失败回调
 */
internal class AudioCallErrorHandler(private val fragment: TimChatFragment) : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        AudioCallCheck.ladyAmountPerMinute = 0
        fragment.errorMessageToast(it.errorMsg)
    }
}
