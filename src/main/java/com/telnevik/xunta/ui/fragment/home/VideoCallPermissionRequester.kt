/*
 * Runs after call data arrives. It stores AudioCallCheck.ladyAmountPerMinute as the video
 * consumption rate, then requests video permission with a VideoPermissionResultHandler that
 * continues the invite.
 */
package com.telnevik.xunta.ui.fragment.home

import com.telnevik.xunta.ui.window.audio.AudioCallCheck
import com.telnevik.xunta.ui.window.video.VideoCallCheck
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil

internal class VideoCallPermissionRequester(
    private val detailFragment: UserDetailFragment
) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        // The rate is saved before the permission request, so it is stored whether or not
        // permission is granted.
        UserDataSaveUtil.putVideoConsumptionCoinsPerMinutes(
            AudioCallCheck.ladyAmountPerMinute
        )
        VideoCallCheck.requestVideoPermission(
            detailFragment,
            VideoPermissionResultHandler(detailFragment)
        )
    }
}
