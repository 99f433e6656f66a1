package com.telnevik.xunta.ui.window.audio

import android.view.MotionEvent
import android.view.View

/**
 * Touch callback of the audio mini float: after a drag the reveal origin follows the float.
 */
internal object MiniFlowTouchCallback : (View, MotionEvent) -> Unit {
    override fun invoke(view: View, motionEvent: MotionEvent) =
        MiniFlowTouchLocationCapture(view, motionEvent)
}
