/*
 * On a view click, requests a hangup of the anchor call by its id when one is set, sets the anchor
 * call window to state 2, and leaves the call channel.
 */
package com.telnevik.xunta.ui.activity

import android.view.View
import com.telnevik.xunta.model.anchor.AnchorCallData

class AnchorVideoCallStateListener(private val videoCallData: AnchorCallData, private val activity: MainActivity) : (View) -> Unit{
    override fun invoke(v: View) {
        videoCallData.id?.let { activity.requireAnchorCallHangup(it) }
        activity.anchorCallWindow?.setCurrentState(2)
        activity.xuntaCallService?.leaveChannel()
    }
}
