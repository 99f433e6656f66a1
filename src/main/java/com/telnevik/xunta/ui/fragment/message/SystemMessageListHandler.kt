package com.telnevik.xunta.ui.fragment.message

import com.telnevik.xunta.model.message.SystemMessageListResult
import com.telnevik.xunta.ui.fragment.MainFragment

class SystemMessageListHandler(
    private val fragment: MainMessageFragment
) : (SystemMessageListResult?) -> Unit {
    override fun invoke(result: SystemMessageListResult?) {
        var totalUnreadCount = 0
        (result?.list?.takeIf { it.size != 0 })?.forEach { message ->
            when (message?.moduleCode) {
                "system" -> {
                    fragment.conversationFragment.setHelpHeader(message)
                    totalUnreadCount += message.unReadCount
                }

                "dynamic" -> {
                    fragment.messageKindDataList?.get(0)?.itemUnReadCount =
                        message.unReadCount
                    totalUnreadCount += message.unReadCount
                }
            }
            fragment.systemMessageKindAdapter.notifyDataSetChanged()
        }
        (fragment.parentFragment as? MainFragment)
            ?.updateSystemMessageUnreadCount(totalUnreadCount)
    }
}
