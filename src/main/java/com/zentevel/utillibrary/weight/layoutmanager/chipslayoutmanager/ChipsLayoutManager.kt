/*
 * Places items in a flow. onLayoutChildren measures and positions every adapter item in one pass
 * through layoutAll, which returns the total extent across lines. All children are then shifted by
 * the saved scroll offset. Scrolling never lays out or recycles views; it only moves the attached
 * children and keeps scrollOffset within 0..maxScroll. HORIZONTAL flow scrolls vertically and
 * VERTICAL flow scrolls horizontally. Every item stays attached at once, so a long list holds one
 * view per item.
 */
package com.zentevel.utillibrary.weight.layoutmanager.chipslayoutmanager

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/**
 * Lays items out like chips in text: left to right, wrapping onto a new row when the next one
 * does not fit (HORIZONTAL), or top to bottom wrapping into a new column (VERTICAL). The list
 * scrolls across the rows/columns when scrolling is enabled and the content is larger than it.
 */
class ChipsLayoutManager private constructor(
    private val orientation: Int,
    private val scrollingEnabled: Boolean
) : RecyclerView.LayoutManager() {

    /**
     * Distance scrolled across lines. It survives relayouts and is clamped after each one.
     */
    private var scrollOffset = 0
    /**
     * Extent across lines, padding included, as measured by the last layoutAll.
     */
    private var contentSize = 0

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )

    override fun isAutoMeasureEnabled(): Boolean = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // All views are scrapped and re-added, so every layout pass rebuilds the whole list from
        // the recycler.
        detachAndScrapAttachedViews(recycler)
        if (state.itemCount == 0) {
            scrollOffset = 0
            contentSize = 0
            return
        }
        contentSize = layoutAll(recycler, state)
        // Clamping keeps the previous scroll after data changes unless the content became shorter
        // than the old offset.
        scrollOffset = scrollOffset.coerceIn(0, maxScroll())
        offsetAll(-scrollOffset)
    }

    /**
     * Places every item; returns the extent of the content across the rows (or columns).
     */
    private fun layoutAll(recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val horizontal = orientation == HORIZONTAL
        val lineLimit = if (horizontal) width - paddingRight else height - paddingBottom
        var main = if (horizontal) paddingLeft else paddingTop
        var cross = if (horizontal) paddingTop else paddingLeft
        var lineThickness = 0
        for (position in 0 until state.itemCount) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val lp = view.layoutParams as RecyclerView.LayoutParams
            val w = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin
            val h = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin
            val mainSize = if (horizontal) w else h
            val crossSize = if (horizontal) h else w
            val lineStart = if (horizontal) paddingLeft else paddingTop
            // An item wraps only when its line already holds something, so an item longer than the
            // line gets a line to itself. A lineLimit of 0 or less disables wrapping. With width
            // 300, no padding and 120 px items, the third starts at 240, overflows 300 and starts
            // a new row.
            if (main > lineStart && main + mainSize > lineLimit && lineLimit > 0) {
                main = lineStart
                cross += lineThickness
                lineThickness = 0
            }
            val left = if (horizontal) main else cross
            val top = if (horizontal) cross else main
            layoutDecorated(
                view,
                left + lp.leftMargin,
                top + lp.topMargin,
                left + w - lp.rightMargin,
                top + h - lp.bottomMargin
            )
            main += mainSize
            lineThickness = maxOf(lineThickness, crossSize)
        }
        // Two rows of 40 px chips with 8 px top and bottom padding give 8 + 40 + 40 + 8 = 96.
        return cross + lineThickness + if (horizontal) paddingBottom else paddingRight
    }

    private fun viewportSize(): Int = if (orientation == HORIZONTAL) height else width

    /**
     * Zero when the content fits, which also makes both canScroll methods return false.
     */
    private fun maxScroll(): Int = (contentSize - viewportSize()).coerceAtLeast(0)

    private fun offsetAll(delta: Int) {
        if (orientation == HORIZONTAL) offsetChildrenVertical(delta) else offsetChildrenHorizontal(delta)
    }

    override fun canScrollVertically(): Boolean =
        scrollingEnabled && orientation == HORIZONTAL && maxScroll() > 0

    override fun canScrollHorizontally(): Boolean =
        scrollingEnabled && orientation == VERTICAL && maxScroll() > 0

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int =
        scrollBy(dy)

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int =
        scrollBy(dx)

    private fun scrollBy(delta: Int): Int {
        // With nothing laid out there is nothing to move, so no distance is consumed.
        if (childCount == 0) return 0
        val target = (scrollOffset + delta).coerceIn(0, maxScroll())
        val consumed = target - scrollOffset
        scrollOffset = target
        // Returning only the applied part of the delta tells RecyclerView when an edge has been
        // reached.
        offsetAll(-consumed)
        return consumed
    }

    override fun computeVerticalScrollOffset(state: RecyclerView.State): Int = scrollOffset
    override fun computeVerticalScrollRange(state: RecyclerView.State): Int = contentSize
    override fun computeVerticalScrollExtent(state: RecyclerView.State): Int = viewportSize()
    override fun computeHorizontalScrollOffset(state: RecyclerView.State): Int = scrollOffset
    override fun computeHorizontalScrollRange(state: RecyclerView.State): Int = contentSize
    override fun computeHorizontalScrollExtent(state: RecyclerView.State): Int = viewportSize()

    override fun scrollToPosition(position: Int) {
        // Every item is laid out, so the position's view can be found and brought into view.
        val view = findViewByPosition(position) ?: return
        // Scrolls so the item's leading edge lines up with the start padding. An item without an
        // attached view, such as before the first layout, makes this a no-op.
        val start = if (orientation == HORIZONTAL) getDecoratedTop(view) else getDecoratedLeft(view)
        scrollBy(start - (if (orientation == HORIZONTAL) paddingTop else paddingLeft))
        // The following layout re-places every view from the updated scrollOffset.
        requestLayout()
    }

    class Builder internal constructor() {
        private var orientation = HORIZONTAL
        private var scrollingEnabled = true

        fun setScrollingEnabled(enabled: Boolean): Builder = apply { scrollingEnabled = enabled }

        /**
         * HORIZONTAL (rows) or VERTICAL (columns).
         */
        fun setOrientation(orientation: Int): Builder = apply {
            // Any value other than VERTICAL becomes HORIZONTAL.
            this.orientation = if (orientation == VERTICAL) VERTICAL else HORIZONTAL
        }

        fun build(): ChipsLayoutManager = ChipsLayoutManager(orientation, scrollingEnabled)
    }

    companion object {
        const val HORIZONTAL = 1
        const val VERTICAL = 2

        @JvmStatic
        fun newBuilder(context: Context?): Builder = Builder()
    }
}
