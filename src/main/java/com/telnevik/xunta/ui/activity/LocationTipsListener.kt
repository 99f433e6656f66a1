/*
 * Handles the centre tips window buttons. A tag equal to the localized confirm text opens GPS
 * settings, and any other tag sets locationState to false.
 */
package com.telnevik.xunta.ui.activity

import com.garrerex.window.listener.CenterTipsWindowListener
import com.zentevel.utillibrary.utils.OperatorManager

class LocationTipsListener(private val activity: MainActivity) : CenterTipsWindowListener {
    override fun onCenterTipsListener(tag: String) {
        // The !! throws if the language data is not loaded yet.
        val queding = activity.appViewModel.language.value?.universal?.queding!!
        if (tag == queding) {
            OperatorManager.goToGPSSetting(activity)
        } else {
            activity.eventViewModel.locationState.value = false
        }
    }
}
