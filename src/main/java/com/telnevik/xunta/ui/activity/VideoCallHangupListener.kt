package com.telnevik.xunta.ui.activity

import android.view.View

import com.telnevik.xunta.model.call.InviteCallData
import com.telnevik.xunta.ui.window.video.VideoCallCheck

/**
 * 视频通话挂断按钮（窗口在回调后自行关闭）
 */
class VideoCallHangupListener(
    private val isSender: Boolean, private val videoCallData: InviteCallData?, private val activity: MainActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        val callHistId = videoCallData?.id
        // Before the call is connected (state 0) the receiver refuses and the sender cancels;
        // once connected either side hangs up and leaves the channel.
        if (VideoCallCheck.currentState == 0) {
            callHistId?.let {
                if (isSender) activity.requireCancelSignaling(it) else activity.requireRefuseSignaling(it)
            }
        } else {
            callHistId?.let { activity.requireVideoCallHangup(it) }
        }
        activity.xuntaCallService?.leaveChannel()
        VideoCallCheck.currentState = 2
        VideoCallCheck.dismissFlowWindow()
        activity.appViewModel.setIsAudioCalling(false)
    }
}
