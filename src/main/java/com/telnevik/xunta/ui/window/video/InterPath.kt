package com.telnevik.xunta.ui.window.video

import com.telnevik.xunta.app.XunTaApplication
import com.telnevik.xunta.helper.UIHelper
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil

/**
 * Where a tap on the video call mini float leads: back to the full call window in MainActivity.
 */
object InterPath {

    object Chat {
        /** 回到视频通话窗口 */
        fun goChatRoom() {
            UIHelper.intentToMainActivityAndShowVideoCallWindow(XunTaApplication.INSTANCE.applicationContext)
        }
    }

    object Course {
        /** 回到通话房间：主播角色回到主播通话窗口，否则回到视频通话窗口 */
        fun goVideoCallingRoom() {
            val context = XunTaApplication.INSTANCE.applicationContext
            if (UserDataSaveUtil.currentVoiceCallRole == UserDataSaveUtil.VOICE_CALL_ROLE_ANCHOR) {
                UIHelper.intentToMainActivityAndShowAnchorCallWindow(context)
            } else {
                UIHelper.intentToMainActivityAndShowVideoCallWindow(context)
            }
        }
    }
}
