/*
 * Applies a fetched social contact to the chat: the view model keeps the contact, and the chat
 * view receives its default account, remaining rights and bean count.
 */
package com.telnevik.xunta.ui.fragment.message

import com.telnevik.xunta.model.member.SocialContactResult

/**
 * 获取联系方式后，设置到聊天页面并进行权益展示
 */
class SocialContactHandler(private val fragment: TimChatFragment):(SocialContactResult?) -> Unit{
    override fun invoke(it: SocialContactResult?) {
        val socialContact = it?.socialContact
        // A null result or contact leaves everything unchanged; a missing count is passed on as 0.
        if (socialContact != null) {
            fragment.apply {
                mViewModel.socialAccount = socialContact
                val socialAccount = socialContact.defaultSocialAccount
                chatFragment?.setDefaultSocialAccount(
                    socialAccount,
                    socialContact.remainderRightCount ?: 0,
                    socialContact.beanCounts ?: 0
                )
            }
        }
    }
}
