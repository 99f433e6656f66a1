/*
 * When the flag is true and the audio answer float window is showing, this closes both call
 * windows and stops vibration and ringing. The answer window is hidden in every case.
 */
package com.telnevik.xunta.ui.activity

import com.telnevik.xunta.ui.window.audio.AudioCallCheck
import com.telnevik.xunta.ui.window.video.VideoCallCheck
import com.lzf.easyfloat.EasyFloat

fun MainActivity.handleAudioCallRequire(it: Boolean) {
    if (it && EasyFloat.isShow("Audio_Calling_Answer")) {
        AudioCallCheck.dismissAudioCallAnswer()
        VideoCallCheck.dismissFlowWindow()
        xuntaCallService?.cancelVibrator()
        xuntaCallService?.cancelRing()
    }
    AudioCallCheck.hideAudioCallAnswerWindow()
}
