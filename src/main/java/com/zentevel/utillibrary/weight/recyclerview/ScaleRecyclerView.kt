package com.zentevel.utillibrary.weight.recyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView whose cells may grow beyond their slots (see FocusLinearLayout): children are
 * not clipped, and the largest one is drawn last so it overlaps its neighbours.
 */
class ScaleRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    init {
        clipChildren = false
        clipToPadding = false
        isChildrenDrawingOrderEnabled = true
    }

    override fun getChildDrawingOrder(childCount: Int, drawingPosition: Int): Int {
        var largest = -1
        var largestScale = 1f
        for (i in 0 until childCount) {
            val scale = getChildAt(i).scaleX
            if (scale > largestScale) {
                largestScale = scale
                largest = i
            }
        }
        if (largest < 0) return drawingPosition
        return when {
            drawingPosition == childCount - 1 -> largest
            drawingPosition >= largest -> drawingPosition + 1
            else -> drawingPosition
        }
    }
}
