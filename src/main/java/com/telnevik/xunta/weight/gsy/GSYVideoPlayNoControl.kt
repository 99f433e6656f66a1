package com.telnevik.xunta.weight.gsy

import android.content.Context
import android.util.AttributeSet
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView

/**
 * Player without any on-screen controls. The screens drive it from their own buttons and its
 * state listener (splash video, media viewer pages).
 */
class GSYVideoPlayNoControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : GSYVideoView(context, attrs)
