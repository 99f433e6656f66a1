/*
 * Reacts only to the audio-call tag, inviting memberNo through the fragment's call view model;
 * other tags are ignored.
 */
package com.telnevik.xunta.ui.fragment.message

class MemberAudioCallTagHandler(
    private val fragment: TimChatFragment,
    private val memberNo: String
) : (String, Any?) -> Unit {
    override fun invoke(tag: String, o: Any?) {
        when (tag) {
            "TAG_GO_TO_AUDIO_CALL" -> {
                fragment.requestCallViewModel.requireInviteAudioCall(memberNo)
            }
        }
    }

}
