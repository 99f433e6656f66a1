/*
 * Handles the user's action on an incoming call invitation, chosen by a tag string. Accept stops
 * vibration and ring, opens the main screen with the video or audio window and asks for the
 * matching permission. In the callback it either sends accept signaling then the call accept, or
 * shows the denial tip and sends refuse signaling then hangup. Reject stops the alerts, clears the
 * audio-calling flag and sends refuse then audio hangup. Click opens the matching window and shows
 * the call state window, for video only after permission is granted. Any other tag does nothing.
 */
package com.telnevik.xunta.ui.activity

import com.telnevik.xunta.helper.UIHelper
import com.telnevik.xunta.listener.AudioCallInviteOperatorListener
import com.telnevik.xunta.model.call.InviteCallData
import com.telnevik.xunta.ui.window.audio.AudioCallCheck
import com.telnevik.xunta.ui.window.video.VideoCallCheck
import com.zentevel.utillibrary.utils.toast.ToastUtils

//接收到通话邀请时的状态操作
class AudioCallInviteFlowOperatorListener(
    private val inviteCallData: InviteCallData?, private val activity: MainActivity
) : AudioCallInviteOperatorListener {
    override fun onAudioCallFlowOperator(tag: String) {
        when (tag) {
            "OPERATOR_AUDIO_ANSWER_FLOW_ACCEPT" -> {
                //接受通话
                activity.xuntaCallService?.cancelVibrator()
                //取消响铃
                activity.xuntaCallService?.cancelRing()
                // Anything other than exactly "video_call", including a null invitation, takes the
                // audio path, so with null data the screen still opens and permission is still
                // asked, but no signaling is sent.
                if (inviteCallData?.module == "video_call") {
                    //视频通话
                    //跳转到主页并显示
                    UIHelper.intentToMainActivityAndShowVideoCallWindow(activity)
                    VideoCallCheck.requestVideoPermission(activity) { isGranted ->
                        if (isGranted) {
                            inviteCallData?.id?.let {
                                activity.requireAcceptSignaling(it)
                                activity.requireVideoCallAccept(it)
                            }
                        } else {
                            // The tip is null if any part of the language chain is null, and both
                            // requests reuse the same invitation id.
                            val permissionTip =
                                activity.appViewModel.language.value?.universal?.voice?.denialPermission
                            ToastUtils.toastCenter(permissionTip)
                            inviteCallData?.id?.let {
                                activity.requireRefuseSignaling(it)
                                activity.requireVideoCallHangup(it)
                            }
                        }
                    }
                } else {
                    //语音通话
                    //跳转到主页并显示
                    UIHelper.intentToMainActivityAndShowAudioCallWindow(activity)
                    // This has the same shape as the video branch but uses the audio permission
                    // check and the audio accept and hangup requests.
                    AudioCallCheck.requireAudioCallPermission(activity) { isGranted ->
                        if (isGranted) {
                            inviteCallData?.id?.let {
                                activity.requireAcceptSignaling(it)
                                activity.requireAudioCallAccept(it)
                            }
                        } else {
                            val permissionTip =
                                activity.appViewModel.language.value?.universal?.voice?.denialPermission
                            ToastUtils.toastCenter(permissionTip)
                            inviteCallData?.id?.let {
                                activity.requireRefuseSignaling(it)
                                activity.requireAudioCallHangup(it)
                            }
                        }
                    }
                }
            }
            "OPERATOR_AUDIO_ANSWER_FLOW_REJECT" -> {
                activity.xuntaCallService?.cancelVibrator()
                //取消响铃
                activity.xuntaCallService?.cancelRing()
                // Unlike accept, reject resets the audio-calling flag before signaling.
                activity.appViewModel.setIsAudioCalling(false)
                inviteCallData?.id?.let {
                    activity.requireRefuseSignaling(it)
                    activity.requireAudioCallHangup(it)
                }
            }
            "OPERATOR_AUDIO_ANSWER_FLOW_CLICK" -> {
                // Inside apply, module and id belong to the invitation, and a null invitation
                // skips the whole click branch, including navigation.
                inviteCallData?.apply {
                    if (module == "video_call") {
                        //视频通话
                        //跳转到主页并显示
                        UIHelper.intentToMainActivityAndShowVideoCallWindow(activity)
                        //显示视频通话状态弹窗
                        VideoCallCheck.requestVideoPermission(activity) { isGranted ->
                            if (isGranted) {
                                // this@apply passes the invitation object itself to the state
                                // window.
                                activity.showVideoCallStateWindow(this@apply, false, false)
                            } else {
                                val permissionTip =
                                    activity.appViewModel.language.value?.universal?.voice?.denialPermission
                                ToastUtils.toastCenter(permissionTip)
                                // Denied permission on click refuses and hangs up the video call,
                                // as on accept.
                                id?.let { activity.requireRefuseSignaling(it)
                                activity.requireVideoCallHangup(it)}
                            }
                        }
                    } else {
                        //语音通话
                        //跳转到主页并显示
                        UIHelper.intentToMainActivityAndShowAudioCallWindow(activity)
                        //显示语音通话状态弹窗
                        activity.showAudioCallStateWindow(this@apply, false, false)
                    }
                }
            }
        }
    }
}
