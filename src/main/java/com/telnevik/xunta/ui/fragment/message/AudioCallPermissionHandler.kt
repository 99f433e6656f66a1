/*
 * Saves AudioCallCheck's current per-minute amount as the audio consumption cost, then asks for
 * audio call permission and hands the answer to AudioPermissionResultHandler.
 */
package com.telnevik.xunta.ui.fragment.message

import com.telnevik.xunta.ui.window.audio.AudioCallCheck
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil

/*
 * @Title：AudioCallPermissionHandler
 * @Describe：保存音频通话单价并请求通话权限
 */
internal class AudioCallPermissionHandler(private val fragment: TimChatFragment) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        UserDataSaveUtil.putAudioConsumptionCoinsPerMinutes(AudioCallCheck.ladyAmountPerMinute)
        AudioCallCheck.requireAudioCallPermission(fragment, AudioPermissionResultHandler(fragment))
    }
}
