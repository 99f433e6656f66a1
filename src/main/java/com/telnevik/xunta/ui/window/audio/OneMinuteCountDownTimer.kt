/*
 * Reports whole seconds remaining to block once per second; 59999 ms left gives 59, and finishing
 * triggers nothing more.
 */
package com.telnevik.xunta.ui.window.audio

import android.os.CountDownTimer
import android.util.Log

class OneMinuteCountDownTimer(val block: (Int) -> Unit, time: Long) :
    CountDownTimer(time, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        val seconds = millisUntilFinished / 1000
        block.invoke(seconds.toInt())
        Log.e("Header-Count-Down", "Answer onTick: $seconds")
    }

    override fun onFinish() {
    }
}
