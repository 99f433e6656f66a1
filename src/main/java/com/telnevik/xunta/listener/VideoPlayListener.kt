/*
 * Callback for video playback state changes, passing an integer state and a position.
 */
package com.telnevik.xunta.listener

/**
 * @描述 视频播放状态监听
 */
interface VideoPlayListener {
    fun onStateChanged(state: Int,position:Int)
}
