/*
 * After a consume-behavior request returns, saves the whole result as JSON and locks the chat
 * conversation when the result passed. It opens the chat in every case.
 */
package com.telnevik.xunta.ui.fragment.home

import com.telnevik.xunta.model.consum.ConsumeBehaviorResult
import com.zentevel.utillibrary.utils.save.BaseDataSaveUtil
import com.zentevel.utillibrary.utils.save.ConversationDataSaveUtil
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil

import me.hgj.jetpackmvvm.ext.util.toJson

internal class ConsumePassChatHandler(private val fragment: UserDetailFragment) {

    operator fun invoke(result: ConsumeBehaviorResult?) {
        fragment.dismissLoading()
        BaseDataSaveUtil.putString("consumeBehaviorResult", result.toJson())
        if (result?.pass == true) {
            //锁定单聊会话
            if (result?.result?.targetMemebrNo != null) {
                // The conversation to lock is the result's target member number, falling back to
                // the saved targetNo when the result omits it.
                ConversationDataSaveUtil.setConversationLockedState(result?.result?.targetMemebrNo, true)
            } else {
                ConversationDataSaveUtil.setConversationLockedState(UserDataSaveUtil.targetNo, true)
            }
        }
        fragment.startToChat()
    }
}
