/*
 * Pairs a dynamic ID with its comment count; both may be null.
 */
package com.telnevik.xunta.model.dynamic

data class CommentChangeEvent(
    var dynamicID: Int?,
    var commentCount : Int?
)
