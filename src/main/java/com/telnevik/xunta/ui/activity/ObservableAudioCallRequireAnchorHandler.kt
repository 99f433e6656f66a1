/*
 * Handles a call token for the anchor invite call on the main thread: starts the call service if
 * it is not running, waits 100 ms, shows the anchor call state window, then joins the video
 * channel and requests the anchor invitation.
 */
package com.telnevik.xunta.ui.activity

import com.telnevik.xunta.model.call.CallTokenData
import com.telnevik.xunta.service.XuntaCallService
import com.zentevel.utillibrary.utils.blankj.ServiceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ObservableAudioCallRequireAnchorHandler(private val host: MainActivity) :
    (CallTokenData?) -> Unit {
    override operator fun invoke(tokenData: CallTokenData?) {
        GlobalScope.launch(Dispatchers.Main) {
            host.apply {
                // Without anchor invite data nothing happens.
                anchorInviteCallData?.let { callData ->
                    if (!ServiceUtils.isServiceRunning(
                            XuntaCallService::class.java
                        )
                    ) {
                        startCallService()
                    }
                    //延迟显示
                    delay(100)
                    val accessToken = tokenData?.token
                    showAnchorVideoCallStateWindow(callData)
                    // This check follows showing the window; the join below reads that window's
                    // big and local frame layouts.
                    if (anchorCallWindow == null || tokenData == null) return@launch
                    tokenData.agoraId?.let { agoraId ->
                        xuntaCallService?.initAgoraAndJoinVideo(
                            agoraId,
                            accessToken!!,
                            anchorInviteCallData?.channelSerial,
                            anchorCallWindow!!.getBigFrameLayout(),
                            anchorCallWindow!!.getLocalFrameLayout()
                        )
                        // The invitation request is sent only when an agoraId is present.
                        anchorInviteCallData?.id?.let { callId ->
                            requireAnchorInvitation(anchorID = callId)
                        }
                    }
                }
            }
        }
    }
}
