/*
 * Callback carrying a clicked child comment's CommentRes data and its integer comment id.
 */
package com.telnevik.xunta.listener

import com.telnevik.xunta.model.CommentRes

/**
 * @描述 评论子级点击回调
 */
interface CommentChildClickListener {
    fun onCommentItemClick(radiaCommentDetailDTO: CommentRes, commentId: Int)
}
