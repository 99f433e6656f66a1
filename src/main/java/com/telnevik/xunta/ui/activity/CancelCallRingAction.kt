/*
 * Stops the incoming-call vibration and ring through MainActivity's call service, and does nothing
 * when that service is null.
 */
package com.telnevik.xunta.ui.activity

/**
 * 取消来电铃声
 */
class CancelCallRingAction(private val activity: MainActivity) {

    ///---------------------------------------------------------------要执行的动作
    fun run() {
        activity.xuntaCallService?.cancelVibrator()
        activity.xuntaCallService?.cancelRing()
    }
}
