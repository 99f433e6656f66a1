/*
 * Sets the floating "Audio_Calling_Flow" window's icons, timer visibility and state title for one
 * of three call states, after a 100 ms suspension. Each view is looked up on the floating view
 * fresh, so when that window is not showing every lookup is null and the safe calls leave nothing
 * changed. State values other than 0, 1 and 2 change nothing, and any exception is printed and
 * swallowed.
 */
package com.telnevik.xunta.ui.window.audio

import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.telnevik.xunta.R
import com.telnevik.xunta.app.util.CacheUtil
import com.lzf.easyfloat.EasyFloat
import kotlinx.coroutines.delay

suspend fun updateFlowState(state: Int, isSender: Boolean) {
    delay(100)
    try {
        val btnCalling =
            EasyFloat.getFloatView("Audio_Calling_Flow")
                ?.findViewById<ImageView>(R.id.iv_state_audio_calling)
        val btnHangup =
            EasyFloat.getFloatView("Audio_Calling_Flow")
                ?.findViewById<ImageView>(R.id.iv_state_audio_hangup)
        val callTimer =
            EasyFloat.getFloatView("Audio_Calling_Flow")
                ?.findViewById<TextView>(R.id.tv_audio_calling_timer)
        val stateTitle =
            EasyFloat.getFloatView("Audio_Calling_Flow")
                ?.findViewById<TextView>(R.id.tv_audio_call_state)

        // State 0 shows the calling icon with no timer; the sender sees a tip text, the receiver
        // the connected-call text.
        if (state == 0) {
            btnCalling?.isVisible = true
            btnHangup?.isVisible = false
            callTimer?.isVisible = false
            stateTitle?.text =
                if (isSender) {
                    CacheUtil.getLanguage()?.universal?.voice?.tip?.get(4)
                } else {
                    CacheUtil.getLanguage()?.universal?.voice?.connectedCall
                }
        }
        // State 1 hides both icons and shows the running timer under the calling title.
        if (state == 1) {
            btnCalling?.isVisible = false
            btnHangup?.isVisible = false
            callTimer?.isVisible = true
            stateTitle?.text = CacheUtil.getLanguage()?.universal?.voice?.calling
        }
        // State 2 shows only the hang-up icon with the hang-up title.
        if (state == 2) {
            btnCalling?.isVisible = false
            btnHangup?.isVisible = true
            callTimer?.isVisible = false
            stateTitle?.text = CacheUtil.getLanguage()?.universal?.voice?.hangup
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
