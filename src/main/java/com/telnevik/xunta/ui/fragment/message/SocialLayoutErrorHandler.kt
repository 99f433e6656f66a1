/*
 * On failure, hides the chat view's social-account layout if the chat view exists, without showing
 * any error.
 */
package com.telnevik.xunta.ui.fragment.message

import me.hgj.jetpackmvvm.network.AppException

/**
 * 获取联系方式失败，隐藏联系方式布局
 */
class SocialLayoutErrorHandler(private val fragment: TimChatFragment):(AppException) -> Unit{
    override fun invoke(p1: AppException) {
        fragment.chatFragment?.hideSocialLayout()
    }
}
