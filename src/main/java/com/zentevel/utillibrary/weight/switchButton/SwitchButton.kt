package com.zentevel.utillibrary.weight.switchButton

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.CompoundButton

/**
 * An on/off switch: a pill track with a round white knob that slides right when checked.
 * Checking, the listener and toggling on tap come from CompoundButton.
 */
class SwitchButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CompoundButton(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val knobPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val trackRect = RectF()
    private val onColor = Color.parseColor("#6F55FF")
    private val offColor = Color.parseColor("#DDDDDD")
    private var knobPosition = 0f
    private var animator: ValueAnimator? = null

    init {
        buttonDrawable = null
        background = null
        isClickable = true
        knobPosition = if (isChecked) 1f else 0f
    }

    override fun setChecked(checked: Boolean) {
        val changed = checked != isChecked
        super.setChecked(checked)
        // Called from the super constructor too, before this class's fields exist.
        @Suppress("SENSELESS_COMPARISON")
        if (trackRect == null) return
        val target = if (checked) 1f else 0f
        animator?.cancel()
        if (changed && isAttachedToWindow) {
            animator = ValueAnimator.ofFloat(knobPosition, target).setDuration(150).apply {
                addUpdateListener {
                    knobPosition = it.animatedValue as Float
                    invalidate()
                }
                start()
            }
        } else {
            knobPosition = target
            invalidate()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            resolveSize((44 * density).toInt() + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize((24 * density).toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val left = paddingLeft.toFloat()
        val top = paddingTop.toFloat()
        val right = (width - paddingRight).toFloat()
        val bottom = (height - paddingBottom).toFloat()
        trackRect.set(left, top, right, bottom)
        val radius = trackRect.height() / 2f
        trackPaint.color = blend(offColor, onColor, knobPosition)
        canvas.drawRoundRect(trackRect, radius, radius, trackPaint)
        val knobRadius = radius - 2 * density
        val cx = left + radius + (trackRect.width() - 2 * radius) * knobPosition
        canvas.drawCircle(cx, trackRect.centerY(), knobRadius, knobPaint)
    }

    private fun blend(from: Int, to: Int, f: Float): Int {
        val r = Color.red(from) + ((Color.red(to) - Color.red(from)) * f).toInt()
        val g = Color.green(from) + ((Color.green(to) - Color.green(from)) * f).toInt()
        val b = Color.blue(from) + ((Color.blue(to) - Color.blue(from)) * f).toInt()
        return Color.rgb(r, g, b)
    }
}
