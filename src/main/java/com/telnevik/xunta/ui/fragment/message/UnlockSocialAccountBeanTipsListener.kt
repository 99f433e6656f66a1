/*
 * On confirm, requests unlocking the chat partner's social account, paying the bean count held in
 * the view model's social account.
 */
package com.telnevik.xunta.ui.fragment.message

import com.telnevik.language.languageModel.Language
import com.garrerex.window.listener.CenterTipsWindowListener

class UnlockSocialAccountBeanTipsListener(private val fragment: TimChatFragment): CenterTipsWindowListener {

    override fun onCenterTipsListener(tag: String) {
        if(tag != ((fragment.appViewModel.language.value as Language?)?.universal?.queding)) return
        // Needs chat info, a social account and a bean count, all non-null.
        fragment.requestConversationViewModel.requireUnlockSocialAccountForChat(fragment.chatInfo!!.id, coin = fragment.mViewModel.socialAccount!!.beanCounts!!)
    }

}
