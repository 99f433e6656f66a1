/*
 * Shows an ImageView with rounded corners by drawing the view into an offscreen bitmap, erasing
 * the four corner areas, and copying the result to the real canvas. onMeasure caches the measured
 * size that draw and the four corner helpers read. draw stores the scroll offset in x and y before
 * the helpers use them. Every constructor sets all four radii to 8 dp in pixels and then creates
 * both paints, so they exist before the first draw. setRadius can replace the radii later, in
 * pixels.
 */
package com.telnevik.xunta.weight

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue

import androidx.appcompat.widget.AppCompatImageView

class FilletImageView : AppCompatImageView {
    /**
     * Default radius in dp; the constructors convert it with the display density and drop the
     * fraction, so 8 dp at density 2.75 gives 22 px.
     */
    private val vRadius = 8f
    private lateinit var paint1: Paint
    private lateinit var paint2: Paint
    private var vTopLeftRadius = 0f
    private var vTopRightRadius = 0f
    private var vBottomLeftRadius = 0f
    private var vBottomRightRadius = 0f
    private var vWidth = 0
    private var vHeight = 0
    private var x = 0
    private var y = 0

    constructor(context: Context) : super(context) {
        vTopLeftRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, vRadius, resources.displayMetrics).toInt().toFloat()
        vTopRightRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, vRadius, resources.displayMetrics).toInt().toFloat()
        vBottomLeftRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, vRadius, resources.displayMetrics).toInt().toFloat()
        vBottomRightRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, vRadius, resources.displayMetrics).toInt().toFloat()
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        vTopLeftRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, vRadius, resources.displayMetrics).toInt().toFloat()
        vTopRightRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, vRadius, resources.displayMetrics).toInt().toFloat()
        vBottomLeftRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, vRadius, resources.displayMetrics).toInt().toFloat()
        vBottomRightRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, vRadius, resources.displayMetrics).toInt().toFloat()
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        vTopLeftRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, vRadius, resources.displayMetrics).toInt().toFloat()
        vTopRightRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, vRadius, resources.displayMetrics).toInt().toFloat()
        vBottomLeftRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, vRadius, resources.displayMetrics).toInt().toFloat()
        vBottomRightRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, vRadius, resources.displayMetrics).toInt().toFloat()
        init(context)
    }

    private fun init(context: Context) {
        //抗锯齿画笔
        paint1 = Paint()
        // DST_OUT erases the destination wherever the source is opaque, so only this color's alpha
        // matters, and white is fully opaque.
        paint1.setColor(Color.WHITE)
        //设置是否抗齿距
        paint1.setAntiAlias(true)
        //这里使用了图形相交取不同部分的方法实现
        paint1.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_OUT))
        // paint2 has no transfer mode, so the finished bitmap is drawn over the canvas with normal
        // blending.
        paint2 = Paint()
        paint2.setXfermode(null)
    }

    /**
     * Takes radii in pixels and, unlike the single-value overload, does not call invalidate, so
     * the change appears only on the next redraw.
     */
    fun setRadius(topLeftRadius: Float, topRightRadius: Float, bottomLeftRadius: Float, bottomRightRadius: Float) {
        vTopLeftRadius = topLeftRadius
        vTopRightRadius = topRightRadius
        vBottomLeftRadius = bottomLeftRadius
        vBottomRightRadius = bottomRightRadius
    }

    /**
     * 四个角设置相同的圆角半径并重绘
     */
    fun setRadius(ridius: Float) {
        vTopLeftRadius = ridius
        vTopRightRadius = ridius
        vBottomLeftRadius = ridius
        vBottomRightRadius = ridius
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Cached for draw and the corner helpers; these stay 0 until the first measure.
        vWidth = measuredWidth
        vHeight = measuredHeight
    }

    override fun draw(canvas: Canvas) {
        x = scrollX
        y = scrollY
        // The bitmap is enlarged by the scroll offset because the corners are placed at scrollX
        // and scrollY; Bitmap.createBitmap requires a positive width and height.
        val bitmap: Bitmap = Bitmap.createBitmap(x + vWidth, y + vHeight, Bitmap.Config.ARGB_8888)
        val canvas1: Canvas = Canvas(bitmap)
        // Drawing into the offscreen bitmap means the corner erasing clears only this view's
        // pixels, not what lies behind it.
        super.draw(canvas1)
        drawLeftUp(canvas1)
        drawRightUp(canvas1)
        drawLeftDown(canvas1)
        drawRightDown(canvas1)
        // The bitmap is recycled right after being drawn, so a new one is allocated on every draw.
        canvas.drawBitmap(bitmap, 0f, 0f, paint2)
        bitmap.recycle()
    }

    /**
     * 画左上角
     */
    private fun drawLeftUp(canvas: Canvas) {
        // Each corner helper builds a closed shape from the two corner edges and a quarter circle
        // of that corner's radius; filling it with paint1 clears the pixels outside the arc, so a
        // radius of 24 erases a 24 by 24 square minus its quarter circle.
        val path = Path()
        path.moveTo(x.toFloat(), vTopLeftRadius)
        path.lineTo(x.toFloat(), y.toFloat())
        path.lineTo(vTopLeftRadius, y.toFloat())
        // Starting at -90 degrees with a sweep of -90 runs counterclockwise from the top of the
        // circle to its left side; arcTo first joins the current point to the start of the arc
        // with a straight line.
        path.arcTo(RectF(x.toFloat(),
                y.toFloat(),
                (x + vTopLeftRadius * 2),
                (y + vTopLeftRadius * 2)),
                -90f,
                -90f)
        path.close()
        canvas.drawPath(path, paint1)
    }

    /**
     * 画左下角
     */
    private fun drawLeftDown(canvas: Canvas) {
        val path = Path()
        path.moveTo(x.toFloat(), (y + vHeight - vBottomLeftRadius).toFloat())
        path.lineTo(x.toFloat(), (y + vHeight).toFloat())
        path.lineTo((x + vBottomLeftRadius), (y + vHeight).toFloat())
        // Starting at 90 degrees, the bottom of the circle, the 90-degree sweep ends at its left
        // side.
        path.arcTo(RectF(x.toFloat(),
                (y + vHeight - vBottomLeftRadius * 2).toFloat(),
                (x + vBottomLeftRadius * 2).toFloat(),
                (y + vHeight).toFloat()),
                90f,
                90f)
        path.close()
        canvas.drawPath(path, paint1)
    }

    /**
     * 画右下角
     */
    private fun drawRightDown(canvas: Canvas) {
        val path = Path()
        path.moveTo((x + vWidth - vBottomRightRadius).toFloat(), (y + vHeight).toFloat())
        path.lineTo((x + vWidth).toFloat(), (y + vHeight).toFloat())
        path.lineTo((x + vWidth).toFloat(), (y + vHeight - vBottomRightRadius).toFloat())
        // Sweeping from 0 to 90 degrees runs from the right side of the circle to its bottom.
        path.arcTo(RectF((x + vWidth - vBottomRightRadius * 2).toFloat(),
                (y + vHeight - vBottomRightRadius * 2).toFloat(),
                (x + vWidth).toFloat(),
                (y + vHeight).toFloat()),
                0f,
                90f)
        path.close()
        canvas.drawPath(path, paint1)
    }

    /**
     * 画右上角
     */
    private fun drawRightUp(canvas: Canvas) {
        val path: Path = Path()
        path.moveTo((x + vWidth).toFloat(), y + vTopRightRadius)
        path.lineTo((x + vWidth).toFloat(), y.toFloat())
        path.lineTo((x + vWidth).toFloat() - vTopRightRadius, y.toFloat())
        // Sweeping from -90 to 0 degrees runs from the top of the circle to its right side.
        path.arcTo(RectF((x + vWidth).toFloat() - vTopRightRadius * 2,
                y.toFloat(),
                (x + vWidth).toFloat(),
                y + vTopRightRadius * 2),
                -90f,
                90f)
        path.close()
        canvas.drawPath(path, paint1)
    }
}
