/*
 * Clips the image to a 10dp rounded rectangle through its outline and, once a visible colour is
 * set, strokes a 2dp border of the same radius on top. The border starts transparent, so nothing
 * extra is drawn until setBorderColor is called.
 */
package com.zentevel.utillibrary.weight.rweight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView

/**
 * A rounded ImageView framed by a border whose colour can change (e.g. to mark a selection).
 */
class RImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val radius = 10f * density
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2f * density
        color = Color.TRANSPARENT
    }
    private val borderRect = RectF()

    init {
        // The outline is asked for again with the view's current size, so the rounding follows
        // resizes.
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        // Clips drawing, the image included, to the outline.
        clipToOutline = true
    }

    fun setBorderColor(color: Int) {
        borderPaint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A fully transparent colour, the default, skips the border.
        if (Color.alpha(borderPaint.color) == 0) return
        val half = borderPaint.strokeWidth / 2
        // Inset by half the stroke, so the whole stroke lies inside the view and its rounded clip.
        borderRect.set(half, half, width - half, height - half)
        canvas.drawRoundRect(borderRect, radius, radius, borderPaint)
    }
}
