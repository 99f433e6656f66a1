/*
 * On the main thread, logs the received token with the invite's channel serial, then joins the
 * video channel through the call service using the video call window's frame layouts.
 */
package com.telnevik.xunta.ui.activity

import android.util.Log
import com.telnevik.xunta.model.call.CallTokenData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ObservableAudioCallRequireTokenHandler(private val host: MainActivity) :
    (CallTokenData?) -> Unit {
    override operator fun invoke(tokenData: CallTokenData?) {
        GlobalScope.launch(Dispatchers.Main) {
            val accessToken = tokenData?.token
            host.apply {
                Log.e(
                    "Header-Audio-Call",
                    "observableAudioCallRequire: 获取到accessToken: $accessToken channelSerial: ${inviteCallData?.channelSerial}"
                )
            }
            // Stops after logging when there is no video call window or no token data.
            if (host.videoCallWindow == null || tokenData == null) return@launch
            // Without an agoraId the token is only logged.
            tokenData.agoraId?.let { agoraId ->
                host.xuntaCallService?.initAgoraAndJoinVideo(
                    agoraId,
                    accessToken!!,
                    host.inviteCallData?.channelSerial,
                    host.videoCallWindow!!.getBigFrameLayout(),
                    host.videoCallWindow!!.getLocalFrameLayout()
                )
            }
        }
    }
}
