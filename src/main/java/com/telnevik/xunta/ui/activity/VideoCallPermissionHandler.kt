package com.telnevik.xunta.ui.activity

import com.telnevik.xunta.model.call.InviteCallData
import com.zentevel.utillibrary.utils.toast.ToastUtils

/**
 * 接听视频通话前的录音/相机权限结果
 */
class VideoCallPermissionHandler(
    private val videoCallData: InviteCallData?, private val activity: MainActivity
) : (Boolean) -> Unit {
    override fun invoke(isGranted: Boolean) {
        // Same as accepting from the answer float: accept signaling then the call accept, or on
        // denial a toast, refusal and hangup.
        if (isGranted) {
            videoCallData?.id?.let {
                activity.requireAcceptSignaling(it)
                activity.requireVideoCallAccept(it)
            }
        } else {
            ToastUtils.toastCenter(activity.appViewModel.language.value?.universal?.voice?.denialPermission)
            videoCallData?.id?.let {
                activity.requireRefuseSignaling(it)
                activity.requireVideoCallHangup(it)
            }
        }
    }
}
