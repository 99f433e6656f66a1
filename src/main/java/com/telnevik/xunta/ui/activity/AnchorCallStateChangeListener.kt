/*
 * Reacts to anchor-call state numbers. A value of one or lower tears the call down: it notifies
 * the server, resets the call window and the audio flag, leaves the channel, toasts the first
 * voice tip and closes both windows. Higher values poll the invitation status on every multiple of
 * five.
 */
package com.telnevik.xunta.ui.activity

import com.telnevik.xunta.model.anchor.AnchorCallData
import com.zentevel.utillibrary.utils.toast.ToastUtils

//主播发起通话
class AnchorCallStateChangeListener(
    private val videoCallData: AnchorCallData, private val activity: MainActivity
) : (Int) -> Unit {
    override fun invoke(currentState: Int) {
        if (currentState <= 1) {
            videoCallData.id?.let { activity.requireAnchorCallHangup(it) }
            //主播通话事件窗口
            activity.anchorCallWindow?.setCurrentState(2)
            //设置通话状态
            activity.appViewModel.setIsAudioCalling(false)
            activity.xuntaCallService?.leaveChannel()
            val tip = activity.appViewModel.language.value?.universal?.voice?.tip
            ToastUtils.toastCenter(tip?.get(0))
            activity.anchorCallWindow?.dismiss()
            activity.moneyNotEnoughTipWindow?.dismiss()
        } else {
            // Example: a state of 10 polls the invitation status, and a state of 7 does nothing.
            if (currentState % 5 == 0) {
                activity.anchorInviteCallData?.id?.let {
                    activity.requestAnchorDataViewModel.requireAnchorInvitationStatus(
                        it
                    )
                }
            }
        }
    }
}
