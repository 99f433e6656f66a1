package com.telnevik.xunta.ui.activity

import com.telnevik.xunta.model.call.InviteCallData
import com.telnevik.xunta.ui.window.audio.AudioCallCheck
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil

/**
 * 语音通话计时监听：每秒收到已通话的毫秒数
 */
class AudioCallStateListener(
    private val inviteCallData: InviteCallData?, private val activity: MainActivity
) : (Long) -> Unit {
    override fun invoke(millis: Long) {
        // The paying side (gender 1) re-checks its balance at the start and every 15 s.
        if (UserDataSaveUtil.getGender() == 1) {
            val seconds = (millis / 1000).toInt()
            if (seconds % 15 == 0) {
                inviteCallData?.id?.let { activity.requireNextMinutesConsumeState(it) }
            }
        }
        //更新小窗计时器时间（毫秒）
        AudioCallCheck.setFlowWindowTimer(millis)
        // Same end rule as the anchor call: the paid time expires now (within 800 ms) and the
        // coins can neither cover nor renew it.
        val consumeState = activity.consumeStateData ?: return
        val expireDate = consumeState.expireDate ?: 0
        val now = System.currentTimeMillis()
        if (expireDate in (now - 800)..(now + 800)
            && !consumeState.coinEnoughFlag && !consumeState.renewedFlag
        ) {
            AudioCallCheck.dismissFlowWindow()
            activity.appViewModel.setIsAudioCalling(false)
            activity.xuntaCallService?.leaveChannel()
            inviteCallData?.id?.let { activity.requireAudioCallHangup(it) }
            activity.audioCallEventWindow?.setAudioCallState(2)
            activity.moneyNotEnoughTipWindow.dismiss()
        }
    }
}
