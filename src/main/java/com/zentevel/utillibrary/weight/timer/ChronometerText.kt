/*
 * Counts time on a text view with a CountDownTimer that ticks each second over endTime minus
 * startTime, and shows the current value as hours:minutes:seconds. In count-down mode the value
 * falls from endTime to startTime; otherwise it rises from startTime to endTime. The mode and
 * listeners are read on every tick, but the times set the timer's length only when start first
 * builds it. Cancel drops the timer, so the next start builds a new one from the current times.
 */
package com.zentevel.utillibrary.weight.timer

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class ChronometerText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var startTime: Long = 0
    private var endTime = Long.MAX_VALUE
    private var isDown = false

    private var countDownTimer: CountDownTimer? = null
    private var finishDownTimerListener: OnFinishDownTimerListener? = null
    private var tickDownTimerListener: OnTickDownTimerListener? = null

    /**
     * 时间处理
     */
    private fun timeToString(time: Long): String {
        // Pads single digits with a leading zero: 5 becomes 05, while 12 stays 12.
        return if (time < 10) "0$time" else "$time"
    }

    fun start() {
        if (countDownTimer == null) {
            // The length is fixed here; later setStartTime or setEndTime calls change only the
            // tick arithmetic until cancel clears this timer.
            countDownTimer = object : CountDownTimer(endTime - startTime, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    /**
                     * 作为正计时的话取总时长-秒数转化为毫秒，
                     * 作为倒计时的话就直接去秒数
                     */
                    val millis = if (isDown)
                        millisUntilFinished + startTime
                    else
                        endTime - millisUntilFinished

                    tickDownTimerListener?.onTick(millis)

                    // Example: millis 3723000 gives hor 1, min (3723000 - 3600000) / 60000 = 2,
                    // sec 3000 / 1000 = 3, shown as 01:02:03.
                    val hor = millis / (60 * 60 * 1000)
                    val min = (millis - hor * (60 * 60 * 1000)) / (60 * 1000)
                    val sec = (millis - hor * (60 * 60 * 1000) - min * (60 * 1000)) / 1000

                    text = "${timeToString(hor)}:${timeToString(min)}:${timeToString(sec)}"
                }

                override fun onFinish() {
                    finishDownTimerListener?.onFinish()
                }
            }
            countDownTimer!!.start()
        } else {
            // CountDownTimer.start on an existing timer restarts it from its full length.
            countDownTimer!!.start()
        }
    }

    fun cancel() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    fun isDown(down: Boolean) {
        this.isDown = down
    }

    fun setStartTime(time: Long) {
        this.startTime = time
    }

    fun setEndTime(time: Long) {
        this.endTime = time
    }

    fun setOnFinishDownTimerListener(block: () -> Unit) {
        finishDownTimerListener = object : OnFinishDownTimerListener {
            override fun onFinish() {
                block.invoke()
            }
        }
    }

    fun setOnTickDownTimerListener(block: (millis: Long) -> Unit) {
        tickDownTimerListener = object : OnTickDownTimerListener {
            override fun onTick(millis: Long) {
                block.invoke(millis)
            }
        }
    }

    interface OnFinishDownTimerListener {
        fun onFinish()
    }

    interface OnTickDownTimerListener {
        fun onTick(millis: Long)
    }
}
