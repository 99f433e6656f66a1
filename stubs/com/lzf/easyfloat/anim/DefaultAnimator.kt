// Stand-in for the EasyFloat library (not served): the default enter animation of a float (a short fade in).
package com.lzf.easyfloat.anim

import android.view.View

open class DefaultAnimator {

    open fun enterAnim(view: View) {
        view.alpha = 0f
        view.animate().alpha(1f).setDuration(200L).start()
    }
}
