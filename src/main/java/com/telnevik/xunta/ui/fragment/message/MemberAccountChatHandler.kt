package com.telnevik.xunta.ui.fragment.message

import com.telnevik.xunta.model.member.MemberSocialAccount

class MemberAccountChatHandler(
    private val fragment: MainMessageFragment
) : (MemberSocialAccount?) -> Unit {
    override fun invoke(account: MemberSocialAccount?) {
        fragment.startToChat()
    }
}
