package com.telnevik.xunta.ui.activity

import com.telnevik.xunta.model.call.InviteCallData
import com.telnevik.xunta.ui.window.video.VideoCallCheck
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil

/**
 * 视频通话计时监听：每秒收到已通话的毫秒数
 */
class VideoCallTimerListener(
    private val videoCallData: InviteCallData?, private val activity: MainActivity
) : (Long) -> Unit {
    override fun invoke(millis: Long) {
        val seconds = millis / 1000
        // The payer re-checks the balance every 15 s: a gender-2 sender or a gender-1 receiver,
        // as when the call connected.
        val gender = UserDataSaveUtil.getGender()
        val isPayer = if (activity.isVideoCallSender) gender == 2 else gender == 1
        if (isPayer && seconds % 15 == 0L) {
            videoCallData?.id?.let { activity.requireVideoCallNextMinutesConsumeState(it) }
        }
        //更新小窗计时器时间（秒）
        VideoCallCheck.setFlowWindowTimer(seconds)
        // Ends the call when the paid time expires now (within 800 ms) and can't be renewed.
        val consumeState = activity.videoCallConsumeStateData ?: return
        val expireDate = consumeState.expireDate ?: 0
        val now = System.currentTimeMillis()
        if (expireDate in (now - 800)..(now + 800)
            && !consumeState.coinEnoughFlag && !consumeState.renewedFlag
        ) {
            VideoCallCheck.dismissFlowWindow()
            activity.appViewModel.setIsAudioCalling(false)
            activity.xuntaCallService?.leaveChannel()
            activity.videoCallWindow?.setCurrentState(2)
        }
    }
}
