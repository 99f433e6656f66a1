package com.telnevik.xunta.ui.activity

/**
 * Tags of the anchor (streamer) call events MainActivity answers.
 */
object AnchorCallConfig {
    //获取到主播通话 token（事件数据 String）
    const val GET_AUDIO_CALL_TOKEN_SUCCESS = "ANCHOR_GET_AUDIO_CALL_TOKEN_SUCCESS"

    //邀请主播：显示主播视频窗口（事件数据 AnchorCallData）
    const val ANCHOR_INVITE_FLOW = "ANCHOR_INVITE_FLOW"

    //主播通话已接通
    const val ANCHOR_CALL_SUCCESS = "ANCHOR_CALL_SUCCESS"

    //主播端取消
    const val ANCHOR_CALL_CANCEL = "ANCHOR_CALL_CANCEL"

    //主播通话掉线
    const val ANCHOR_INVITE_DROPPED = "ANCHOR_INVITE_DROPPED"
}
