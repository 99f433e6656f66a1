package com.telnevik.xunta.ui.fragment.message

import com.telnevik.xunta.model.member.MemberStateBean
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit

object StaleConversationRemover : (MemberStateBean) -> Unit {
    override fun invoke(memberState: MemberStateBean) {
        if (memberState.list != null && memberState.list?.size != 0) {
            memberState.list?.forEach { no ->
                ConversationManagerKit.getInstance().deleteConversation(no, false)
            }
        }
    }
}
