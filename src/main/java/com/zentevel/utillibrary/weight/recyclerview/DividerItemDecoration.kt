/*
 * Reserves space after each item but the last in getItemOffsets and paints a solid rectangle of
 * dividerSize into that space in onDraw. Both methods skip the last adapter position and views
 * with no adapter position. Any orientation other than VERTICAL_DIVIDER is treated as
 * HORIZONTAL_DIVIDER.
 */
package com.zentevel.utillibrary.weight.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Solid lines between items: HORIZONTAL_DIVIDER draws a line under each item (for a vertical
 * list), VERTICAL_DIVIDER a line right of each item (for a horizontal list). The last item gets
 * none. dividerSize is in pixels.
 */
class DividerItemDecoration(
    context: Context?,
    private val orientation: Int,
    private val dividerSize: Int,
    dividerColor: Int
) : RecyclerView.ItemDecoration() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = dividerColor
        style = Paint.Style.FILL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // itemCount 5 gives last 4, so positions 0..3 get space and 4 gets none; a view with
        // NO_POSITION also gets none.
        val position = parent.getChildAdapterPosition(view)
        val last = state.itemCount - 1
        if (position == RecyclerView.NO_POSITION || position >= last) {
            outRect.set(0, 0, 0, 0)
            return
        }
        // Space goes to the right or below, the side where onDraw paints.
        if (orientation == VERTICAL_DIVIDER) outRect.set(0, 0, dividerSize, 0)
        else outRect.set(0, 0, 0, dividerSize)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val last = state.itemCount - 1
        // ItemDecoration.onDraw paints beneath the item views, inside the gaps set by
        // getItemOffsets.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // Same rule as getItemOffsets, so no line is painted where no space was reserved.
            if (position == RecyclerView.NO_POSITION || position >= last) continue
            val lp = child.layoutParams as RecyclerView.LayoutParams
            if (orientation == VERTICAL_DIVIDER) {
                // The line starts past the item's right margin and follows its translation, so it
                // moves with animated items.
                val left = child.right + lp.rightMargin + child.translationX.toInt()
                // Vertical lines span the parent's height between its top and bottom padding.
                c.drawRect(
                    left.toFloat(), (parent.paddingTop).toFloat(),
                    (left + dividerSize).toFloat(), (parent.height - parent.paddingBottom).toFloat(), paint
                )
            } else {
                // Horizontal lines start below the bottom margin, follow translationY and span the
                // width between the side paddings.
                val top = child.bottom + lp.bottomMargin + child.translationY.toInt()
                c.drawRect(
                    (parent.paddingLeft).toFloat(), top.toFloat(),
                    (parent.width - parent.paddingRight).toFloat(), (top + dividerSize).toFloat(), paint
                )
            }
        }
    }

    companion object {
        const val HORIZONTAL_DIVIDER = 0
        const val VERTICAL_DIVIDER = 1
    }
}
