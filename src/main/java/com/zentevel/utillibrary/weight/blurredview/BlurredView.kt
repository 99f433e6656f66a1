/*
 * Wraps one centre-cropping ImageView and shows a blurred copy of a stored source bitmap.
 * setBlurredImg stores the source and setBlurredLevel stores a clamped level, and each call
 * re-renders. render does nothing without a usable source, shows the source unchanged at level 0,
 * and otherwise shows the companion's downscaled, two-pass box-blurred copy. If blurring throws a
 * RuntimeException, it falls back to the sharp source. The level may be set before the image, and
 * the first image then uses it.
 */
package com.zentevel.utillibrary.weight.blurredview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * Shows an image blurred by a level from 0 (sharp) to 100 (strongest). The image can also be
 * loaded straight into getmBlurredImg(), which then shows it as it is.
 */
class BlurredView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val mBlurredImg = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    /**
     * Keeps the sharp original, so a later level change blurs from it rather than from an already
     * blurred copy.
     */
    private var source: Bitmap? = null
    private var level = 0

    init {
        addView(mBlurredImg, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * Anything set directly on this ImageView is replaced the next time render runs with a source
     * present.
     */
    fun getmBlurredImg(): ImageView = mBlurredImg

    fun setBlurredImg(bitmap: Bitmap?) {
        source = bitmap
        render()
    }

    fun setBlurredImg(drawable: Drawable?) {
        // A drawable that cannot become a bitmap stores null, so render returns early and the
        // previously shown image stays.
        setBlurredImg(drawable?.let { toBitmap(it) })
    }

    /**
     * @param level 0..100
     */
    fun setBlurredLevel(level: Int) {
        this.level = level.coerceIn(0, 100)
        render()
    }

    private fun render() {
        val src = source ?: return
        // A recycled bitmap cannot be read, so the last shown image is kept instead of calling
        // blur.
        if (src.isRecycled) return
        val shown = if (level == 0) src else try {
            blur(src, level)
        } catch (e: RuntimeException) {
            src
        }
        mBlurredImg.setImageBitmap(shown)
    }

    private fun toBitmap(drawable: Drawable): Bitmap? {
        // A BitmapDrawable hands back its own bitmap, so the source is the same object the
        // drawable uses.
        if (drawable is BitmapDrawable && drawable.bitmap != null) return drawable.bitmap
        // Drawables without an intrinsic size fall back to this view's size. Before layout that
        // size is 0 and null is returned.
        val w = drawable.intrinsicWidth.takeIf { it > 0 } ?: width.takeIf { it > 0 } ?: return null
        val h = drawable.intrinsicHeight.takeIf { it > 0 } ?: height.takeIf { it > 0 } ?: return null
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, w, h)
        drawable.draw(canvas)
        return bitmap
    }

    private companion object {

        /**
         * Shrinks the picture (more for higher levels) and box-blurs the small copy; the
         * ImageView scales it back up smoothly.
         */
        fun blur(source: Bitmap, level: Int): Bitmap {
            // Pixels of a hardware bitmap cannot be read; work on a software copy.
            val src = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                source.config == Bitmap.Config.HARDWARE
            ) source.copy(Bitmap.Config.ARGB_8888, false) else source
            // Level 50 gives factor 7, so a 700x350 bitmap shrinks to 100x50, and radius 1 + 50/25
            // = 3, a 7-pixel window. Level 100 gives factor 12 and radius 5.
            val factor = 2 + level / 10
            val w = (src.width / factor).coerceAtLeast(1)
            val h = (src.height / factor).coerceAtLeast(1)
            // The copy is made mutable because setPixels below writes into it.
            val small = Bitmap.createScaledBitmap(src, w, h, true).copy(Bitmap.Config.ARGB_8888, true)
            val radius = 1 + level / 25
            val pixels = IntArray(w * h)
            small.getPixels(pixels, 0, w, 0, 0, w, h)
            // A horizontal pass followed by a vertical pass blurs in both directions. Each pass
            // averages from a copied line, so freshly written pixels never feed into their
            // neighbours' sums.
            boxBlur(pixels, w, h, radius, horizontal = true)
            boxBlur(pixels, w, h, radius, horizontal = false)
            small.setPixels(pixels, 0, w, 0, 0, w, h)
            return small
        }

        fun boxBlur(pixels: IntArray, w: Int, h: Int, radius: Int, horizontal: Boolean) {
            val lineLength = if (horizontal) w else h
            val lines = if (horizontal) h else w
            val line = IntArray(lineLength)
            for (l in 0 until lines) {
                for (i in 0 until lineLength) {
                    line[i] = pixels[if (horizontal) l * w + i else i * w + l]
                }
                for (i in 0 until lineLength) {
                    var a = 0; var r = 0; var g = 0; var b = 0; var n = 0
                    // The window is clipped at the line ends and n counts only the pixels read.
                    // Edge pixels therefore average fewer neighbours instead of indexing out of
                    // range.
                    for (k in (i - radius).coerceAtLeast(0)..(i + radius).coerceAtMost(lineLength - 1)) {
                        val c = line[k]
                        // Alpha is taken with ushr so it stays 0..255 instead of going negative
                        // from the sign bit.
                        a += c ushr 24; r += (c shr 16) and 0xFF; g += (c shr 8) and 0xFF; b += c and 0xFF
                        n++
                    }
                    pixels[if (horizontal) l * w + i else i * w + l] =
                        ((a / n) shl 24) or ((r / n) shl 16) or ((g / n) shl 8) or (b / n)
                }
            }
        }
    }
}
