/*
 * When call token data arrives, this launches a global coroutine on the main thread, logs the
 * token with the invite's channel serial, and has the call service initialise and join that
 * channel.
 */
package com.telnevik.xunta.ui.activity

import android.util.Log
import com.telnevik.xunta.model.call.CallTokenData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 音频通话-获取到通话token后加入频道的监听器
 */
class AudioCallTokenListener(private val activity: MainActivity) : (CallTokenData?) -> Unit{

    override fun invoke(callTokenData: CallTokenData?) {
        GlobalScope.launch(Dispatchers.Main) {
            val accessToken = callTokenData?.token
            Log.e("Header-Audio-Call", "observableAudioCallRequire: 获取到accessToken: $accessToken channelSerial: " + "${activity.inviteCallData?.channelSerial}")
            // Joining is skipped when the token data or its agoraId is null.
            callTokenData?.agoraId?.let { agoraId ->
                activity.xuntaCallService?.initAgoraAndJoin(agoraId, accessToken!!, activity.inviteCallData?.channelSerial)
            }
        }
    }
}
