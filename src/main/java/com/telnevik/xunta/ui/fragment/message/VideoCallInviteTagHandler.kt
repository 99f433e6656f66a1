/*
 * Accepts a nullable tag and reacts only to the video-call tag, inviting targetNo through the
 * fragment's call view model.
 */
package com.telnevik.xunta.ui.fragment.message

class VideoCallInviteTagHandler(
    private val fragment: TimChatFragment,
    private val targetNo: String
) : (String?, Any?) -> Unit {
    override fun invoke(tag: String?, o: Any?) {
        when (tag) {
            "TAG_GO_TO_VIDEO_CALL" -> {
                fragment.requestCallViewModel.requireInviteVideoCall(targetNo)
            }
        }
    }
}
