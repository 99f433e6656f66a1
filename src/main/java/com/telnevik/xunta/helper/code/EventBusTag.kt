/*
 * Module-internal String tags for app events: push receipt, call invites, audio channel join and
 * leave, and audio and video call end, cancel and reject. Further tags cover anchor and user
 * channel changes, showing call flows, chat invites, and the app going to foreground or
 * background. Each value equals its constant name and no two values repeat, so one tag stands for
 * one event kind.
 */
package com.telnevik.xunta.helper.code

internal object EventBusTag {
    const val TAG_FCM_PUSH_RECEIVED = "TAG_FCM_PUSH_RECEIVED"
    const val TAG_SYSTEM_NOTIFICATION_PUSH_RECEIVED = "TAG_SYSTEM_NOTIFICATION_PUSH_RECEIVED"

    const val TAG_VIDEO_CALL_INVITE = "TAG_VIDEO_CALL_INVITE"
    const val TAG_AUDIO_CALL_INVITE = "TAG_AUDIO_CALL_INVITE"

    const val TAG_JOIN_AUDIO_CHANNEL = "TAG_JOIN_AUDIO_CHANNEL"
    const val TAG_LEAVE_AUDIO_CHANNEL = "TAG_LEAVE_AUDIO_CHANNEL"

    const val TAG_AUDIO_CALL_END = "TAG_AUDIO_CALL_END"
    const val TAG_AUDIO_CALL_CANCEL = "TAG_AUDIO_CALL_CANCEL"
    const val TAG_AUDIO_CALL_REJECT = "TAG_AUDIO_CALL_REJECT"


    const val TAG_VIDEO_CALL_END = "TAG_VIDEO_CALL_END"
    const val TAG_VIDEO_CALL_CANCEL = "TAG_VIDEO_CALL_CANCEL"
    const val TAG_VIDEO_CALL_REJECT = "TAG_VIDEO_CALL_REJECT"

    const val TAG_ANCHOR_JOINED_CHANNEL = "TAG_ANCHOR_JOINED_CHANNEL"
    const val TAG_ANCHOR_LEAVE_CHANNEL = "TAG_ANCHOR_LEAVE_CHANNEL"
    const val TAG_ANCHOR_INVITED = "TAG_ANCHOR_INVITED"

    const val TAG_USER_JOINED_CHANNEL = "TAG_USER_JOINED_CHANNEL"
    const val TAG_USER_LEAVE_CHANNEL = "TAG_USER_LEAVE_CHANNEL"

    const val TAG_SHOW_VIDEO_CALL_FLOW = "TAG_SHOW_VIDEO_CALL_FLOW"
    const val TAG_SHOW_AUDIO_CALL_FLOW = "TAG_SHOW_AUDIO_CALL_FLOW"

    const val TAG_SHOW_CHAT_INVITE = "TAG_SHOW_CHAT_INVITE"
    /**
     * Foreground and background are separate tags, not one tag carrying a flag value.
     */
    const val TAG_APP_IN_BACKGROUND = "TAG_APP_IN_BACKGROUND"
    const val TAG_APP_IN_FOREGROUND = "TAG_APP_IN_FOREGROUND"
}
