/*
 * Runs after call data arrives. It stores the current AudioCallCheck per-minute rate, then asks
 * for audio permission with an AudioPermissionResultHandler that carries the invite forward once
 * the result is known.
 */
package com.telnevik.xunta.ui.fragment.home

import com.telnevik.xunta.ui.window.audio.AudioCallCheck
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil

/**
 * 用来执行数据，请求权限
 */
internal class AudioCallPermissionRequester(
    private val detailFragment: UserDetailFragment
) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        // The rate is saved before asking, so it is stored even when permission is later denied.
        UserDataSaveUtil.putAudioConsumptionCoinsPerMinutes(AudioCallCheck.ladyAmountPerMinute)
        AudioCallCheck.requireAudioCallPermission(
            detailFragment,
            AudioPermissionResultHandler(detailFragment)
        )
    }
}
