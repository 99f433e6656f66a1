package com.telnevik.xunta.ui.window.audio

import android.view.View

/**
 * Show callback of the audio mini float: its screen position becomes the reveal origin.
 */
internal object MiniFlowShowCallback : (View) -> Unit {
    override fun invoke(view: View) = MiniFlowLocationCapture(view)
}
