/*
 * Rounds the corners of an image view by drawing the normal view content into an offscreen bitmap,
 * erasing the area outside each corner's quarter circle, and then copying the bitmap to the real
 * canvas. Radii start at 8dp for the bottom-left corner and zero for the others, and either
 * setRadius overload can replace them. onMeasure must run before draw, because draw sizes the
 * bitmap from the width and height that onMeasure stores. draw then records the scroll offset,
 * which the four corner methods read.
 */
package com.telnevik.xunta.weight

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatImageView

/**
 * 功能 : ImageView边角自定义
 */
class LeftBottomRoundImageView : AppCompatImageView {

    private val vRadius = 8.0f
    /**
     * Radii are in pixels. A radius of zero gives a path with no area, so that corner stays
     * square.
     */
    private var vTopLeftRadius = 0f
    private var vTopRightRadius = 0f
    private var vBottomLeftRadius = 0f
    private var vBottomRightRadius = 0f
    private var paint1: Paint? = null
    private var paint2: Paint? = null
    /**
     * Set only in onMeasure and read by draw and every corner method.
     */
    private var vWidth = 0
    private var vHeight = 0

    // 保存坐标位置
    private var x = 0
    private var y = 0

    constructor(context: Context) : super(context) {
        vTopLeftRadius =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.0f, this.resources.displayMetrics)
                .toInt()
                .toFloat()
        vTopRightRadius =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.0f, this.resources.displayMetrics)
                .toInt()
                .toFloat()
        // The dp value is converted to pixels and truncated. For example, at density 2.625, 8dp
        // becomes 21.0, then 21, then 21.0. The 0dp corners stay at 0.
        vBottomLeftRadius =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, this.resources.displayMetrics)
                .toInt()
                .toFloat()
        vBottomRightRadius =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.0f, this.resources.displayMetrics)
                .toInt()
                .toFloat()
        // Every constructor calls init, because the corner methods dereference paint1 with !!.
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        vTopLeftRadius =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.0f, this.resources.displayMetrics)
                .toInt()
                .toFloat()
        vTopRightRadius =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.0f, this.resources.displayMetrics)
                .toInt()
                .toFloat()
        vBottomLeftRadius =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, this.resources.displayMetrics)
                .toInt()
                .toFloat()
        vBottomRightRadius =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.0f, this.resources.displayMetrics)
                .toInt()
                .toFloat()
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        vTopLeftRadius =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.0f, this.resources.displayMetrics)
                .toInt()
                .toFloat()
        vTopRightRadius =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.0f, this.resources.displayMetrics)
                .toInt()
                .toFloat()
        vBottomLeftRadius =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, this.resources.displayMetrics)
                .toInt()
                .toFloat()
        vBottomRightRadius =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.0f, this.resources.displayMetrics)
                .toInt()
                .toFloat()
        init(context)
    }


    private fun init(context: Context) {
        paint1 = Paint()
        // -0x1 has all bits set, which is opaque white. Under DST_OUT only the source alpha
        // counts, so painted pixels erase the destination completely and anti-aliased edges erase
        // it partially.
        paint1!!.color = -0x1
        paint1!!.isAntiAlias = true
        // 交集之外
         paint1!!.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)

        paint2 = Paint()
        // With no xfermode, the finished bitmap is composited with ordinary source-over.
        paint2!!.xfermode = null
    }

    /**
     * Values are taken as pixels, with no dp conversion. They are only stored, and they take
     * effect the next time draw runs.
     */
    fun setRadius(topLeft:Float,topRight:Float,bottomLeft:Float,bottomRight:Float){
        vTopLeftRadius = topLeft
        vTopRightRadius = topRight
        vBottomLeftRadius = bottomLeft
        vBottomRightRadius = bottomRight
    }

    fun setRadius(ridius:Float){
        vTopLeftRadius = ridius
        vTopRightRadius = ridius
        vBottomLeftRadius = ridius
        vBottomRightRadius = ridius
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        vWidth = measuredWidth
        vHeight = measuredHeight
    }

    override fun draw(canvas: Canvas) {
        x = scrollX
        y = scrollY
        // The bitmap is enlarged by the scroll offset so that the vWidth by vHeight window
        // starting at (scrollX, scrollY) fits inside it. createBitmap rejects a zero width or
        // height, so this needs a positive measured size.
        val bitmap =
            Bitmap.createBitmap(x + vWidth, y + vHeight, Bitmap.Config.ARGB_8888)
        val canvas1 = Canvas(bitmap)
        // Drawing into the private bitmap limits the DST_OUT erasing to this view's own pixels. On
        // the real canvas it would also erase what the parent had already drawn underneath.
        super.draw(canvas1)
        // The corners are erased after the content is drawn, because DST_OUT removes only pixels
        // that already exist.
        drawLeftUp(canvas1)
        drawRightUp(canvas1)
        drawLeftDown(canvas1)
        drawRightDown(canvas1)
        canvas.drawBitmap(bitmap, 0f, 0f, paint2)
        // A new bitmap is allocated on every draw and released here once it has been drawn.
        bitmap.recycle()
    }

    // 绘制左上角
    private fun drawLeftUp(canvas: Canvas) {
        // The path runs from (x, y+r) to the corner (x, y) and on to (x+r, y). The arc then starts
        // at the top point (-90°) and sweeps -90° to the left point, which is back at the start.
        // The enclosed area is the sliver between the square corner and the curve. For example,
        // with r=16 at a 0,0 offset, the oval box is 0..32 and the erased region lies within
        // 0..16.
        val path = Path()
        path.moveTo(x.toFloat(), y + vTopLeftRadius)
        path.lineTo(x.toFloat(), y.toFloat())
        path.lineTo(x + vTopLeftRadius, y.toFloat())
        path.arcTo(
            RectF(
                x.toFloat(),
                y.toFloat(),
                x + vTopLeftRadius * 2,
                y + vTopLeftRadius * 2
            ), -90f, -90f
        )
        path.close()
        // Filling the path with the DST_OUT paint makes that sliver transparent in the bitmap.
        canvas.drawPath(path, paint1!!)
    }

    // 绘制左下角
    private fun drawLeftDown(canvas: Canvas) {
        val path = Path()
        // The arc starts at 90°, the bottom point (x+r, y+h), and sweeps to 180°, which ends at
        // the starting point (x, y+h-r).
        path.moveTo(x.toFloat(), y + vHeight - vBottomLeftRadius)
        path.lineTo(x.toFloat(), (y + vHeight).toFloat())
        path.lineTo(x + vBottomLeftRadius, (y + vHeight).toFloat())
        path.arcTo(
            RectF(
                x.toFloat(),
                (y + vHeight) - vBottomLeftRadius * 2,
                x + vBottomLeftRadius * 2,
                (y + vHeight).toFloat()
            ), 90f, 90f
        )
        path.close()
        canvas.drawPath(path, paint1!!)
    }

    // 绘制右下角
    private fun drawRightDown(canvas: Canvas) {
        val path = Path()
        // The arc starts at 0°, the point (x+w, y+h-r), and sweeps 90° to the bottom point (x+w-r,
        // y+h), which is where the path began.
        path.moveTo(x + vWidth - vBottomRightRadius, (y + vHeight).toFloat())
        path.lineTo((x + vWidth).toFloat(), (y + vHeight).toFloat())
        path.lineTo((x + vWidth).toFloat(), (y + vHeight) - vBottomRightRadius)
        path.arcTo(
            RectF(
                (x + vWidth) - vBottomRightRadius * 2,
                (y + vHeight) - vBottomRightRadius * 2,
                (x + vWidth).toFloat(),
                (y + vHeight).toFloat()
            ), 0f, 90f
        )
        path.close()
        canvas.drawPath(path, paint1!!)
    }

    // 绘制右上角
    private fun drawRightUp(canvas: Canvas) {
        val path = Path()
        // The arc starts at -90°, the point (x+w-r, y), and sweeps 90° to the right point (x+w,
        // y+r), which closes the corner sliver.
        path.moveTo((x + vWidth).toFloat(), y + vTopRightRadius)
        path.lineTo((x + vWidth).toFloat(), y.toFloat())
        path.lineTo((x + vWidth) - vTopRightRadius, y.toFloat())
        path.arcTo(
            RectF(
                (x + vWidth) - vTopRightRadius * 2,
                y.toFloat(),
                (x + vWidth).toFloat(),
                y + vTopRightRadius * 2
            ), -90f, 90f
        )
        path.close()
        canvas.drawPath(path, paint1!!)
    }
}
