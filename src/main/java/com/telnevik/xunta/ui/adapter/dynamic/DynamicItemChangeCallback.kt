package com.telnevik.xunta.ui.adapter.dynamic

import androidx.recyclerview.widget.DiffUtil
import com.telnevik.xunta.model.DynamicInfoRes

/**
 * Diff of dynamic rows by id. A change of one part only is sent as that part's DynamicChangeTag,
 * which the adapter's payload convert redraws alone; anything more rebinds the whole row.
 */
class DynamicItemChangeCallback : DiffUtil.ItemCallback<DynamicInfoRes>() {

    override fun areItemsTheSame(oldItem: DynamicInfoRes, newItem: DynamicInfoRes): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: DynamicInfoRes, newItem: DynamicInfoRes): Boolean =
        oldItem == newItem

    override fun getChangePayload(oldItem: DynamicInfoRes, newItem: DynamicInfoRes): Any? {
        val tags = mutableListOf<String>()
        if (oldItem.content != newItem.content || oldItem.hasTranslate != newItem.hasTranslate)
            tags.add(DynamicChangeTag.DYNAMIC_TRANSLATE_CHANGE)
        if (oldItem.hasLike != newItem.hasLike || oldItem.likeCount != newItem.likeCount)
            tags.add(DynamicChangeTag.DYNAMIC_LIKE_CHANGE)
        if (oldItem.commentCount != newItem.commentCount || oldItem.commentStatus != newItem.commentStatus)
            tags.add(DynamicChangeTag.DYNAMIC_COMMENT_CHANGE)
        if (oldItem.audioPlayState != newItem.audioPlayState)
            tags.add(DynamicChangeTag.DYNAMIC_AUDIO_PLAY_STATUS_CHANGE)
        // Only a change of exactly these parts can be redrawn alone.
        val others = oldItem.copy(
            content = newItem.content, hasTranslate = newItem.hasTranslate, hasLike = newItem.hasLike,
            likeCount = newItem.likeCount, commentCount = newItem.commentCount,
            commentStatus = newItem.commentStatus, audioPlayState = newItem.audioPlayState
        ) != newItem
        return if (tags.size == 1 && !others) tags[0] else null
    }
}
