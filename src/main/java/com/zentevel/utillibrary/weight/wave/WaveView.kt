/*
 * Draws filled circles centred in the view that grow outward and fade. While running, a runnable
 * posted on the view records a start time every 500 ms and requests a redraw. onDraw turns each
 * ring's age into a fraction of 2000 ms, drops rings that have reached 1, and draws the rest.
 * Rings spawn every 500 ms and last 2000 ms, so about four show at once. stop() cancels the
 * runnable and clears the rings, and detaching from the window calls stop().
 */
package com.zentevel.utillibrary.weight.wave

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Ripple rings spreading from the centre and fading out (a ringing call). start() and stop()
 * run and halt it; setColor sets the ring colour.
 */
class WaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.parseColor("#CACACA")
    }

    /** Start times of the rings on screen. */
    private val waveStarts = ArrayList<Long>()
    private var running = false
    private var lastCreate = 0L

    private val creator = object : Runnable {
        override fun run() {
            if (!running) return
            val now = System.currentTimeMillis()
            // If the runnable runs again within 500 ms of the last ring, no ring is added. This
            // can happen on a start() soon after stop(), because stop() leaves lastCreate
            // unchanged; the next posted run then adds the ring.
            if (now - lastCreate >= SPEED_MS) {
                waveStarts.add(now)
                lastCreate = now
            }
            invalidate()
            postDelayed(this, SPEED_MS)
        }
    }

    fun setColor(color: Int) {
        paint.color = color
        invalidate()
    }

    fun start() {
        if (running) return
        running = true
        creator.run()
    }

    fun stop() {
        running = false
        removeCallbacks(creator)
        waveStarts.clear()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // For a 200×300 view, maxRadius is 100 and initialRadius 40. At 1000 ms, fraction is 0.5,
        // so the radius is 70 and the alpha is half of baseAlpha.
        val maxRadius = minOf(width, height) / 2f
        if (maxRadius <= 0f) return
        val initialRadius = maxRadius * 0.4f
        val now = System.currentTimeMillis()
        val iterator = waveStarts.iterator()
        // This is read once before the loop because each ring overwrites paint.alpha. It is
        // restored afterwards so the alpha given through setColor is kept.
        val baseAlpha = Color.alpha(paint.color)
        while (iterator.hasNext()) {
            val fraction = (now - iterator.next()).toFloat() / DURATION_MS
            if (fraction >= 1f) {
                iterator.remove()
                continue
            }
            val radius = initialRadius + (maxRadius - initialRadius) * fraction
            paint.alpha = (baseAlpha * (1f - fraction)).toInt()
            canvas.drawCircle(width / 2f, height / 2f, radius, paint)
        }
        paint.alpha = baseAlpha
        // Frames keep being requested while any ring is left, so the last rings finish fading
        // after running becomes false.
        if (running || waveStarts.isNotEmpty()) postInvalidateOnAnimation()
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }

    private companion object {
        const val DURATION_MS = 2000L
        const val SPEED_MS = 500L
    }
}
