/*
 * On the main thread, shows the audio call state window for the host's invite data unless it is
 * already showing, then requests a token for the invite's channel serial; the argument is ignored.
 */
package com.telnevik.xunta.ui.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ObservableAudioCallRequireShowHandler(private val host: MainActivity) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        GlobalScope.launch(Dispatchers.Main) {
            host.apply {
                inviteCallData?.let { callData ->
                    if (audioCallEventWindow?.isShowing != true) {
                        showAudioCallStateWindow(callData, false, true)
                    }
                    inviteCallData?.channelSerial?.let { channelSerial ->
                        getAccessToken(channelSerial)
                    }
                }
            }
        }
    }
}
