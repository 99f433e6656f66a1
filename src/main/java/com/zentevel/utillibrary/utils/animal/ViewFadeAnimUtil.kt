package com.zentevel.utillibrary.utils.animal

import android.view.View

/**
 * Alpha fades that leave the view VISIBLE (fade in) or GONE (fade out).
 */
object ViewFadeAnimUtil {

    private const val DURATION = 300L

    @JvmStatic
    fun fadeIn(view: View) {
        view.animate().cancel()
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(DURATION).setListener(null).start()
    }

    @JvmStatic
    fun fadeOut(view: View) {
        view.animate().cancel()
        view.animate().alpha(0f).setDuration(DURATION).withEndAction {
            view.visibility = View.GONE
            view.alpha = 1f
        }.start()
    }
}
