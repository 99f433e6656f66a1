/*
 * Draws one dot per page, centred across the view, with the selected dot in the accent colour.
 * setRecycler resets the count and selection and requests measure and draw. animatePageSelected
 * records the previous and new page and runs a 200 ms animator. Its fraction grows the new dot
 * from dotRadius to selectedRadius while shrinking the previous one. The stored RecyclerView is
 * not read anywhere in this class, so page changes must be reported by calling
 * animatePageSelected.
 */
package com.zentevel.utillibrary.weight.circeindicator

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of page dots for a paged list; the selected dot is drawn larger and darker.
 */
class CircleIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val dotRadius = 3f * density
    private val selectedRadius = 4f * density
    /**
     * The gap between adjacent slots; each slot is 2 * selectedRadius wide whatever the dot's
     * current size.
     */
    private val spacing = 10f * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val normalColor = Color.parseColor("#D8D8D8")
    private val selectedColor = Color.parseColor("#FC9466")

    private var recyclerView: RecyclerView? = null
    private var pageCount = 0
    private var selected = 0
    /**
     * 1 means the selection animation has finished; onDraw interpolates both changing radii with
     * it.
     */
    private var selectFraction = 1f
    private var previous = 0
    private var animator: ValueAnimator? = null

    /**
     * Binds the indicator to the list and sets how many pages it has; the first is selected.
     */
    fun setRecycler(recyclerView: RecyclerView?, pageCount: Int) {
        this.recyclerView = recyclerView
        this.pageCount = pageCount.coerceAtLeast(0)
        selected = 0
        previous = 0
        selectFraction = 1f
        // One page or none hides the dots, but INVISIBLE still keeps their layout space.
        visibility = if (this.pageCount > 1) VISIBLE else INVISIBLE
        requestLayout()
        invalidate()
    }

    /**
     * Moves the selection to the page, growing the new dot.
     */
    fun animatePageSelected(position: Int) {
        // Out-of-range positions and the current page are ignored, so repeated calls do not
        // restart the animation.
        if (position < 0 || position >= pageCount || position == selected) return
        previous = selected
        selected = position
        // The new animator restarts the fraction from 0, so the old previous dot jumps straight to
        // normal size.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(200).apply {
            addUpdateListener {
                selectFraction = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // At density 2, 5 pages want 5*16 + 4*20 = 160 px plus horizontal padding.
        val wanted = if (pageCount <= 0) 0 else
            (pageCount * selectedRadius * 2 + (pageCount - 1) * spacing).toInt() + paddingLeft + paddingRight
        val wantedHeight = (selectedRadius * 2).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            resolveSize(wanted, widthMeasureSpec),
            resolveSize(wantedHeight, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (pageCount <= 0) return
        val total = pageCount * selectedRadius * 2 + (pageCount - 1) * spacing
        // Dots are centred on the full width; padding only enlarges the measured size and does not
        // shift the drawing.
        var cx = (width - total) / 2 + selectedRadius
        val cy = height / 2f
        for (i in 0 until pageCount) {
            val r = when (i) {
                selected -> dotRadius + (selectedRadius - dotRadius) * selectFraction
                // When selected and previous are the same index, as right after setRecycler, the
                // selected branch wins.
                previous -> selectedRadius - (selectedRadius - dotRadius) * selectFraction
                else -> dotRadius
            }
            // Only the selected dot takes the accent colour, so the previous dot shrinks back in
            // the normal colour.
            paint.color = if (i == selected) selectedColor else normalColor
            canvas.drawCircle(cx, cy, r, paint)
            cx += selectedRadius * 2 + spacing
        }
    }
}
