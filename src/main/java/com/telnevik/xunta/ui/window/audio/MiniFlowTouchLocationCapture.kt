/*
 * Stores the view's top-left screen position in AudioCallCheck.revealX and revealY on touch; the
 * touch coordinates themselves are not read.
 */
package com.telnevik.xunta.ui.window.audio

import android.view.MotionEvent
import android.view.View

object MiniFlowTouchLocationCapture : (View, MotionEvent) -> Unit {
    override fun invoke(view: View, motionEvent: MotionEvent) {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val x = location[0]
        val y = location[1]
        AudioCallCheck.revealX = x
        AudioCallCheck.revealY = y
    }

}
