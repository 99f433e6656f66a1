/*
 * Saves AudioCallCheck's current per-minute amount as the video consumption cost, then requests
 * video permission and passes the answer to VideoPermissionResultHandler.
 */
package com.telnevik.xunta.ui.fragment.message

import com.telnevik.xunta.ui.window.audio.AudioCallCheck
import com.telnevik.xunta.ui.window.video.VideoCallCheck
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil

/*
 * @Title：VideoCallPermissionHandler
 * @Describe：保存视频通话单价并请求通话权限
 */
internal class VideoCallPermissionHandler(private val fragment: TimChatFragment) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        UserDataSaveUtil.putVideoConsumptionCoinsPerMinutes(AudioCallCheck.ladyAmountPerMinute)
        VideoCallCheck.requestVideoPermission(fragment, VideoPermissionResultHandler(fragment))
    }
}
