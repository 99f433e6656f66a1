/*
 * Sets the fragment's isBlack flag from a blacklist lookup: true only when the result carries
 * non-null info.
 */
package com.telnevik.xunta.ui.fragment.message

import com.telnevik.xunta.model.member.CheckBlackResult

/*
 * @Title：BlackCheckHandler
 * @Describe：黑名单查询结果回调
 */
internal class BlackCheckHandler(private val fragment: TimChatFragment) : (CheckBlackResult?) -> Unit {
    override fun invoke(result: CheckBlackResult?) {
        fragment.isBlack = result?.info != null
    }
}
