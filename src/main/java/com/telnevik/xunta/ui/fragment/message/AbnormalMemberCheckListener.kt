package com.telnevik.xunta.ui.fragment.message

import com.garrerex.window.listener.CenterTipsWindowListener

class AbnormalMemberCheckListener(
    private val fragment: MainMessageFragment
) : CenterTipsWindowListener {
    override fun onCenterTipsListener(tag: String) {
        val language = fragment.appViewModel.language.value
        if (tag == language?.universal?.confirm && fragment.conversationFragment != null) {
            fragment.requestConversationViewModel.requireAbnormalMemberList(
                fragment.conversationFragment.conversationListID
            )
        }
    }
}
