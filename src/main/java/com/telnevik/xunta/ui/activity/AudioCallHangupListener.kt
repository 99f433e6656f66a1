/*
 * Ends an audio call on click. It picks a server request from the caller role and AudioCallCheck's
 * current state, then always closes the floating window, clears the audio-calling flag and sets
 * the event window to state 2.
 */
package com.telnevik.xunta.ui.activity

import android.util.Log
import android.view.View

import com.telnevik.xunta.model.call.InviteCallData
import com.telnevik.xunta.ui.window.audio.AudioCallCheck

class AudioCallHangupListener(
    private val inviteCallData: InviteCallData?, private val isSender: Boolean, private val activity: MainActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        Log.e(
            "Header-Audio-Call-Op", "setHangupClick: 结束时ID： ${inviteCallData?.id}")
        // A receiver in state 0 sends refuse signaling here, then also reaches the else branch
        // below, which adds the hangup request and leaves the channel.
        if (!isSender && AudioCallCheck.currentAudioState == 0) {
            //来自邀请的信号拒绝
            inviteCallData?.id?.let {
                activity.requireRefuseSignaling(it)
            }
        }
        // Only a sender in state 0 cancels without a hangup request or leaving the channel.
        if (isSender && AudioCallCheck.currentAudioState == 0) {
            //发起方取消邀请
            inviteCallData?.id?.let {
                activity.requireCancelSignaling(it)
            }
        } else {
            //向服务端发送挂断信号
            inviteCallData?.id?.let {
                activity.requireAudioCallHangup(it)
            }
            activity.xuntaCallService?.leaveChannel()
        }
        //关闭悬浮窗
        AudioCallCheck.dismissFlowWindow()
        //设置通话状态
        activity.appViewModel.setIsAudioCalling(false)

        Log.e("Header-Audio-Close", "responseAudioEvent: 关闭窗口 主动挂断")
        //关闭窗口（状态机进入挂断）
        activity.audioCallEventWindow?.setAudioCallState(2)
    }
}
