package com.telnevik.xunta.ui.activity

/**
 * Tags of the video call events MainActivity answers.
 */
object VideoCallConfig {
    //获取到视频通话 token（事件数据 String）
    const val GET_VIDEO_CALL_TOKEN_SUCCESS = "GET_VIDEO_CALL_TOKEN_SUCCESS"

    //视频通话掉线
    const val VIDEO_CALL_DROPPED = "VIDEO_CALL_DROPPED"
}
