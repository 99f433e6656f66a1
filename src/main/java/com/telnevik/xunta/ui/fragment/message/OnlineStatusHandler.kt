/*
 * Whatever online status arrives, even null, hides the chat fragment's content tips; nothing
 * happens if that fragment is null.
 */
package com.telnevik.xunta.ui.fragment.message

import android.view.View
import com.telnevik.xunta.model.conversation.CustomerOnlineStatus

/*
 * @Title：OnlineStatusHandler
 * @Describe：在线状态查询结果回调，隐藏内容提示
 */
internal class OnlineStatusHandler(private val fragment: TimChatFragment) : (CustomerOnlineStatus?) -> Unit {
    override fun invoke(it: CustomerOnlineStatus?) {
        fragment.chatFragment?.setContentTipsVisible(View.GONE)
    }
}
