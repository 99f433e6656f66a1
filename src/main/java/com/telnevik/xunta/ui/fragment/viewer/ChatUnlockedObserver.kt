/*
 * On a successful chat-account unlock, the first viewer page unlocks its chat media and a
 * user-detail refresh is flagged; the result value is ignored.
 */
package com.telnevik.xunta.ui.fragment.viewer

/**
 * 聊天账户解锁 成功
 */
internal class ChatUnlockedObserver(private val fragment: MediaViewerFragment) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        fragment.viewerFragmentList[0]?.chatMediaUnlocked()
        fragment.eventViewModel.refreshUserDetailData.value = true
    }
}
