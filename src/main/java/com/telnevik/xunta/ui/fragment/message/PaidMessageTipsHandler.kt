/*
 * Records whether the paid-message tip window should be shown, on both the view model and local
 * storage; a null result changes neither.
 */
package com.telnevik.xunta.ui.fragment.message

import com.telnevik.xunta.model.conversation.ViewPaidMessageTipsWindow
import com.zentevel.utillibrary.utils.save.ConversationDataSaveUtil

/**
 * 查看付费消息提示
 * 设置是否需要展示提示窗口，并保存记录
 */
class PaidMessageTipsHandler(private val fragment: TimChatFragment):(ViewPaidMessageTipsWindow?) -> Unit{
    override fun invoke(it: ViewPaidMessageTipsWindow?) {
        if (it != null) {
            fragment.apply {
                // A tip is needed only when unlockViewChatMsg is 0; any other value, for example
                // 1, turns it off.
                mViewModel.needTipPaidMessage = it.unlockViewChatMsg == 0
                //记录数据
                ConversationDataSaveUtil.setTipPaidMessageWindowShow(mViewModel.needTipPaidMessage)
            }
        }
    }
}
