/*
 * Forwards broadcasts whose action is RECEIVE_AUDIO_CALL to an optional LocalBroadcastListener,
 * passing that action string; other actions and null intents are ignored.
 */
package com.telnevik.xunta.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.telnevik.xunta.listener.LocalBroadcastListener

class LocalBroadcastReceiver(localBroadcastListener: LocalBroadcastListener?) : BroadcastReceiver() {

    /**
     * When this is null, every broadcast is received and then dropped.
     */
    private var localBroadcastListener: LocalBroadcastListener? = localBroadcastListener

    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.let { it ->
            if (it.action == "RECEIVE_AUDIO_CALL") {
                this.localBroadcastListener?.onLocalBroadcastReceive("RECEIVE_AUDIO_CALL")
            }
        }
    }
}
