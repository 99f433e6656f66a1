/*
 * Tells DiffUtil how video list items relate across updates. Identity needs both memberId and
 * memberNo to match, and contents are equal only when playState, isPause and diffTag all match. A
 * change in playState or diffTag yields the "HOME_VIDEO_CHANGED" payload for a partial rebind. A
 * change only in isPause gets a null payload, so that item is rebound in full.
 */
package com.telnevik.xunta.ui.adapter.home

import androidx.recyclerview.widget.DiffUtil
import com.telnevik.xunta.model.home.VideoListItem

class HomeVideoChangeCallback: DiffUtil.ItemCallback<VideoListItem>() {

    override fun areItemsTheSame(oldItem: VideoListItem, newItem: VideoListItem): Boolean {
        return oldItem.memberId == newItem.memberId && oldItem.memberNo == newItem.memberNo
    }

    override fun areContentsTheSame(oldItem: VideoListItem, newItem: VideoListItem): Boolean {
        return oldItem.playState == newItem.playState
                && oldItem.isPause == newItem.isPause
                && oldItem.diffTag == newItem.diffTag
    }

    override fun getChangePayload(oldItem: VideoListItem, newItem: VideoListItem): Any? {
        return if(oldItem.playState == newItem.playState && oldItem.diffTag == newItem.diffTag)
             null
        else "HOME_VIDEO_CHANGED"
    }
}
