package com.zentevel.utillibrary.weight.countdown

import android.content.Context
import android.os.CountDownTimer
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
    private var timer: CountDownTimer? = null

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
        timer?.cancel()
        showSeconds(COUNT_DOWN_SECONDS)
        timer = object : CountDownTimer(COUNT_DOWN_SECONDS * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounded up so the first tick still reads the full count.
                showSeconds(((millisUntilFinished + 999) / 1000).toInt())
            }

            override fun onFinish() {
                setCountDownFinish()
            }
        }.start()
    }

    /**
     * Ends any countdown and shows the resend text.
     */
    fun setCountDownFinish() {
        timer?.cancel()
        timer = null
        text = reSendString
    }

    private fun showSeconds(seconds: Int) {
        val prefix = if (waitCountdownString.isEmpty()) "" else "$waitCountdownString "
        text = "$prefix$seconds$waitString"
    }

    override fun onDetachedFromWindow() {
        // A label taken off screen mid-count comes back ready to resend.
        if (timer != null) setCountDownFinish()
        super.onDetachedFromWindow()
    }

    private companion object {
        const val COUNT_DOWN_SECONDS = 60
    }
}
