/*
 * Stores the view's top-left screen position in AudioCallCheck.revealX and revealY for later use.
 */
package com.telnevik.xunta.ui.window.audio

import android.view.View

object MiniFlowLocationCapture : (View) -> Unit {
    override fun invoke(view: View) {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val x = location[0]
        val y = location[1]
        AudioCallCheck.revealX = x
        AudioCallCheck.revealY = y
    }

}
