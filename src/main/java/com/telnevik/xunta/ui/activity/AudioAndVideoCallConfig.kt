package com.telnevik.xunta.ui.activity

/**
 * EventBus tag that stops the incoming-call vibration (and ring) from anywhere.
 */
const val TAG_CANCEL_VIBRATOR = "TAG_CANCEL_VIBRATOR"

/**
 * Tags of the audio/video call events MainActivity answers, and the intent extras of the call
 * screens. Each value is unique and differs from the EventBusTag strings, which go on to
 * ResponseAudioEvent.
 */
object AudioAndVideoCallConfig {
    //被叫：显示来电接听（事件数据 InviteCallData）；也是通话页面的 InviteCallData extra
    const val SHOW_INVITE_FLOW = "SHOW_INVITE_FLOW"

    //主叫：显示语音拨号窗口（女士视频意向时改开 VideoCallActivity）
    const val SHOW_CHAT_FLOW = "SHOW_CHAT_FLOW"

    //主叫：显示视频拨号窗口
    const val SHOW_INVITE_CHAT_FLOW = "SHOW_INVITE_CHAT_FLOW"

    //被叫：显示视频来电窗口
    const val SHOW_INVITE_CALL = "SHOW_INVITE_CALL"

    //获取到语音通话 token（事件数据 String）
    const val GET_AUDIO_CALL_TOKEN_SUCCESS = "GET_AUDIO_CALL_TOKEN_SUCCESS"

    //语音通话已接通（本端加入频道）
    const val AUDIO_CALL_SUCCESS = "AUDIO_CALL_SUCCESS"

    //语音通话掉线
    const val AUDIO_CALL_DROPPED = "AUDIO_CALL_DROPPED"

    //对方接受了语音邀请
    const val AUDIO_CALL_RECEIVE_ACCEPT = "AUDIO_CALL_RECEIVE_ACCEPT"

    //语音邀请被取消
    const val AUDIO_CALL_CANCEL = "AUDIO_CALL_CANCEL"

    //语音被拒接
    const val AUDIO_CALL_REJECT = "AUDIO_CALL_REJECT"

    //视频通话已接通，窗口进入通话状态
    const val VIDEO_CALL_SHOW_STATE_WINDOW = "VIDEO_CALL_SHOW_STATE_WINDOW"

    //视频邀请被取消
    const val VIDEO_CALL_CANCEL = "VIDEO_CALL_CANCEL"

    //通话页面 extra：显示语音通话页面
    const val SHOW_AUDIO_CALL_FLOW = "SHOW_AUDIO_CALL_FLOW"

    //通话页面 extra：true 为已发起邀请或已接听（不再显示接听按钮）
    const val INVITE_OR_ACCEPT = "INVITE_OR_ACCEPT"
}
