/*
 * Opens the main activity to show the audio call window, using the application context and
 * ignoring the passed layout.
 */
package com.telnevik.xunta.ui.window.audio

import androidx.constraintlayout.widget.ConstraintLayout
import com.telnevik.xunta.app.XunTaApplication
import com.telnevik.xunta.helper.UIHelper

object MiniFlowLayoutCallback : (ConstraintLayout) -> Unit {
    override fun invoke(view: ConstraintLayout) {
        val context = XunTaApplication.INSTANCE.applicationContext
        UIHelper.intentToMainActivityAndShowAudioCallWindow(context)
    }
}
