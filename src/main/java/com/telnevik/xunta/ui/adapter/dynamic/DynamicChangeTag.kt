/*
 * String tags naming which part of a dynamic item changed: its comments, its like state, its
 * translation, or its audio playback status.
 */
package com.telnevik.xunta.ui.adapter.dynamic

object DynamicChangeTag {
    /**
     * 更改评论状态标识
     */
    const val DYNAMIC_COMMENT_CHANGE = "comment_changed"

    /**
     * 更改点赞状态标识
     */
    const val DYNAMIC_LIKE_CHANGE = "like_changed"

    /**
     * 更改翻译状态标识
     */
    const val DYNAMIC_TRANSLATE_CHANGE = "translate_changed"

    //动态语音播放状态改变
    const val DYNAMIC_AUDIO_PLAY_STATUS_CHANGE = "audio_play_change"

}
