/*
 * Listens for location-provider change broadcasts and tells a GPSSwitchListener only when the GPS
 * on/off state differs from the last state it reported.
 */
package com.telnevik.xunta.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.telnevik.xunta.listener.GPSSwitchListener
import com.zentevel.utillibrary.utils.OperatorManager

class GPSReceiver(gpsSwitchListener: GPSSwitchListener) : BroadcastReceiver() {

    private var gpsSwitchListener: GPSSwitchListener? = gpsSwitchListener
    /**
     * Starts as true, so a first broadcast with GPS on reports nothing, while one with GPS off
     * reports false.
     */
    private var lastSwitchState: Boolean = true

    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.let {
            if (it.action == "android.location.PROVIDERS_CHANGED") {
                val gpsOpen = OperatorManager.isGPSOpen(context!!)
                if (lastSwitchState != gpsOpen) {
                    this.gpsSwitchListener?.onSwitch(gpsOpen)
                    lastSwitchState = gpsOpen
                }
            }
        }
    }

}
