/*
 * When the last clicked message type is voice, marks every message in the current chat provider as
 * played, posting each update to the main thread.
 */
package com.telnevik.xunta.ui.fragment.message

import com.telnevik.xunta.app.XunTaApplication
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit

/**
 * 标识语音消息已经点击
 */
class VoiceMessagePlayHandler(private val fragment: TimChatFragment):(Any?) -> Unit{
    override fun invoke(p1: Any?) {
        if (fragment.mViewModel.currentClickMessageType == "voice") {
            val adapter = C2CChatManagerKit.getInstance().mCurrentProvider
            adapter.dataSource.forEach {messageInfo ->

                XunTaApplication.mainHandler.post {
                    messageInfo.setIsPlay(true)
                    C2CChatManagerKit.getInstance().mCurrentProvider.updateMessageInfo(messageInfo)
                }

            }
        }

    }
}
