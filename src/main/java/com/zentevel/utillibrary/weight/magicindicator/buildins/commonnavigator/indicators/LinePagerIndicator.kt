/*
 * Draws one rounded bar whose ends are interpolated between the edges of the current title and the
 * next as the pager scrolls. The navigator first hands over the title positions through
 * onPositionDataProvide. Each onPageScrolled then recomputes lineRect, and the paint colour when
 * colours are set, and requests a redraw. onDraw only paints that rectangle, and mode picks which
 * edges of a title the bar spans.
 */
package com.zentevel.utillibrary.weight.magicindicator.buildins.commonnavigator.indicators

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import com.zentevel.utillibrary.weight.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import com.zentevel.utillibrary.weight.magicindicator.buildins.commonnavigator.model.PositionData

/**
 * A rounded line at the bottom of the tab strip that slides between titles. Its ends move with
 * their own interpolators, so the line can stretch while it travels.
 */
class LinePagerIndicator(context: Context) : View(context), IPagerIndicator {

    /** MODE_MATCH_EDGE: title width; MODE_WRAP_CONTENT: text width; MODE_EXACTLY: lineWidth. */
    var mode = MODE_MATCH_EDGE
    /**
     * 3dp in pixels: the bar's thickness, measured up from its bottom edge.
     */
    var lineHeight = 3f * context.resources.displayMetrics.density
    var lineWidth = 0f
    var roundRadius = 0f
    /**
     * yOffset raises the bar from the view's bottom; xOffset pulls both ends inward in the two
     * edge-based modes.
     */
    var yOffset = 0f
    var xOffset = 0f
    var startInterpolator: Interpolator = LinearInterpolator()
    var endInterpolator: Interpolator = LinearInterpolator()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val lineRect = RectF()
    private val argbEvaluator = ArgbEvaluator()
    private var colors: List<Int> = emptyList()
    /**
     * Holds the very list the navigator passes in, so CommonNavigator's refills of it in onLayout
     * are seen here without another call.
     */
    private var positionDataList: List<PositionData> = emptyList()

    /**
     * One colour per page (the last one repeats); the colour blends while scrolling.
     */
    fun setColors(vararg colors: Int) {
        this.colors = colors.toList()
        invalidate()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Nothing is placed until positions have been provided.
        if (positionDataList.isEmpty()) return
        // Both indices are clamped, so on the last page next equals current and the bar stays put:
        // with 3 titles, position 2 gives next 2.
        val current = positionDataList[position.coerceIn(0, positionDataList.size - 1)]
        val next = positionDataList[(position + 1).coerceIn(0, positionDataList.size - 1)]
        val (currentLeft, currentRight) = edges(current)
        val (nextLeft, nextRight) = edges(next)
        // Each end moves by its own interpolated fraction: left 100 to 200 at offset 0.5, linear,
        // gives 150. If endInterpolator returns 0.8 while startInterpolator returns 0.3, the right
        // end leads and the bar stretches.
        val left = currentLeft + (nextLeft - currentLeft) * startInterpolator.getInterpolation(positionOffset)
        val right = currentRight + (nextRight - currentRight) * endInterpolator.getInterpolation(positionOffset)
        val bottom = height - yOffset
        lineRect.set(left, bottom - lineHeight, right, bottom)
        // Colours are clamped like positions: with two colours, position 1 blends colours[1] into
        // itself. With no colours the paint keeps its current colour.
        if (colors.isNotEmpty()) {
            val from = colors[position.coerceIn(0, colors.size - 1)]
            val to = colors[(position + 1).coerceIn(0, colors.size - 1)]
            paint.color = argbEvaluator.evaluate(positionOffset, from, to) as Int
        }
        invalidate()
    }

    private fun edges(data: PositionData): Pair<Float, Float> = when (mode) {
        MODE_WRAP_CONTENT -> Pair(data.contentLeft + xOffset, data.contentRight - xOffset)
        MODE_EXACTLY -> {
            // Centred on the title, lineWidth wide; xOffset plays no part here.
            val center = data.left + data.width() / 2f
            Pair(center - lineWidth / 2, center + lineWidth / 2)
        }
        else -> Pair(data.left + xOffset, data.right - xOffset)
    }

    override fun onPageSelected(position: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPositionDataProvide(dataList: List<PositionData>) {
        positionDataList = dataList
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Before any scroll lineRect is empty, and an xOffset above half a title's width puts
        // right before left; neither is drawn.
        if (lineRect.width() <= 0f) return
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint)
    }

    companion object {
        const val MODE_MATCH_EDGE = 0
        const val MODE_WRAP_CONTENT = 1
        const val MODE_EXACTLY = 2
    }
}
