/*
 * Ignores its argument and asks the fragment to request the member's social account.
 */
package com.telnevik.xunta.ui.fragment.message

/**
 * 请求会员联系方式
 */
class RequireSocialAccountHandler(private val fragment: TimChatFragment):(Any?) -> Unit{
    override fun invoke(p1: Any?) {
        fragment.requireMemberSocialAccount()

    }
}
