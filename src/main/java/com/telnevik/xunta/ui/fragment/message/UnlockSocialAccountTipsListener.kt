/*
 * On confirm in the tip window, requests unlocking the chat partner's social account with no coin
 * argument, and any other tag returns early.
 */
package com.telnevik.xunta.ui.fragment.message

import com.telnevik.language.languageModel.Language
import com.garrerex.window.listener.CenterTipsWindowListener

class UnlockSocialAccountTipsListener(private val fragment: TimChatFragment): CenterTipsWindowListener {

    override fun onCenterTipsListener(tag: String) {
        if(tag != ((fragment.appViewModel.language.value as Language?)?.universal?.queding)) return
        fragment.requestConversationViewModel.requireUnlockSocialAccountForChat(fragment.chatInfo!!.id)
    }

}
