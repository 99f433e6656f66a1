package com.telnevik.xunta.weight.gsy

import android.content.Context
import android.util.AttributeSet
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView

/**
 * Player of the home video list rows. The row's own play control and the list's playing row decide
 * when it starts, pauses or resets.
 */
class VideoPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : GSYVideoView(context, attrs)
