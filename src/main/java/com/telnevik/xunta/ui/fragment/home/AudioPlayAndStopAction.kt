/*
 * Adapts a layout callback to the fragment's audio play and stop toggle. It ignores the layout it
 * receives and passes only the user detail it was built with.
 */
package com.telnevik.xunta.ui.fragment.home

import android.widget.RelativeLayout

import com.telnevik.xunta.model.member.UserDetailResult

/**
 * 播放和停止Action
 */
internal class AudioPlayAndStopAction(
    private val detailFragment: UserDetailFragment,
    private val userDetailResult: UserDetailResult
) : (RelativeLayout) -> Unit {

    override fun invoke(layout: RelativeLayout) {
        detailFragment.setAudioPlayAndStop(
            userDetailResult
        )
    }
}
