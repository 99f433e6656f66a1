/*
 * Click handler for the audio-call tip window that clears the saved first-show flag and asks
 * AudioCallCheck for audio-call permission. It then reports a grant to the caller's block as
 * TAG_GO_TO_AUDIO_CALL, or shows the audio-permission tip on denial.
 */
package com.telnevik.xunta.ui.window.audio

import android.view.View

import androidx.fragment.app.Fragment

import com.telnevik.xunta.app.base.model.AppViewModel
import com.zentevel.utillibrary.utils.save.BaseDataSaveUtil
import com.zentevel.utillibrary.utils.toast.ToastUtils

internal class MaleAudioCallTipListener(
    private val fragment: Fragment,
    private val block: (tag: String, data: Any?) -> Unit,
    private val appViewModel: AppViewModel
) : (View) -> Unit {
    override fun invoke(view: View) {
        //更新SP首次显示语音通话提示窗口状态
        BaseDataSaveUtil.firstShowAudioCallTipWindow = false

        //前往设置语音通话权限
        AudioCallCheck.requireAudioCallPermission(fragment) { isGranted ->
            if (isGranted) { //允许
                // isGranted is always true in this branch, so the block receives true as its data.
                block("TAG_GO_TO_AUDIO_CALL", isGranted)
            } else { //拒绝
                ToastUtils.toastCenter(appViewModel.language.value?.universal?.audioPermissionTip)
            }
        }
    }
}
