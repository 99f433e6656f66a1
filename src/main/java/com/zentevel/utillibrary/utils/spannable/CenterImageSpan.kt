/*
 * Draws a drawable inside text, centred on its line. getSize returns the width and, for an image
 * taller than the font, widens the line metrics around the text's centre. draw then centres the
 * image between the line's top and bottom.
 */
package com.zentevel.utillibrary.utils.spannable

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ImageSpan

/**
 * An image span centred on the text line instead of sitting on the baseline.
 */
class CenterImageSpan(context: Context, resourceId: Int) : ImageSpan(context, resourceId) {

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val bounds = drawable.bounds
        if (fm != null) {
            val fontFm = paint.fontMetricsInt
            val fontHeight = fontFm.descent - fontFm.ascent
            val drawableHeight = bounds.bottom - bounds.top
            if (drawableHeight > fontHeight) {
                // A tall image grows the line evenly above and below the text centre.
                val centerY = fontFm.ascent + fontHeight / 2
                // Example: ascent -20 and descent 5 give a height of 25 and a centre of -20 + 12 =
                // -8. A 40 px image then sets the ascent to -28 and the descent to 12.
                fm.ascent = centerY - drawableHeight / 2
                fm.top = fm.ascent
                fm.descent = centerY + drawableHeight / 2
                fm.bottom = fm.descent
            } else {
                fm.ascent = fontFm.ascent
                fm.top = fontFm.top
                fm.descent = fontFm.descent
                fm.bottom = fontFm.bottom
            }
        }
        return bounds.right
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val d = drawable
        canvas.save()
        // A 24 px image in a line from 0 to 40 is drawn from y = 8.
        val transY = top + (bottom - top - d.bounds.height()) / 2
        canvas.translate(x, transY.toFloat())
        d.draw(canvas)
        canvas.restore()
    }
}
