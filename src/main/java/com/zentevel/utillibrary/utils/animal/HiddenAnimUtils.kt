/*
 * An instance owns one animator at a time. toggle cancels it, flips isHidden, and animates
 * hideView's layout height between zero and a target. The target comes from measuring hideView
 * against its parent's width, falling back to the dp height given to newInstance when that
 * measures zero. At the end of a close the view becomes GONE, and at the end of an open its height
 * returns to WRAP_CONTENT so later content changes resize it.
 */
package com.zentevel.utillibrary.utils.animal

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

/**
 * Folds hideView open and shut by animating its height. When downView is an ImageView (an arrow)
 * it is turned over with the state. The view starts open, so the first toggle hides it.
 */
class HiddenAnimUtils private constructor(
    context: Context?,
    private val hideView: View,
    private val downView: View?,
    heightDp: Int
) {

    private val fallbackHeight: Int
    private var animator: ValueAnimator? = null

    var isHidden: Boolean = false
        private set

    init {
        val density = (context ?: hideView.context).resources.displayMetrics.density
        // Converts dp to px and rounds to the nearest pixel: 50 dp at density 2.75 gives 137.5 +
        // 0.5 = 138.
        fallbackHeight = (heightDp * density + 0.5f).toInt()
    }

    fun toggle() {
        // Android's cancel also fires onAnimationEnd, so the old run's end step happens here,
        // before isHidden flips.
        animator?.cancel()
        if (isHidden) open() else close()
        // Runs after open or close has flipped isHidden, so hiding turns the arrow to 180° and
        // showing turns it back to 0. A downView that is not an ImageView is left untouched.
        downView?.let { if (it is ImageView) it.animate().rotation(if (isHidden) 0f else 180f).setDuration(DURATION).start() }
    }

    private fun open() {
        isHidden = false
        hideView.visibility = View.VISIBLE
        animateHeight(0, targetHeight(), goneAtEnd = false)
    }

    private fun close() {
        isHidden = true
        // A view that has not been laid out reports height 0, so the measured or fallback height
        // is used as the start instead.
        val from = if (hideView.height > 0) hideView.height else targetHeight()
        animateHeight(from, 0, goneAtEnd = true)
    }

    /**
     * The content's own height when it can be measured, else the height given at creation.
     */
    private fun targetHeight(): Int {
        // Measuring AT_MOST the parent's width lets wrapping text report its real line count; with
        // no laid-out parent the width is unbounded, which can give a shorter height.
        val parentWidth = (hideView.parent as? View)?.width ?: 0
        val widthSpec = if (parentWidth > 0) {
            View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.AT_MOST)
        } else {
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        }
        hideView.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val measured = hideView.measuredHeight
        return if (measured > 0) measured else fallbackHeight
    }

    private fun animateHeight(from: Int, to: Int, goneAtEnd: Boolean) {
        val anim = ValueAnimator.ofInt(from, to).setDuration(DURATION)
        anim.addUpdateListener {
            // Without layout params a frame is skipped, but the animation still runs and the end
            // step still sets visibility.
            val lp = hideView.layoutParams ?: return@addUpdateListener
            lp.height = it.animatedValue as Int
            hideView.layoutParams = lp
        }
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (goneAtEnd) {
                    // A close that is cancelled mid-run still sets GONE here, because isHidden is
                    // still true; open then sets VISIBLE straight after.
                    if (isHidden) hideView.visibility = View.GONE
                } else if (!isHidden) {
                    // Open again follows its content.
                    hideView.layoutParams?.let {
                        it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        hideView.layoutParams = it
                    }
                }
            }
        })
        // Kept so the next toggle can cancel this run.
        animator = anim
        anim.start()
    }

    companion object {
        /**
         * Shared by the height animation and the arrow rotation, so both finish together.
         */
        private const val DURATION = 250L

        fun newInstance(context: Context?, hideView: View, downView: View?, height: Int): HiddenAnimUtils =
            HiddenAnimUtils(context, hideView, downView, height)
    }
}
