/*
 * After a social-account request succeeds, this marks the current target's conversation as locked
 * in local storage, then redraws the chat message list and asks for the user details to reload.
 */
package com.telnevik.xunta.ui.fragment.message

import com.telnevik.xunta.model.member.MemberSocialAccount
import com.zentevel.utillibrary.utils.save.ConversationDataSaveUtil
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil

/**
 * 记录会话已锁定,本地数据存储
 */
class ConversationLockHandler(private val fragment: TimChatFragment):(MemberSocialAccount?) -> Unit{
    override fun invoke(it: MemberSocialAccount?) {
        //记录会话已锁定,本地数据存储
        ConversationDataSaveUtil.setConversationLockedState(UserDataSaveUtil.getTargetNo(), true)
        //刷新聊天消息列表
        fragment.apply {
            chatFragment?.chatLayout?.messageLayout?.adapter?.notifyDataSetChanged()
            // Setting this shared flag to true tells its observers to fetch the user details
            // again.
            eventViewModel.refreshUserDetailData.value = true
        }
    }
}
