/*
 * Acts on the video permission answer: if granted and the chat has an id, asks the call view model
 * to invite that id to a video call; otherwise shows a localized permission tip as a centered
 * toast.
 */
package com.telnevik.xunta.ui.fragment.message

import com.zentevel.utillibrary.utils.toast.ToastUtils

/*
 * @Title：VideoPermissionResultHandler
 * @Describe：视频通话权限验证结果回调
 */
internal class VideoPermissionResultHandler(private val fragment: TimChatFragment) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) {
            fragment.chatInfo?.id?.let {
                fragment.requestCallViewModel.requireInviteVideoCall(it)
            }
        } else {
            ToastUtils.toastCenter(fragment.appViewModel.language.value?.universal?.audioPermissionTip )
        }
    }
}
