package com.telnevik.xunta.ui.window.video

/**
 * 视频通话的全局状态
 */
object VideoCallManager {
    /**
     * True once the user has gone back from the mini float to the full video call screen.
     */
    var watchingVideoCall = false
}
