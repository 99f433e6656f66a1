/*
 * Holds one shared string constant whose value equals its own name.
 */
package com.telnevik.xunta.ui.adapter.home

object HomeChangedTag {
    const val HOME_VIDEO_CHANGED = "HOME_VIDEO_CHANGED"
}
