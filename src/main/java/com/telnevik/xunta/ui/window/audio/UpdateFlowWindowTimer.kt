/*
 * Writes an elapsed call time in milliseconds into the floating "Audio_Calling_Flow" window as
 * hours:minutes:seconds, each part formatted by AudioCallCheck.timeToString. It also forces the
 * in-call layout each time, with both icons hidden, the timer shown and the calling title set.
 * Errors are printed and swallowed.
 */
package com.telnevik.xunta.ui.window.audio

import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.telnevik.xunta.R
import com.telnevik.xunta.app.util.CacheUtil
import com.lzf.easyfloat.EasyFloat

fun updateFlowWindowTimer(time: Long) {
    try {
        // For 3725000 ms: hours is 1, minutes is (3725000 - 3600000) / 60000 = 2, and seconds is
        // (125000 - 120000) / 1000 = 5.
        val hours = time / (60 * 60 * 1000)
        val minutes = (time - hours * (60 * 60 * 1000)) / (60 * 1000)
        val seconds = (time - hours * (60 * 60 * 1000) - minutes * (60 * 1000)) / 1000

        val videoCallTimer =
            EasyFloat.getFloatView("Audio_Calling_Flow")
                ?.findViewById<TextView>(R.id.tv_audio_calling_timer)
        val videoState =
            EasyFloat.getFloatView("Audio_Calling_Flow")
                ?.findViewById<ImageView>(R.id.iv_state_audio_calling)
        val videoHangup =
            EasyFloat.getFloatView("Audio_Calling_Flow")
                ?.findViewById<ImageView>(R.id.iv_state_audio_hangup)
        val stateTitle =
            EasyFloat.getFloatView("Audio_Calling_Flow")
                ?.findViewById<TextView>(R.id.tv_audio_call_state)
        // Same layout as state 1 in updateFlowState, so a timer update also moves the window out
        // of the dialing or hang-up look.
        videoState?.isVisible = false
        videoHangup?.isVisible = false
        videoCallTimer?.isVisible = true
        stateTitle?.text = CacheUtil.getLanguage()?.universal?.voice?.calling
        videoCallTimer?.isVisible = true
        videoCallTimer?.text =
            "${AudioCallCheck.timeToString(hours)}:${AudioCallCheck.timeToString(minutes)}:${AudioCallCheck.timeToString(
                seconds
            )}"
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
