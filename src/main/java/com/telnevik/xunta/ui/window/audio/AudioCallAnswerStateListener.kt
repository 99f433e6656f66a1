package com.telnevik.xunta.ui.window.audio

/**
 * Only status 0 has an effect. Every other status is ignored.
 */
object AudioCallAnswerStateListener : (Int) -> Unit {
    override fun invoke(status: Int) {
        when (status) {
            // countdown reached zero: close the answer window and mark the call as state 2
            0 -> {
                AudioCallCheck.audioCallAnswerWindow?.dismiss()
                AudioCallCheck.currentAudioState = 2
            }
        }
    }
}
