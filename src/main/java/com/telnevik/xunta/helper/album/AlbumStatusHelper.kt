/*
 * Module-internal String tags for album status kinds; each value repeats its name, so raw strings
 * and names match.
 */
package com.telnevik.xunta.helper.album

internal object AlbumStatusHelper {
    const val TYPE_NORMAL = "TYPE_NORMAL"
    const val TYPE_VIDEO_MESSAGE = "TYPE_VIDEO_MESSAGE"
    const val TYPE_PAID_AND_BURN = "TYPE_PAID_AND_BURN"
    const val TYPE_MIND = "TYPE_MIND"
    const val TYPE_ALBUM_UPLOAD = "TYPE_ALBUM_UPLOAD"
    const val TYPE_CHAT_UPLOAD = "TYPE_CHAT_UPLOAD"
}
