package com.zentevel.utillibrary.weight.countdown

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.widget.TextView

/**
 * SMS code resend label: while counting it reads "<waitCountdown> <seconds><wait>" (e.g.
 * "Sent 59S"), and when the 60 seconds are over it shows the resend text.
 */
class CountDownTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : TextView(context, attrs, defStyleAttr) {

    private var waitCountdownString: String = ""
    private var reSendString: String = ""
    private var waitString: String = ""
    private var endTime = 0L
    private var counting = false

    private val ticker = object : Runnable {
        override fun run() {
            if (!counting) return
            val left = endTime - SystemClock.elapsedRealtime()
            if (left <= 0) {
                setCountDownFinish()
                return
            }
            // Rounded up, so the label reads 60 right after the start and 1 in the last second.
            showSeconds(((left + 999) / 1000).toInt())
            postDelayed(this, (left % 1000).takeIf { it > 0 } ?: 1000L)
        }
    }

    fun setWaitCountdownString(text: String?) {
        waitCountdownString = text.orEmpty()
    }

    fun setReSendString(text: String?) {
        reSendString = text.orEmpty()
    }

    fun setWaitString(text: String?) {
        waitString = text.orEmpty()
    }

    /**
     * Starts (or restarts) the 60 second countdown.
     */
    fun startCountDown() {
        removeCallbacks(ticker)
        counting = true
        endTime = SystemClock.elapsedRealtime() + COUNT_DOWN_SECONDS * 1000L
        ticker.run()
    }

    /**
     * Ends any countdown and shows the resend text.
     */
    fun setCountDownFinish() {
        counting = false
        removeCallbacks(ticker)
        text = reSendString
    }

    private fun showSeconds(seconds: Int) {
        val prefix = if (waitCountdownString.isEmpty()) "" else "$waitCountdownString "
        text = "$prefix$seconds$waitString"
    }

    override fun onDetachedFromWindow() {
        // A label taken off screen mid-count comes back ready to resend.
        if (counting) setCountDownFinish()
        super.onDetachedFromWindow()
    }

    private companion object {
        const val COUNT_DOWN_SECONDS = 60
    }
}
