/*
 * Rounds an ImageView's corners by clipping to an outline with a fixed 8 dp radius. When enabled,
 * it also draws a 1.5 dp stroke along the same rounded rectangle on top of the image. The border
 * starts hidden and white, and setDisplayBorder and setBorderColor change it and redraw.
 */
package com.zentevel.utillibrary.weight.image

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
 * An ImageView with rounded corners and an optional coloured border.
 */
class RoundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val radius = 8f * density
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 1.5f * density
        color = Color.WHITE
    }
    private val borderRect = RectF()
    private var displayBorder = false

    init {
        if (attrs?.getAttributeValue(ANDROID_NS, "scaleType") == null) {
            scaleType = ScaleType.CENTER_CROP
        }
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The outline spans the whole view, padding included, with the same radius the
                // border uses, so clip and border line up.
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        clipToOutline = true
    }

    fun setDisplayBorder(display: Boolean) {
        // An unchanged value returns early and skips a redraw.
        if (displayBorder == display) return
        displayBorder = display
        invalidate()
    }

    fun setBorderColor(color: Int) {
        borderPaint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!displayBorder) return
        // A stroke is centred on its path, so insetting by half its width keeps the whole line
        // inside the view and its clip. At density 2 the 3 px stroke is inset by 1.5 px.
        val half = borderPaint.strokeWidth / 2
        borderRect.set(half, half, width - half, height - half)
        // Drawn after super.onDraw, so the border lies over the image.
        canvas.drawRoundRect(borderRect, radius, radius, borderPaint)
    }

    private companion object {
        const val ANDROID_NS = "http://schemas.android.com/apk/res/android"
    }
}
