/*
 * Video counterpart of AudioCallTagHandler. It maps tags to a video-call invite, a per-minute
 * video coin setting update, or delayed navigation to verification. Null or unmatched tags do
 * nothing.
 */
package com.telnevik.xunta.ui.fragment.message

import com.telnevik.xunta.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction

class VideoCallTagHandler(
    private val fragment: TimChatFragment,
    private val targetNo: String
) : (String?, Any?) -> Unit {
    override fun invoke(tag: String?, o: Any?) {
        when (tag) {
            "TAG_GO_TO_VIDEO_CALL" -> {
                fragment.requestCallViewModel.requireInviteVideoCall(targetNo)
            }
            "TAG_BLOCK_SET_VIDEO_CALL_COINS_PER_MINUTES" -> {
                (o as? String)?.let { fragment.requireUpdateVideoCallCoinAmountSetting(it.toInt()) }
            }
            "TAG_GO_TO_VERIFICATION" -> {
                // Waits 200 ms on the main dispatcher before navigating to the female verification
                // center.
                GlobalScope.launch(Dispatchers.Main) {
                    delay(200)
                    fragment.nav().navigateAction(R.id.action_to_female_verification_center_fragment)
                }
            }
        }
    }
}
