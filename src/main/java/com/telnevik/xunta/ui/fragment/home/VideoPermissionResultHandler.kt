/*
 * Acts on the video permission result. When permission is granted, it asks requestCallViewModel to
 * invite targetNo to a video call; otherwise it shows the localized audioPermissionTip centered.
 */
package com.telnevik.xunta.ui.fragment.home

import com.zentevel.utillibrary.utils.toast.ToastUtils

/**
 * 视频权限结果
 */
internal class VideoPermissionResultHandler(
    private val detailFragment: UserDetailFragment
) : (Boolean) -> Unit {

    override fun invoke(granted: Boolean) {
        if (granted) {
            detailFragment.requestCallViewModel.requireInviteVideoCall(
                detailFragment.targetNo
            )
        } else {
            ToastUtils.toastCenter(detailFragment.appViewModel.language.value?.universal?.audioPermissionTip)
        }
    }
}
