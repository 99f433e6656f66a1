package com.telnevik.xunta.ui.fragment.message

import com.telnevik.xunta.model.conversation.ConversationVirtualGiftListResult
import com.zentevel.utillibrary.utils.save.ConversationDataSaveUtil

object VirtualGiftListLoader : (ConversationVirtualGiftListResult?) -> Unit {
    override fun invoke(result: ConversationVirtualGiftListResult?) {
        result?.list?.let { gifts ->
            VirtualGiftManager.setVirtualGiftList(gifts.toMutableList())
            gifts.forEach { gift ->
                if (gift.callPrice == 0) {
                    gift.no?.let(ConversationDataSaveUtil::putFreeGiftNo)
                    ConversationDataSaveUtil.putFreeGiftAmount(gift.num)
                }
            }
        }
    }
}
