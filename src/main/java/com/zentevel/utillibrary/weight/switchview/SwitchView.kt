package com.zentevel.utillibrary.weight.switchview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * An on/off switch drawn as a pill track (colour when open, grey when closed) with a white knob.
 * A tap does not flip it by itself: it asks the listener (toggleToOn / toggleToOff), which sets
 * isOpened if it agrees. Without a listener the state only changes from code.
 */
class SwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnStateChangedListener {
        fun toggleToOn(view: SwitchView)
        fun toggleToOff(view: SwitchView)
    }

    private val density = resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val knobPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val trackRect = RectF()
    private val openColor = Color.parseColor("#6F55FF")
    private val closedColor = Color.parseColor("#E5E5E5")
    private var listener: OnStateChangedListener? = null
    private var knobPosition = 0f
    private var animator: ValueAnimator? = null

    /**
     * Sets the state at once, without asking the listener.
     */
    var isOpened: Boolean = false
        set(value) {
            field = value
            animator?.cancel()
            knobPosition = if (value) 1f else 0f
            invalidate()
        }

    init {
        isClickable = true
    }

    fun setOnStateChangedListener(listener: OnStateChangedListener?) {
        this.listener = listener
    }

    /**
     * Sets the state with the knob sliding over.
     */
    fun toggleSwitch(open: Boolean) {
        val from = knobPosition
        isOpened = open
        val to = knobPosition
        if (from == to || !isAttachedToWindow) return
        animator = ValueAnimator.ofFloat(from, to).setDuration(200).apply {
            addUpdateListener {
                knobPosition = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun performClick(): Boolean {
        listener?.let { if (isOpened) it.toggleToOff(this) else it.toggleToOn(this) }
        return super.performClick()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            resolveSize((48 * density).toInt() + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize((28 * density).toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        trackRect.set(
            paddingLeft.toFloat(), paddingTop.toFloat(),
            (width - paddingRight).toFloat(), (height - paddingBottom).toFloat()
        )
        val radius = trackRect.height() / 2f
        trackPaint.color = if (knobPosition >= 0.5f) openColor else closedColor
        canvas.drawRoundRect(trackRect, radius, radius, trackPaint)
        val knobRadius = radius - 2 * density
        val cx = trackRect.left + radius + (trackRect.width() - 2 * radius) * knobPosition
        canvas.drawCircle(cx, trackRect.centerY(), knobRadius, knobPaint)
    }
}
