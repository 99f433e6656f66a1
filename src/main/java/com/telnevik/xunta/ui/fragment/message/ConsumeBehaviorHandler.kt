package com.telnevik.xunta.ui.fragment.message

import com.telnevik.xunta.model.consum.ConsumeBehaviorResult
import com.zentevel.utillibrary.utils.save.BaseDataSaveUtil
import com.zentevel.utillibrary.utils.save.ConversationDataSaveUtil
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import me.hgj.jetpackmvvm.ext.util.toJson

class ConsumeBehaviorHandler(
    private val fragment: MainMessageFragment
) : (ConsumeBehaviorResult?) -> Unit {
    override fun invoke(result: ConsumeBehaviorResult?) {
        fragment.dismissLoading()
        BaseDataSaveUtil.putString("consumeBehaviorResult", result.toJson())
        if (result?.pass == true) {
            result.result?.targetMemebrNo?.let {
                ConversationDataSaveUtil.setConversationLockedState(
                    result.result?.targetMemebrNo,
                    true
                )
            } ?: ConversationDataSaveUtil.setConversationLockedState(
                UserDataSaveUtil.targetNo,
                true
            )
        }
        fragment.startToChat()
    }
}
