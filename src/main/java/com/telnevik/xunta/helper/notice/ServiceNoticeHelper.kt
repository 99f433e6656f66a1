/*
 * Shows or hides a system maintenance window, delegating both calls to SystemMaintainWindow. The
 * text comes from the version's notice, chosen by language code, and showing is deferred through
 * the given view.
 */
package com.telnevik.xunta.helper.notice

import android.app.Activity
import android.view.View

import com.telnevik.xunta.model.version.Version
import com.garrerex.window.SystemMaintainWindow

object ServiceNoticeHelper {

    fun showMaintainWindow(activity: Activity,
                           version: Version,
                           view: View,
                           languageType: String) {
        // 按语言选择维护通知内容，未匹配时显示英文
        val maintainContent = when (languageType) {
            "zh-CN" -> version.notice?.zhCN
            "zh-HK" -> version.notice?.zhHK
            "vi-VN" -> version.notice?.enUS
            else -> version.notice?.enUS
        }
        // Posting queues the call on the view's UI-thread message queue. If the version has no
        // notice, the window gets null content.
        view.post {
            SystemMaintainWindow.showMaintainWindow(activity, maintainContent, null, true)
        }
    }

    fun hideMaintainWindow() {
        SystemMaintainWindow.windowDismiss()
    }

}
