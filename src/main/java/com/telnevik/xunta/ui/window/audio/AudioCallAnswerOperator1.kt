/*
 * Forwards each operation string it receives to the wrapped listener's onAudioCallFlowOperator,
 * unchanged.
 */
package com.telnevik.xunta.ui.window.audio

import com.telnevik.xunta.listener.AudioCallInviteOperatorListener

class AudioCallAnswerOperator1(val audioCallInviteOperator: AudioCallInviteOperatorListener) :
    (String) -> Unit {
    override fun invoke(operation: String) {
        audioCallInviteOperator.onAudioCallFlowOperator(operation)
    }
}
