/*
 * Splits items into pages of rows x columns equal cells that fill the padded page.
 * onLayoutChildren places every item at once, offset by scrollOffset, while scrolling only moves
 * the attached children within 0..maxScroll. PageListener hears the page count whenever a layout
 * computes a new one. It hears the settled page after real, non-pre-layout passes and when
 * scrolling goes idle. The inner PageSnapHelper installs itself as the list's fling listener on
 * the first drag, detaching any other SnapHelper first. As a ScrollVectorProvider, the manager
 * points smooth scrollers toward the target item's page.
 */
package com.zentevel.utillibrary.weight.layoutmanager.pagerlayoutmanager

import android.graphics.PointF
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Pages of rows x columns items. HORIZONTAL pages sit side by side, VERTICAL pages one under the
 * other; the list always comes to rest on a whole page. A SnapHelper attached to the same list
 * (which would centre single items) is replaced by the page snapping on the first drag.
 */
class PagerGridLayoutManager(
    private val rows: Int,
    private val columns: Int,
    private val orientation: Int
) : RecyclerView.LayoutManager(), RecyclerView.SmoothScroller.ScrollVectorProvider {

    interface PageListener {
        /** Number of pages changed. */
        fun onPageSizeChanged(pageSize: Int)

        /** The list settled on this page. */
        fun onPageSelect(pageIndex: Int)
    }

    /**
     * Coercing to 1 keeps the divisions by pageSize from dividing by zero.
     */
    private val pageSize = (rows * columns).coerceAtLeast(1)
    private var pageListener: PageListener? = null
    private var recyclerView: RecyclerView? = null
    private val pageSnapHelper = PageSnapHelper()

    private var scrollOffset = 0
    private var pageCount = 0
    /**
     * -1 means no page has been reported, so the first real layout always calls onPageSelect.
     */
    private var currentPage = -1
    private var itemWidth = 0
    private var itemHeight = 0
    /**
     * Page extent used by the last layout. A different extent later, for example after a resize,
     * rescales scrollOffset.
     */
    private var layoutExtent = 0

    fun setPageListener(listener: PageListener?) {
        pageListener = listener
        // A listener set after layout immediately receives the current count and page.
        if (listener != null && pageCount > 0) {
            listener.onPageSizeChanged(pageCount)
            if (currentPage >= 0) listener.onPageSelect(currentPage)
        }
    }

    private val horizontal get() = orientation == HORIZONTAL

    private fun pageWidth() = width - paddingLeft - paddingRight
    private fun pageHeight() = height - paddingTop - paddingBottom
    private fun pageExtent() = if (horizontal) pageWidth() else pageHeight()

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        recyclerView = view
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        super.onDetachedFromWindow(view, recycler)
        recyclerView = null
    }

    /**
     * Without a fixed height the list is as tall as its rows (measured from the first item).
     */
    override fun onMeasure(
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State,
        widthSpec: Int,
        heightSpec: Int
    ) {
        val widthSize = View.MeasureSpec.getSize(widthSpec)
        var heightSize = View.MeasureSpec.getSize(heightSpec)
        if (View.MeasureSpec.getMode(heightSpec) != View.MeasureSpec.EXACTLY && state.itemCount > 0) {
            // Cells share the width equally, and the first item measured at that width sets the
            // height of every row. Three rows of 50 px items with 10 px vertical padding want 160
            // px.
            val cellWidth = (widthSize - paddingLeft - paddingRight) / columns
            val view = recycler.getViewForPosition(0)
            measureCell(view, cellWidth, 0)
            val wanted = getDecoratedMeasuredHeight(view) * rows + paddingTop + paddingBottom
            // The measuring view goes back to the recycler so the layout pass can reuse it.
            recycler.recycleView(view)
            // AT_MOST caps the wanted height; UNSPECIFIED takes it as is.
            heightSize = if (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.AT_MOST) {
                minOf(wanted, heightSize)
            } else {
                wanted
            }
        }
        setMeasuredDimension(widthSize, heightSize)
    }

    private fun measureCell(view: View, cellWidth: Int, cellHeight: Int) {
        val insets = android.graphics.Rect()
        calculateItemDecorationsForChild(view, insets)
        val lp = view.layoutParams as RecyclerView.LayoutParams
        // A 120 px cell with 8 px decoration insets and 4 px margins on each side measures the
        // view at exactly 96 px wide.
        val w = (cellWidth - insets.left - insets.right - lp.leftMargin - lp.rightMargin).coerceAtLeast(0)
        val widthSpec = View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY)
        val heightSpec = if (cellHeight > 0) {
            val h = (cellHeight - insets.top - insets.bottom - lp.topMargin - lp.bottomMargin).coerceAtLeast(0)
            View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY)
        } else {
            // Free height: the item's own layout height, or its content.
            getChildMeasureSpec(0, View.MeasureSpec.UNSPECIFIED, 0, lp.height, true)
        }
        view.measure(widthSpec, heightSpec)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        val itemCount = state.itemCount
        // Ceiling division: 10 items with 8 per page give 2 pages.
        val pages = if (itemCount == 0) 0 else (itemCount + pageSize - 1) / pageSize
        if (pages != pageCount) {
            pageCount = pages
            pageListener?.onPageSizeChanged(pages)
        }
        // Nothing can be placed without a size, and the offset resets so the next real layout
        // starts at the first page.
        if (itemCount == 0 || width == 0 || height == 0) {
            scrollOffset = 0
            return
        }
        itemWidth = pageWidth() / columns
        itemHeight = pageHeight() / rows
        val extent = pageExtent()
        if (layoutExtent > 0 && extent != layoutExtent) {
            // Stays on the same page after a size change. Offset 1000 with old extent 500 is page
            // 2 and becomes 2 * 720 = 1440 at a new extent of 720.
            scrollOffset = (scrollOffset.toFloat() / layoutExtent).roundToInt() * extent
        }
        layoutExtent = extent
        scrollOffset = scrollOffset.coerceIn(0, maxScroll())
        // Every item is attached, not just visible pages, so scrolling only offsets views and
        // findViewByPosition can find any item.
        for (position in 0 until itemCount) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureCell(view, itemWidth, itemHeight)
            val page = position / pageSize
            val indexInPage = position % pageSize
            val row = indexInPage / columns
            val column = indexInPage % columns
            var left = paddingLeft + column * itemWidth
            var top = paddingTop + row * itemHeight
            // Pages follow one another along the scroll axis, and each page fills row by row. With
            // 2x3 pages, position 8 is page 1, index 2, row 0, column 2.
            if (horizontal) left += page * pageWidth() else top += page * pageHeight()
            if (horizontal) left -= scrollOffset else top -= scrollOffset
            val lp = view.layoutParams as RecyclerView.LayoutParams
            layoutDecorated(
                view,
                left + lp.leftMargin,
                top + lp.topMargin,
                left + itemWidth - lp.rightMargin,
                top + itemHeight - lp.bottomMargin
            )
        }
        // Page reports are skipped during pre-layout and wait for the real pass.
        if (!state.isPreLayout) notifyPageIfChanged()
    }

    /**
     * The last page starts at maxScroll, so a partly filled last page still scrolls fully into
     * view.
     */
    private fun maxScroll(): Int = ((pageCount - 1).coerceAtLeast(0) * pageExtent()).coerceAtLeast(0)

    override fun canScrollHorizontally(): Boolean = horizontal && pageCount > 1

    override fun canScrollVertically(): Boolean = !horizontal && pageCount > 1

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int =
        scrollBy(dx)

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int =
        scrollBy(dy)

    private fun scrollBy(delta: Int): Int {
        if (childCount == 0) return 0
        val target = (scrollOffset + delta).coerceIn(0, maxScroll())
        val consumed = target - scrollOffset
        scrollOffset = target
        if (horizontal) offsetChildrenHorizontal(-consumed) else offsetChildrenVertical(-consumed)
        return consumed
    }

    override fun computeHorizontalScrollOffset(state: RecyclerView.State): Int = scrollOffset
    /**
     * The range counts whole pages, including empty cells on the last page.
     */
    override fun computeHorizontalScrollRange(state: RecyclerView.State): Int = pageCount * pageExtent()
    override fun computeHorizontalScrollExtent(state: RecyclerView.State): Int = pageExtent()
    override fun computeVerticalScrollOffset(state: RecyclerView.State): Int = scrollOffset
    override fun computeVerticalScrollRange(state: RecyclerView.State): Int = pageCount * pageExtent()
    override fun computeVerticalScrollExtent(state: RecyclerView.State): Int = pageExtent()

    override fun computeScrollVectorForPosition(targetPosition: Int): PointF {
        // Only the sign along the scroll axis is returned, and it is 0 when the offset already
        // sits at the target page's start.
        val target = (targetPosition / pageSize) * pageExtent()
        val direction = when {
            target > scrollOffset -> 1f
            target < scrollOffset -> -1f
            else -> 0f
        }
        return if (horizontal) PointF(direction, 0f) else PointF(0f, direction)
    }

    override fun scrollToPosition(position: Int) {
        if (pageCount == 0) return
        // Jumps to the start of the page holding the position, then lays out again with that
        // offset.
        scrollOffset = ((position / pageSize) * pageExtent()).coerceIn(0, maxScroll())
        requestLayout()
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        when (state) {
            // The snap helper is installed lazily on the first drag.
            RecyclerView.SCROLL_STATE_DRAGGING -> recyclerView?.let { pageSnapHelper.takeOver(it) }
            RecyclerView.SCROLL_STATE_IDLE -> notifyPageIfChanged()
        }
    }

    private fun nearestPage(): Int {
        val extent = pageExtent()
        if (extent <= 0) return 0
        // Offset 1300 with extent 500 rounds 2.6 to page 3, which is then clamped to the last
        // page.
        return (scrollOffset.toFloat() / extent).roundToInt().coerceIn(0, (pageCount - 1).coerceAtLeast(0))
    }

    private fun notifyPageIfChanged() {
        if (pageCount == 0) return
        val page = nearestPage()
        if (page != currentPage) {
            currentPage = page
            pageListener?.onPageSelect(page)
        }
    }

    /**
     * Snaps to page starts; a fling moves one page in its direction.
     */
    private inner class PageSnapHelper : SnapHelper() {

        fun takeOver(rv: RecyclerView) {
            val current = rv.onFlingListener
            // Already installed, so repeated drags do nothing.
            if (current === this) return
            // Detaching the old SnapHelper clears its fling listener. This helper attaches only if
            // no other fling listener remains, because attaching over one throws.
            if (current is SnapHelper) current.attachToRecyclerView(null)
            if (rv.onFlingListener == null) attachToRecyclerView(rv)
        }

        override fun calculateDistanceToFinalSnap(
            layoutManager: RecyclerView.LayoutManager,
            targetView: View
        ): IntArray {
            val position = getPosition(targetView)
            // Distance from the current offset to the start of the target view's page; a negative
            // value scrolls back.
            val distance = (position / pageSize) * pageExtent() - scrollOffset
            return if (horizontal) intArrayOf(distance, 0) else intArrayOf(0, distance)
        }

        override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
            if (pageCount == 0) return null
            // Snaps to the first item of the page nearest the current offset.
            return findViewByPosition(nearestPage() * pageSize)
        }

        override fun findTargetSnapPosition(
            layoutManager: RecyclerView.LayoutManager,
            velocityX: Int,
            velocityY: Int
        ): Int {
            if (pageCount == 0) return RecyclerView.NO_POSITION
            val velocity = if (horizontal) velocityX else velocityY
            val extent = pageExtent().coerceAtLeast(1)
            // Integer division gives the page whose start is at or before the current offset.
            val from = scrollOffset / extent
            val page = when {
                // Slow flings settle on the nearest page. A forward fling goes to the page after
                // `from` and a backward one to `from`'s start. With extent 500 and offset 620,
                // forward gives page 2 and backward gives page 1.
                abs(velocity) < MIN_FLING -> nearestPage()
                velocity > 0 -> from + 1
                else -> from
            }.coerceIn(0, pageCount - 1)
            return page * pageSize
        }
    }

    companion object {
        const val VERTICAL = 0
        const val HORIZONTAL = 1
        /**
         * Fling velocity, in RecyclerView's pixels per second, below which the page is chosen by
         * position rather than direction.
         */
        private const val MIN_FLING = 300
    }
}
