/*
 * Runs a ValueAnimator from 0 to 3 every 900 ms without end. Each update stores the value in phase
 * and redraws, and onDraw enlarges the dot whose index equals the whole part of phase, so each dot
 * leads for about 300 ms.
 */
package com.garrerex.window.avloading

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * 加载动画：三个依次放大的圆点，show() 开始，hide() 停止并隐藏
 */
class AVLoadingIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#6F55FF") }
    private var phase = 0f
    private val animator = ValueAnimator.ofFloat(0f, 3f).apply {
        duration = 900
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            phase = it.animatedValue as Float
            invalidate()
        }
    }

    fun show() {
        visibility = VISIBLE
        // The isStarted check keeps a second show() from restarting the cycle at dot 0.
        if (!animator.isStarted) animator.start()
    }

    fun hide() {
        animator.cancel()
        visibility = GONE
    }

    override fun onDetachedFromWindow() {
        // Cancelling here ends the endless update callbacks once the view leaves the window.
        animator.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        // With width 300 and height 60, the radius is min(50, 30) = 30 and the centres are at 50,
        // 150 and 250. The leading dot is drawn at radius 30 and the others at 18.
        val radius = minOf(width / 6f, height / 2f)
        for (i in 0 until 3) {
            val scale = if (phase.toInt() == i) 1f else 0.6f
            canvas.drawCircle(width * (i * 2 + 1) / 6f, height / 2f, radius * scale, paint)
        }
    }
}
