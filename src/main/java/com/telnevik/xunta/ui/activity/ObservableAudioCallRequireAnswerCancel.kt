/*
 * When cancel is true and the answer float is showing, dismisses it and stops vibration and ring;
 * the answer window is hidden either way.
 */
package com.telnevik.xunta.ui.activity

import com.telnevik.xunta.ui.window.audio.AudioCallCheck
import com.lzf.easyfloat.EasyFloat

fun observableAudioCallRequireAnswerCancel(
    cancel: Boolean,
    activity: MainActivity,
) {
    if (cancel && EasyFloat.isShow("Audio_Calling_Answer")) {
        AudioCallCheck.dismissAudioCallAnswer()
        activity.xuntaCallService?.cancelVibrator()
        activity.xuntaCallService?.cancelRing()
    }
    AudioCallCheck.hideAudioCallAnswerWindow()
}
