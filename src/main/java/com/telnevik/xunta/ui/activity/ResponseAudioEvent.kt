/*
 * Dispatches one app event by its tag onto MainActivity's call state. A push message becomes an
 * in-app notification. A call invite is stored on the activity, followed by invitation signaling,
 * a dialing window and a token fetch. Join, leave, cancel, end and reject tags set window states,
 * dismiss call and floating windows, and in some branches leave the channel. Construct it with the
 * event and the activity, then call respond; a tag not listed here does nothing.
 */
package com.telnevik.xunta.ui.activity

import android.util.Log
import com.google.firebase.messaging.RemoteMessage
import com.telnevik.language.languageModel.Language
import com.telnevik.xunta.model.anchor.AnchorCallData
import com.telnevik.xunta.model.call.InviteCallData
import com.telnevik.xunta.model.event.Event
import com.telnevik.xunta.ui.window.audio.AudioCallCheck
import com.telnevik.xunta.ui.window.video.VideoCallCheck
import com.telnevik.xunta.window.NotificationWindow
import com.zentevel.utillibrary.utils.toast.ToastUtils

class ResponseAudioEvent(private val event: Event, private val activity: MainActivity) {
    suspend fun respond() {
        // Matching is on exact tag strings, so any other tag falls through with no action.
        when(event.tag){
            "TAG_FCM_PUSH_RECEIVED" -> {
                // This cast throws if the payload is not a RemoteMessage.
                val message = event.event as RemoteMessage
                val data = message.data
                var settingId = data?.get("settingId")
                // The router type is read from the "android" data key first; settingId may stay
                // null and is passed on as is.
                var routerType = data?.get("android")
                if (routerType.isNullOrEmpty()) {
                    // Falls back to the messageType extra of the message's intent. If that extra
                    // is absent, toString on null yields the text "null", not a null value.
                    routerType = message.toIntent().extras?.get("messageType").toString()
                }
                // The notification is shown only when an application context exists. A tap routes
                // through actionToNotificationPage with the resolved type and id.
                activity.applicationContext?.let { context ->
                    NotificationWindow(context).setTimestamp(System.currentTimeMillis())
                        .setNotificationTitle(message.notification?.title)
                        .setNotificationContent(message.notification?.body)
                        .setRouter(routerType, settingId)
                        .itemClickListener { type, id -> activity.actionToNotificationPage(type, id) }
                        .showPopupWindow()
                }
            }

            "TAG_VIDEO_CALL_INVITE" -> {
                //保存一下事件数据
                activity.inviteCallData = event.event as InviteCallData?

                //上传接收信令
                activity.inviteCallData?.id?.let { activity.requireInvitationSignaling(it) }

                //显示拨号弹窗
                activity.inviteCallData?.let { inviteCallData -> activity.showVideoCallStateWindow(inviteCallData, true, false) }

                // The token fetch is keyed by channel serial, so an invite without one still shows
                // the window but never requests a token.
                activity.inviteCallData?.channelSerial?.let { activity.getVideoCallAccessToken(it) }
            }

            "TAG_AUDIO_CALL_INVITE" -> {
                //保存一下事件数据
                activity.inviteCallData = event.event as InviteCallData?

                //上传接收信令
                activity.inviteCallData?.id?.let { activity.requireInvitationSignaling(it) }

                //显示拨号弹窗
                activity.inviteCallData?.let { inviteCallData -> activity.showAudioCallStateWindow(inviteCallData, true, false) }

                // Same steps as the video invite, but with the audio window and getAccessToken. A
                // null channel serial skips the token request.
                activity.inviteCallData?.channelSerial?.let { activity.getAccessToken(it) }
            }

            //主播邀请通话的事件
            "TAG_ANCHOR_INVITED" -> {
                // Unlike the user invites, this branch shows no window and sends no signaling;
                // only the token fetch runs. The non-null cast throws on a null payload or a
                // payload of another type.
                activity.anchorInviteCallData = event.event as AnchorCallData
                activity.anchorInviteCallData?.channelSerial?.let { activity.getAnchorAccessToken(it) }
            }

            "TAG_ANCHOR_JOINED_CHANNEL" -> {
                // State 1 is set on whichever of the anchor and video windows exists; the
                // user-joined branch sets the same value on the audio window.
                activity.anchorCallWindow?.setCurrentState(1)
                activity.videoCallWindow?.setCurrentState(1)
            }

            "TAG_USER_JOINED_CHANNEL" -> {
                activity.audioCallEventWindow?.setAudioCallState(1)
            }

            "TAG_AUDIO_CALL_CANCEL" -> {
                //设置正在通话状态为：否
                activity.appViewModel.setIsAudioCalling(false)

                // State 2 is the value that every cancel, end, reject and leave branch sets before
                // it closes windows.
                activity.audioCallEventWindow?.setAudioCallState(2)

                //关闭语音通话悬浮窗
                AudioCallCheck.dismissFlowWindow()
                Log.e("Header-Audio-Close","responseAudioEvent: 关闭窗口 TAG_AUDIO_CALL_CANCEL")

                //结束窗口
                activity.audioCallEventWindow?.dismiss()

                // The answer screen is closed only on the receiving side, when isSender is false.
                // Unlike the end and leave branches, this branch does not call leaveChannel.
                if (!activity.isSender) {
                    //关闭接听界面
                    AudioCallCheck.dismissAudioCallAnswer()
                }
            }

            "TAG_USER_LEAVE_CHANNEL" -> {
                // Acts only while the video or audio call is at state 1. A leave that arrives when
                // neither is at state 1, for example after a call has already moved to state 2,
                // returns before anything changes.
                if (VideoCallCheck.currentState != 1 && AudioCallCheck.currentAudioState != 1) return
                //设置正在通话状态为：否
                activity.appViewModel.setIsAudioCalling(false)

                activity.audioCallEventWindow?.setAudioCallState(2)

                //关闭语音通话悬浮窗
                AudioCallCheck.dismissFlowWindow()

                //结束窗口
                activity.audioCallEventWindow?.dismiss()

                //关闭视频通话悬浮窗
                VideoCallCheck.dismissFlowWindow()

                //结束窗口
                activity.videoCallWindow?.dismiss()

                activity.xuntaCallService?.leaveChannel()
            }

            "TAG_AUDIO_CALL_END" -> {
                //设置正在通话状态为：否
                activity.appViewModel.setIsAudioCalling(false)

                activity.audioCallEventWindow?.setAudioCallState(2)

                //关闭语音通话悬浮窗
                AudioCallCheck.dismissFlowWindow()
                Log.e("Header-Audio-Close","responseAudioEvent: 关闭窗口 TAG_AUDIO_CALL_END")

                //结束窗口
                activity.audioCallEventWindow?.dismiss()
                // The video window is closed as well, so an end event tears down either kind of
                // call before the channel is left.
                activity.videoCallWindow?.dismiss()

                //关闭接听界面
                AudioCallCheck.dismissAudioCallAnswer()

                activity.xuntaCallService?.leaveChannel()
            }

            "TAG_AUDIO_CALL_REJECT" -> {
                //设置正在通话状态为：否
                activity.appViewModel.setIsAudioCalling(false)

                //拨打方提示被挂断
                if (activity.isSender) {
                    // The hang-up text comes from the view model's current language. If the
                    // language or any part of the path is missing, null is passed to the toast.
                    val language = activity.appViewModel.language.value as Language?
                    val hangup = language?.universal?.voice?.hangup
                    ToastUtils.toastCenter(hangup)
                }

                activity.audioCallEventWindow?.setAudioCallState(2)

                //关闭语音通话悬浮窗
                AudioCallCheck.dismissFlowWindow()

                Log.e("Header-Audio-Close","responseAudioEvent: 关闭窗口 TAG_AUDIO_CALL_REJECT")
                //结束窗口
                activity.audioCallEventWindow?.dismiss()
            }

            "TAG_VIDEO_CALL_REJECT" -> {
                //设置正在通话状态为：否
                activity.appViewModel.setIsAudioCalling(false)

                //拨打方提示被挂断
                if (activity.isSender) {
                    val language = activity.appViewModel.language.value as Language?
                    val hangup = language?.universal?.voice?.hangup
                    ToastUtils.toastCenter(hangup)
                }

                // A video reject only sets state 2 and dismisses the window; it does not close
                // floating windows or leave the channel.
                activity.videoCallWindow?.setCurrentState(2)

                //结束窗口
                activity.videoCallWindow?.dismiss()
            }

            "TAG_VIDEO_CALL_CANCEL" -> {
                //设置正在通话状态为：否
                activity.appViewModel.setIsAudioCalling(false)

                //状态设置标记为退出
                activity.videoCallWindow?.setCurrentState(2)

                //关闭视频通话悬浮窗
                VideoCallCheck.dismissFlowWindow()

                //结束窗口
                activity.videoCallWindow?.dismiss()

                if (!activity.isSender) {
                    VideoCallCheck.dismissFlowWindow()
                }
                activity.xuntaCallService?.leaveChannel()
            }

            "TAG_ANCHOR_LEAVE_CHANNEL" -> {
                //设置正在通话状态为：否
                activity.appViewModel.setIsAudioCalling(false)

                //状态设置标记为退出
                activity.anchorCallWindow?.setCurrentState(2)
                // This branch closes every call surface: the anchor and video windows, the
                // low-balance tip and both floating windows. It does not call leaveChannel.
                activity.videoCallWindow?.setCurrentState(2)

                //结束窗口
                activity.anchorCallWindow?.dismiss()
                activity.videoCallWindow?.dismiss()

                //关闭余额不足提示弹窗
                activity.moneyNotEnoughTipWindow?.dismiss()

                //关闭语音通话悬浮窗
                AudioCallCheck.dismissFlowWindow()

                //关闭视频通话悬浮窗
                VideoCallCheck.dismissFlowWindow()
            }
        }
    }
}
