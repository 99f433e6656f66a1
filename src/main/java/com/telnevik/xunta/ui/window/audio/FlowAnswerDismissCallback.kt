/*
 * Closes the audio call answer window once the countdown value reaches 1 or less.
 */
package com.telnevik.xunta.ui.window.audio

object FlowAnswerDismissCallback : (Int) -> Unit {
    override fun invoke(timer: Int) {
        if(timer <= 1){
            AudioCallCheck.dismissAudioCallAnswer()
        }
    }
}
