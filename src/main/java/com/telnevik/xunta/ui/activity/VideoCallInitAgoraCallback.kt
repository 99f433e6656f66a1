package com.telnevik.xunta.ui.activity

import android.util.Log

/**
 * 视频预览前初始化通话引擎的结果（不加入频道）
 */
object VideoCallInitAgoraCallback : (Boolean) -> Unit {
    override fun invoke(initialized: Boolean) {
        // Only logged: the preview is switched on by the caller right after initAgora.
        Log.e("Header-Video-Call", "initAgora: 预览引擎初始化 $initialized")
    }
}
