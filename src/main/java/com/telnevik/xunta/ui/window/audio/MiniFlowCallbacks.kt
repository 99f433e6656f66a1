/*
 * Registers two float-window callbacks: MiniFlowLocationCapture for the show event and
 * MiniFlowTouchLocationCapture for touch events.
 */
package com.telnevik.xunta.ui.window.audio

import com.lzf.easyfloat.interfaces.FloatCallbacks

internal object MiniFlowCallbacks : (FloatCallbacks.Builder) -> Unit {
    override fun invoke(registerCallback: FloatCallbacks.Builder) {
        registerCallback.show(MiniFlowLocationCapture)
        registerCallback.touchEvent(MiniFlowTouchLocationCapture)
    }
}
