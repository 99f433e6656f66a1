/*
 * When the unlock tip window is confirmed, it consumes to unlock a paid message using the ids
 * given at construction and saves whether the window's checkbox was ticked.
 */
package com.telnevik.xunta.ui.fragment.message

import com.telnevik.language.languageModel.Language
import com.garrerex.window.CenterTipWindow
import com.garrerex.window.listener.CenterTipsWindowListener

/**
 * 解锁付费消息
 */
class PaidMessageUnlockTipsListener(val fragment: TimChatFragment,
                                    val receiveNo: String,
                                    val messageType: String,
                                    val businessNo: String) :CenterTipsWindowListener {
    override fun onCenterTipsListener(tag: String) {
        if(tag == (fragment.appViewModel.language.value as Language?)?.universal?.queding) {
            fragment.requireChatUnlockConsume(receiveNo, messageType, businessNo)
            // Runs after the unlock request and reads the checkbox state statically from
            // CenterTipWindow.
            fragment.requestConversationViewModel.requireUpdateCheckUnlockNeedWindowTip(
                if(CenterTipWindow.getCheckBoxState()) 1 else 0)
        }
    }

}
