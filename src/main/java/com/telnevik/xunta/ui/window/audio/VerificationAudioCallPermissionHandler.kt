/*
 * Permission result callback that calls the caller's block with TAG_GO_TO_AUDIO_CALL and true on
 * grant, and on denial shows a centered toast with the current language's audio-permission tip.
 */
package com.telnevik.xunta.ui.window.audio

import com.telnevik.xunta.app.base.model.AppViewModel
import com.zentevel.utillibrary.utils.toast.ToastUtils

internal class VerificationAudioCallPermissionHandler(
    private val block: (tag: String, data: Any?) -> Unit,
    private val appViewModel: AppViewModel
) : (Boolean) -> Unit {
    override fun invoke(isGranted: Boolean) {
        if (isGranted) { //允许
            block("TAG_GO_TO_AUDIO_CALL", isGranted)
        } else { //拒绝
            ToastUtils.toastCenter(appViewModel.language.value?.universal?.audioPermissionTip)
        }
    }
}
