/*
 * Accepts an incoming audio call on click. When the invitation and its id are non-null, it sends
 * accept signaling and then the audio accept request; otherwise nothing happens.
 */
package com.telnevik.xunta.ui.activity

import android.view.View

import com.telnevik.xunta.model.call.InviteCallData

class AudioCallAcceptListener(
    private val inviteCallData: InviteCallData?, private val activity: MainActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        inviteCallData?.id?.let {
            //接受信令交互
            activity.requireAcceptSignaling(it)
            //接受通话
            activity.requireAudioCallAccept(it)
        }
    }
}
