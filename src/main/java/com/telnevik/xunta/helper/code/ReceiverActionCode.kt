package com.telnevik.xunta.helper.code

/**
 * Receiver的Action常量
 */
object ReceiverActionCode {
    /**
     * gps的ACTION
     */
    const val GPS_ACTION = "android.location.PROVIDERS_CHANGED"

    /**
     * 语音通话
     */
    const val RECEIVE_AUDIO_CALL = "RECEIVE_AUDIO_CALL"
}
