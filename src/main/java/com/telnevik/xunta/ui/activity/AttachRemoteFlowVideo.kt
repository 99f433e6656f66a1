/*
 * Waits 300 ms, then shows the remote video stream in the video call container, and does nothing
 * if no container exists.
 */
package com.telnevik.xunta.ui.activity

import com.telnevik.xunta.ui.window.video.VideoCallCheck

import kotlinx.coroutines.delay

//将远方流显示出来
suspend fun attachRemoteFlowVideo(activity: MainActivity) {
    delay(300)
    val videoCallFlowContainer = VideoCallCheck.getVideoCallFlowContainer()
    if (videoCallFlowContainer != null) {
        activity.xuntaCallService?.setRemoteFlowVideo(videoCallFlowContainer)
    }
}
