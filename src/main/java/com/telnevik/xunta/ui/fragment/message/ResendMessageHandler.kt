/*
 * Refreshes the bean balance, then sets the fragment's pending messageInfo to status 2 and either
 * resends it or updates it, depending on isResendMessage.
 */
package com.telnevik.xunta.ui.fragment.message

/**
 * 重新发送消息/成功重新发送消息
 */
class ResendMessageHandler(private val fragment: TimChatFragment) :(Any?) -> Unit{
    /**
     * 处理重新发送消息
     */
    override fun invoke(p1: Any?) {
        fragment.requestMemberInfoViewModel.requireBeansAmount()
        // When there is no pending message, only the balance refresh takes place.
        if (fragment.messageInfo != null) {
            fragment.messageInfo?.status = 2
            if (fragment.isResendMessage) {
                fragment.chatFragment?.resendMessage(fragment.messageInfo)
            } else {
                fragment.chatFragment?.updateMessage(fragment.messageInfo)
            }
        }
    }
}
